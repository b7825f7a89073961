package it.zenvetec.oop15.mVillage.utilities;

import java.io.Serializable;
import java.util.Objects;

/**
 * An immutable couple of values. Two pairs holding equal values are equal, so a pair can be
 * looked up and removed in a collection by a new pair of the same values. It is written into the
 * savings, so it is {@link Serializable}.
 *
 * @param <X>
 *            type of the first value
 * @param <Y>
 *            type of the second value
 */
public final class Pair<X, Y> implements Serializable {

    private static final long serialVersionUID = 2390526283717052104L;
    private final X x;
    private final Y y;

    /**
     * @param first
     *            the first value
     * @param second
     *            the second value
     */
    public Pair(final X first, final Y second) {
        this.x = first;
        this.y = second;
    }

    /**
     * @return the first value
     */
    public X getX() {
        return this.x;
    }

    /**
     * @return the second value
     */
    public Y getY() {
        return this.y;
    }

    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof Pair)) {
            return false;
        }
        final Pair<?, ?> other = (Pair<?, ?>) obj;
        return Objects.equals(this.x, other.x) && Objects.equals(this.y, other.y);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.x, this.y);
    }
}
