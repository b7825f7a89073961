package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.utilities.Pair;

/*
 * <p>
 * This class is responsible to associate secondary building with the cost of resources that consume in order to produce to other resources
 * </p>
 */
public enum SecondaryBuilding {
    /**
     * Each entry pairs a building with the single element and amount it consumes to produce, e.g.
     * BLACKSMITH uses 10 IRON.
     */
    BLACKSMITH(Building.BLACKSMITH, costPair(GameElement.IRON, 10)),
    BREWERY(Building.BREWERY, costPair(GameElement.HOP, 12)),
    BEER_HOUSE(Building.BEER_HOUSE, costPair(GameElement.BEER, 10));

    private final Building linkedBuilding;
    private final Pair<GameElement, Integer> producingCost;

    /**
     * @param relatedBuilding linked BuildingType
     * @param cost cost of resources that consume in order to produce
     */
    SecondaryBuilding(final Building relatedBuilding, final Pair<GameElement, Integer> cost){
        this.linkedBuilding = relatedBuilding;
        this.producingCost = cost;
    }

    /**
     * @return Building linked
     */
    public Building getRelatedBuilding(){
        return this.linkedBuilding;
    }

    /**
     * @return GameElement Pair consume in order to produce 
     */
    public Pair<GameElement, Integer> getProducingCost(){
        return this.producingCost;
    }

    private static Pair<GameElement, Integer> costPair(final GameElement key, final Integer value){
        return new Pair<>(key, value);
    }
}
