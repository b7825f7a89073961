/*
 * Manages food in a single granary-type container, sizing its capacity from the granary count
 * found under the FOOD_AREA entry of the building map, with one granary assumed when none is
 * listed. Each computation first trims food above capacity, then adds production. Consumption
 * takes one unit of food per person and reports how many people could not be fed.
 */
package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * This class wrap the food container, simplifies methods used and adds others
 * to manage food.
 */
public class GranaryImpl implements Granary {

    private static final long serialVersionUID = -3961415010610778024L;

    /**
     * Every operation goes through this container, which holds only FOOD.
     */
    private final Container foodContainer;

    /**
     * Constructs a new GranaryImpl, initializing its internal container with
     * the Granary enumeration specification.
     */
    public GranaryImpl() {
        this.foodContainer = new GeneralContainer(ContainerType.GRANARY);
    }

    /**
     * This method executes a new computation.
     * 
     * @param buildingInfo Information regarding buildings
     */
    @Override
    public void doNewComputation(final Map<GameElement, Map<Building, Integer>> buildingInfo) {
        // Requires a FOOD_AREA entry in buildingInfo; a map without granaries counts as one
        // granary.
        final int numGranary = buildingInfo.get(GameElement.FOOD_AREA).getOrDefault(Building.GRANARY, 1);
        final int foodAmount = this.foodContainer.getComputation().get(GameElement.FOOD);

        // Stock left above capacity, for instance after granaries are removed, is trimmed before
        // production runs. Example: 2 granaries hold 400; with 450 stored, 50 is removed, and
        // production then adds nothing because 400 is not below 400.
        if (foodAmount > ContainerType.GRANARY.getCapacity() * numGranary) {
            final int overComing = foodAmount - (ContainerType.GRANARY.getCapacity() * numGranary);
            final Map<GameElement, Integer> toDecrease = new HashMap<>();
            toDecrease.put(GameElement.FOOD, overComing);
            this.foodContainer.decreaseValue(toDecrease);
        }

        this.foodContainer.doNewComputation(buildingInfo, numGranary);
    }

    @Override
    public void addMoreFood(final int quantity, final Map<GameElement, Map<Building, Integer>> buildingInfo) {
        final Map<GameElement, Integer> toIncrease = new HashMap<>();
        toIncrease.put(GameElement.FOOD, quantity);
        // Food beyond the granaries' free room is dropped by the container's capping.
        this.foodContainer.increaseValue(toIncrease, buildingInfo.get(GameElement.FOOD_AREA).getOrDefault(Building.GRANARY, 1));

    }

    @Override
    public void decreaseFood(final int quantity) {
        final Map<GameElement, Integer> toDecrease = new HashMap<>();
        toDecrease.put(GameElement.FOOD, quantity);
        this.foodContainer.decreaseValue(toDecrease);
    }

    @Override
    public Map<GameElement, Integer> getFoodQuantity() {
        return Collections.unmodifiableMap(this.foodContainer.getComputation());
    }

    @Override
    public int consumeFood(final Map<GameElement, Integer> popolation) {
        // Each person needs one unit of food, summed across every population group in the map.
        final int totPeople = popolation.values().stream().mapToInt(x -> x).sum();
        if (!this.foodContainer.isQuantityAvaible(GameElement.FOOD, totPeople)) {
            // Example: 30 people and 12 food return 18 and leave food at zero.
            final int peopleToKill = totPeople - this.foodContainer.getComputation().get(GameElement.FOOD);
            this.decreaseFood(this.foodContainer.getComputation().get(GameElement.FOOD));
            return peopleToKill;
        }
            this.decreaseFood(totPeople);
            return 0;
    }
}
