package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * This enum defines all resources container type with all its characteristics.
 */
public enum ContainerType {

    /**
     * Container which contains information of how much food is stored.
     */
    GRANARY(getUnmodifiableList(Arrays.asList(GameElement.FOOD)), ContainerType.GRANARY_CAPACITY),
    /**
     * Container which contains information of how much stone, wood, iron, hop
     * and beer are stored.
     */
    GENERAL_WAREHOUSE(getUnmodifiableList(Arrays.asList(GameElement.STONE, GameElement.WOOD, GameElement.IRON, GameElement.HOP, GameElement.BEER)), ContainerType.GENERAL_WAREHOUSE_CAPACITY),
    /**
     * Container which contains information of how many inhabitants, how many
     * inhabitants are employed and how many are unemployed.
     */
    HOUSE(getUnmodifiableList(Arrays.asList(GameElement.UNEMPLOYED_POPULATION, GameElement.WORKERS)), ContainerType.HOUSE_CAPACITY);

    /**
     * Capacities are per building. GeneralContainer multiplies them by the number of containers,
     * so two granaries hold 400 food. These must stay compile-time constants: the enum constants
     * above refer to them before the static fields are set, and that only works because constant
     * values are inlined.
     */
    private static final int GRANARY_CAPACITY = 200;
    private static final int GENERAL_WAREHOUSE_CAPACITY = 500;
    private static final int HOUSE_CAPACITY = 10;
    private final List<GameElement> elementContained;
    private final int capacity;

    ContainerType(final List<GameElement> elements, final int containerCapacity) {
	this.elementContained = elements;
	this.capacity = containerCapacity;
    }

    /**
     * Permits to get the list of elements contained.
     * 
     * @return a list which contains information about the resource stored.
     */
    public List<GameElement> getElementContained() {
	return elementContained;
    }

    /**
     * Returns the max capacity.
     * 
     * @return the max capacity.
     */
    public int getCapacity() {
	return this.capacity;
    }

    /**
     * The read-only wrapper lets getElementContained return the field directly, without callers
     * being able to change an enum's contents.
     */
    private static List<GameElement> getUnmodifiableList(final List<GameElement> toProtect) {
	return Collections.unmodifiableList(toProtect);
    }
}
