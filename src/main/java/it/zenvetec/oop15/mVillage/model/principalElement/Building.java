package it.zenvetec.oop15.mVillage.model.principalElement;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * Building that the player can build in the field
 * for changing the status of the game/his city.<br><br>
 * 
 * Each building has:<br>
 * <ul>
 * <li> Element that produce
 * <li> Number of worker required
 * <li> Field required for buildable (if not present represent the ground)
 * <li> Quantity produce per turn (if not present the building does't produce nothing)
 * <li> Item needed for build this 
 * </ul>
 *
 */
public enum Building implements Serializable {
    
    /**
     * HOUSE is the only building that produces population, and it needs no workers.
     */
    HOUSE(GameElement.UNEMPLOYED_POPULATION, 0, Optional.empty(), 
                                                Optional.of(1), 
                                                costMap(5,5)),

    SCHOOL(GameElement.CULTURE, 4, Optional.empty(), 
                                   Optional.of(5), 
                                   costMap(50,50)),

    LIBRARY(GameElement.CULTURE, 2, Optional.empty(), 
                                    Optional.of(2), 
                                    costMap(20,20)),

    WELL(GameElement.HEALTHINESS, 1, Optional.empty(), 
                                     Optional.of(2), 
                                     costMap(5,5)),

    HOSPITAL(GameElement.HEALTHINESS, 5, Optional.empty(), 
                                         Optional.of(5), 
                                         costMap(80,80)),

    BLACKSMITH(GameElement.POPULARITY, 1, Optional.empty(), 
                                          Optional.of(1), 
                                          costMap(10,10)),
 
    GUARD_STATION(GameElement.SECURITY, 2, Optional.empty(), 
                                           Optional.of(2), 
                                           costMap(10,20)),

    CHURCH(GameElement.RELIGION, 1, Optional.empty(), 
                                    Optional.of(2), 
                                    costMap(15,15)),

    CATHEDRAL(GameElement.RELIGION, 4, Optional.empty(), 
                                       Optional.of(5), 
                                       costMap(100,100)),

    /**
     * WAREHOUSE and GRANARY have no production quantity, so isProducing() is false and
     * getQuantityProduce() is empty. Code that calls get() on it must skip them.
     */
    WAREHOUSE(GameElement.ELEMENT_AREA, 2, Optional.empty(), 
                                           Optional.empty(), 
                                           costMap(10,10)),

    GRANARY(GameElement.FOOD_AREA, 1, Optional.empty(), 
                                      Optional.empty(), 
                                      costMap(5,5)),

    /**
     * Only MINE, QUARRY, CARPENTRY and CULTIVATED_FIELD carry a field rule. Every other building
     * has none, so isRulesPresent() is false and getFieldRules() throws for it.
     */
    MINE(GameElement.IRON, 1, Optional.of(Field.IRON_MOUNTAIN), 
                              Optional.of(10), 
                              costMap(7,7)),

    QUARRY(GameElement.STONE, 1, Optional.of(Field.STONE_MOUNTAIN), 
                                 Optional.of(10), 
                                 costMap(10,0)),

    CARPENTRY(GameElement.WOOD, 1, Optional.of(Field.FOREST), 
                                   Optional.of(10), 
                                   costMap(0,10)),

    CULTIVATED_FIELD(GameElement.FOOD, 1, Optional.of(Field.WATER), 
                                          Optional.of(10), 
                                          costMap(10,0)),

    /**
     * Produces the same FOOD as CULTIVATED_FIELD, but less per turn and without a field rule.
     */
    CATTLE_FARM(GameElement.FOOD, 1, Optional.empty(), 
                                     Optional.of(6), 
                                     costMap(8,0)),

    HOP_FIELD(GameElement.HOP, 1, Optional.empty(), 
                                  Optional.of(10),
                                  costMap(5,0)),

    BREWERY(GameElement.BEER, 1, Optional.empty(), 
                                 Optional.of(5), 
                                 costMap(10,10)),

    BEER_HOUSE(GameElement.POPULARITY, 3, Optional.empty(), 
                                          Optional.of(3), 
                                          costMap(15,15));
    
    /*
     * Private fields 
     */
    private final GameElement linkedElement;
    private final int worker;
    /**
     * An empty value means no field rule. It must be checked with isRulesPresent() before
     * getFieldRules().
     */
    private final Optional<Field> fieldRules;
    /**
     * Summed by StandardFunction, weighted by each building's count, to get the city's production.
     */
    private final Optional<Integer> quantityProduce;
    private final Map<GameElement, Integer> buildingCost;
    
    /**
     * The cost map is stored as given. costMap already wraps it unmodifiable, so getBuildingCost
     * can return it directly.
     */
    private Building(final GameElement toLink, final int numWorker, final Optional<Field> rules, final Optional<Integer> quantity,
                     final Map<GameElement, Integer> cost) {
        this.linkedElement = toLink;
        this.worker = numWorker;
        this.fieldRules = rules;
        this.quantityProduce = quantity;
        this.buildingCost = cost;
    }
    
    /**
     * @return
     *     The element that this building "create".
     */
    public GameElement getToProduce() {
        return this.linkedElement;
    }
    
    /**
     * Get the building cost (in production material),
     * that is the quantity of each resource required for create 
     * an istance of this kind of building.
     * 
     * @return an unmodifiable map that keep each resource with its own quantity 
     */
    public Map<GameElement, Integer> getBuildingCost() {
        return this.buildingCost;
    }
    
    /**
     * Get the number of worker required by this 
     * kind of building.
     * 
     * @return
     *      An integer representing the number of worker required.
     */
    public int getWorker() {
        return this.worker;
    }
    
    /**
     * Get the rules for building that building.
     * 
     * @return
     *     Field representing the mutable field on that rules will take effect.
     * @throws java.util.NoSuchElementException If there isn't a building rules 
     */
    public Field getFieldRules() {
        return this.fieldRules.get();
    }
    
    /**
     * Check if there are rules
     * 
     * @return
     *     true if there is a building rules for this building,
     *     false otherwise
     */
    public boolean isRulesPresent() {
        return this.fieldRules.isPresent();
    }
    
    /**
     * Check if this type of building is producing something
     * (if in the city there is a building of that type, then 
     * an indicator point/production of some resource will be
     * added to the city statistics).
     * 
     * @return
     *     true if is a producing building,
     *     false otherwise
     */
    public boolean isProducing() {
        return this.quantityProduce.isPresent();
    }
    
    /**
     * Get the optional build some resource.
     * 
     * @return
     *      The optional production quantity of that building
     */
    public Optional<Integer> getQuantityProduce() {
        return this.quantityProduce;
    }
    
    /**
     * The argument order is wood, then stone. Both keys are always present, even with a 0
     * quantity, so callers can look them up without a null check. QUARRY, for example, costs 10
     * wood and 0 stone. Callers cannot change the returned map.
     */
    private static Map<GameElement, Integer> costMap(final int woodQuantity, final int stoneQuantity) {
        Map<GameElement, Integer> toReturn = new HashMap<GameElement, Integer>();
        toReturn.put(GameElement.WOOD, woodQuantity);
        toReturn.put(GameElement.STONE, stoneQuantity);
        return Collections.unmodifiableMap(toReturn);
    }

}
