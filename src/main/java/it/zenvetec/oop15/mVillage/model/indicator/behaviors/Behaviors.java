package it.zenvetec.oop15.mVillage.model.indicator.behaviors;

/**
 * 
 * A static factory class to obtain behaviors.
 *
 */
public final class Behaviors {

    /**
     * Throws so that even reflective instantiation fails. The class only offers static factories.
     */
    private Behaviors() {
        super();
        throw new AssertionError();
    }

    /**
     * Behavior related to religion indicator.
     * 
     * @return the behavior.
     */
    public static EventBehavior religionBehavior() {
        // Every factory call returns a new instance. IndicatorEntity calls each factory only once.
        return new ReligionBehavior();
    }

    /**
     * Behavior related to security indicator.
     * 
     * @return the behavior.
     */
    public static EventBehavior securityBehavior() {
        return new SecurityBehavior();
    }

    /**
     * Behavior related to popularity indicator.
     * 
     * @return the behavior.
     */
    public static EventBehavior popularityBehavior() {
        return new PopularityBehavior();
    }

    /**
     * Behavior related to healthiness indicator.
     * 
     * @return the behavior.
     */
    public static EventBehavior healthinessBehavior() {
        return new HealthinessBehavior();
    }

    /**
     * Behavior related to culture indicator.
     * 
     * @return the behavior.
     */
    public static EventBehavior cultureBehavior() {
        return new CultureBehavior();
    }
}
