package it.zenvetec.oop15.mVillage.model.principalElement;

import it.zenvetec.oop15.mVillage.model.indicator.computingFunction.IndicatorFunction;
import it.zenvetec.oop15.mVillage.model.indicator.computingFunction.StandardFunction;

/**
 * Level of difficulty of the game.<br><br>
 * 
 * The medium-extreme level have low initial indicator points and
 * low income for the city; for each initial city and game variable each
 * level have a specified setting of level;
 *
 */
public enum DifficultyLevel {

    /**
     * The arguments are resources, indicators, gold, then the function. Each level holds its own
     * StandardFunction, built once when the enum is initialized.
     */
    EASY(100, 60, 1000, StandardFunction.getEasyGameComputingFunction()), 
    MEDIUM(60, 50, 500, StandardFunction.getMediumGameComputingFunction()), 
    HARD(40, 40, 300, StandardFunction.getHardGameComputingFunction());

    /**
     * The same starting quantity applies to every resource, not just one.
     */
    private final int initialResourceQuantity;
    /**
     * The same starting value applies to every indicator.
     */
    private final int initialIndicatorValue;
    private final int initialGoldQuantity;
    private final IndicatorFunction computingFunction;
    
    /**
     * The values are stored as given. The order must match the constant declarations above, since
     * all three numbers are plain ints.
     */
    private DifficultyLevel(final int initialQuantity, final int initialIValue, final int initialGold,
                            final IndicatorFunction function) {
        this.initialResourceQuantity = initialQuantity;
        this.initialIndicatorValue = initialIValue;
        this.initialGoldQuantity = initialGold;
        this.computingFunction = function;
    }
    
    /**
     * Get the initial quantity of each resource (Iron, Stone, Food, Beer, Hop, Wood)
     * at the start of the game in the City
     * 
     * @return
     *        A {@code integer} representing the initial quantity of each resource
     */
    public final int getInitialResourceQuantity() {
        return this.initialResourceQuantity;
    }
    
    /**
     * Get the initial quantity of all indicator point in the City
     * 
     * @return
     *        An {@code integer} representing the initial quantity of each indicator point
     */
    public final int getInitialIndicatorValue() {
       return this.initialIndicatorValue;
    }
    
    /**
     * Get the initial quantity of gold in the City treasury
     * 
     * @return
     *        A {@code integer} representing the initial (positive) quantity
     *        of gold in the treasury of the city
     */
    public final int getInitialGoldQuantity() {
       return this.initialGoldQuantity;
    }
    
    /**
     * Get the computing method (for compute the indicator increase/decrease value)
     * based on the difficulty level
     * 
     * @return
     *        The {@code IndicatorFunction} based on the difficulty level
     */
    public final IndicatorFunction getComputingFunction() {
       return this.computingFunction;
    }
    
}
