package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

import java.io.Serializable;
import java.util.Map;

/**
 * This interface defines the basic operations executable on a generic resource
 * Manager.
 */
public interface Container extends Serializable {

    /**
     * This method executes a new calculation.
     * 
     * @param buildingInfo
     *            Contains information about the number and type of buildings
     *            present involved in the processing of resources.
     * @param numContenitor
     *            The number of containers.
     */
    void doNewComputation(Map<GameElement, Map<Building, Integer>> buildingInfo, int numContenitor);

    /**
     * Permits to increment the amount of the selected resource.
     * 
     * @param toIncreaseElements
     *            Resources to increase.
     * @param numContenitor
     *            The number of containers.
     */
    void increaseValue(Map<GameElement, Integer> toIncreaseElements, int numContenitor);

    /**
     * Permits to decrement the amount of the selected resource.
     * 
     * @param toDecreaseElements
     *            Resources to decrease.
     */
    void decreaseValue(Map<GameElement, Integer> toDecreaseElements);

    /**
     * Permits to know what is the availability of the selected resource.
     * 
     * @param toCheck Resource to check.
     * @param quantity Quantity to check.
     * @return the availability of the selected resource.
     */
    boolean isQuantityAvaible(GameElement toCheck, int quantity);

    /**
     * Returns the number of resources.
     * 
     * @return the number of resources.
     */
    Map<GameElement, Integer> getComputation();
}
