/*
 * Tracks unemployed people and workers in one house-type container whose combined total is capped
 * at the house capacity times the number of houses. The house count is read from the
 * UNEMPLOYED_POPULATION entry of the building map and defaults to one. Moving people between
 * groups is a decrease of one group followed by an increase of the other, so a shortage throws
 * before the second group changes.
 */
package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Class which uses a {@link Container} and implements the
 * {@link PopolationHandler} interface.
 */
public final class PopolationHandlerImpl implements PopolationHandler {

    private static final long serialVersionUID = -6520269796989269478L;

    private final Container popolation;

    /**
     * Constructs a new PopolationHandlerImpl, initializing its internal
     * container with the House enumeration specification.
     */
    public PopolationHandlerImpl() {
        this.popolation = new GeneralContainer(ContainerType.HOUSE);
    }

    @Override
    public void doNewComputation(final Map<GameElement, Map<Building, Integer>> buildingInfo) {
        // Requires an UNEMPLOYED_POPULATION entry; the container then applies production only to
        // the unemployed and worker counts.
        final int numHouse = buildingInfo.get(GameElement.UNEMPLOYED_POPULATION).getOrDefault(Building.HOUSE, 1);
        this.popolation.doNewComputation(buildingInfo, numHouse);
    }

    @Override
    public void addNewWorkers(final int toAdd, final Map<GameElement, Map<Building, Integer>> buildingInfo) {
        // Removing first throws IllegalArgumentException when there are too few unemployed, and it
        // frees room in the shared capacity for the new workers. Example: one house holds 10; with
        // 6 unemployed and 4 workers, hiring 3 leaves 3 unemployed and 7 workers.
        this.removePeople(toAdd);
        final Map<GameElement, Integer> temp = new HashMap<>();
        temp.put(GameElement.WORKERS, toAdd);
        final int numHouse = buildingInfo.get(GameElement.UNEMPLOYED_POPULATION).getOrDefault(Building.HOUSE, 1);
        this.popolation.increaseValue(temp, numHouse);
    }

    @Override
    public void removeWorker(final int toRemove, final Map<GameElement, Map<Building, Integer>> buildingInfo) {
        final Map<GameElement, Integer> temp = new HashMap<>();
        temp.put(GameElement.WORKERS, toRemove);
        // Throws if there are fewer workers than toRemove, leaving the unemployed count unchanged.
        this.popolation.decreaseValue(temp);
        this.addPeople(toRemove, buildingInfo);
    }

    @Override
    public void removePeople(final int toRemove) {
        final Map<GameElement, Integer> temp = new HashMap<>();
        temp.put(GameElement.UNEMPLOYED_POPULATION, toRemove);
        this.popolation.decreaseValue(temp);
    }

    @Override
    public boolean isPopolationAvailable(final int toCheck) {
        return this.popolation.isQuantityAvaible(GameElement.UNEMPLOYED_POPULATION, toCheck);
    }

    @Override
    public Map<GameElement, Integer> getComputation() {
        // The container's read-only live view.
        return this.popolation.getComputation();
    }

    private void addPeople(final int toAdd, final Map<GameElement, Map<Building, Integer>> buildingInfo) {
        final int numHouse = buildingInfo.get(GameElement.UNEMPLOYED_POPULATION).getOrDefault(Building.HOUSE, 1);
        final Map<GameElement, Integer> temp = new HashMap<>();
        temp.put(GameElement.UNEMPLOYED_POPULATION, toAdd);
        this.popolation.increaseValue(temp, numHouse);

    }

}
