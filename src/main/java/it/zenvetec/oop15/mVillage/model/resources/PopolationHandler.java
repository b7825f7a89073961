package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

import java.io.Serializable;
import java.util.Map;

/**
 * This interface defines methods to manage the population.
 */
public interface PopolationHandler extends Serializable {

    /**
     * This method executes a new calculation.
     * 
     * @param buildingInfo
     *            Contains information about the number and type of buildings
     *            present involved in the processing of resources.
     */
    void doNewComputation(Map<GameElement, Map<Building, Integer>> buildingInfo);

    /**
     * Moves people from unemployed people to employed.
     * 
     * @param toAdd
     *            Number of people to add to working population.
     * @param buildingInfo
     *            Contains information about the number and type of buildings
     *            present involved in the processing of resources.
     */
    void addNewWorkers(int toAdd, Map<GameElement, Map<Building, Integer>> buildingInfo);

    /**
     * Moves from the employed population to the unemployed population.
     * 
     * @param toRemove
     *            Number of workers to move to the unemployed population.
     * @param buildingInfo
     *            Contains information about the number and type of buildings
     *            present involved in the processing of resources.
     */
    void removeWorker(int toRemove, Map<GameElement, Map<Building, Integer>> buildingInfo);

    /**
     * Permits to know how many inhabitants are available.
     * 
     * @param toCheck
     *            Number of people to verify.
     * @return whether the inhabitants are available.
     */
    boolean isPopolationAvailable(int toCheck);

    /**
     * Removes unemployed inhabitants.
     * 
     * @param toRemove
     *            Number of inhabitants to kill.
     */
    void removePeople(int toRemove);

    /**
     * Returns the number of inhabitants.
     * 
     * @return the number of inhabitants.
     */
    Map<GameElement, Integer> getComputation();

}
