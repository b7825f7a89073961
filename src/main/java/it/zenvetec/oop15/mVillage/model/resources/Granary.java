package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

import java.io.Serializable;
import java.util.Map;

/**
 * This interface defines methods to manage the behavior of the food storage.
 */
public interface Granary extends Serializable {
    /**
     * This method executes a new calculation.
     * 
     * @param buildingInfo
     *            Contains information about the number and type of buildings
     *            present involved in the processing of resources.
     */
    void doNewComputation(Map<GameElement, Map<Building, Integer>> buildingInfo);

    /**
     * This method consumes the food required by a population.
     * 
     * @param popolation
     *            Represents the workers and unemployed populations.
     * @return
     *          the number of people killed by hunger.
     */
    int consumeFood(Map<GameElement, Integer> popolation);

    /**
     * Adds more food.
     * 
     * @param quantity
     *            food added.
     * @param buildingInfo
     *            Contains information about the number and type of buildings
     *            present involved in the processing of resources.
     */
    void addMoreFood(int quantity, Map<GameElement, Map<Building, Integer>> buildingInfo);

    /**
     * Permits to decrease an amount of food.
     * 
     * @param quantity
     *            to decrease.
     */
    void decreaseFood(int quantity);

    /**
     * Returns the food stored.
     * 
     * @return the number of food stored.
     */
    Map<GameElement, Integer> getFoodQuantity();

}
