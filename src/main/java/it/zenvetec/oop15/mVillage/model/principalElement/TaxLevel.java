package it.zenvetec.oop15.mVillage.model.principalElement;

import java.util.function.Function;

/**
 * Represent the settable tax value that can be changed by
 * the player.<br><br>
 * 
 * Each level ({@link #LOW}, {@link #MEDIUM}, {@link #HIGH}),
 * include an optional modify on the popularity for the city.
 * The income is related to the tax level, the change will take effect immediately after change.
 *
 */
public enum TaxLevel {

    /**
     * The constants are written with the enum name because they are declared after the enum
     * constants. For example, 10 at HIGH yields 150 and at LOW 50.
     */
    LOW(x -> TaxLevel.LITTLE_INCOME * x, TaxLevel.LITTLE_INCREASE), 
    MEDIUM(x -> TaxLevel.MEDIUM_INCOME * x, TaxLevel.NULL_INCREASE), 
    HIGH(x -> TaxLevel.HIGH_INCOME * x, TaxLevel.HIGH_DECREASE);
    
    /**
     * Per-unit tax income. A higher income pairs with a popularity loss.
     */
    private final static int LITTLE_INCOME = 5;
    private final static int MEDIUM_INCOME = 10;
    private final static int HIGH_INCOME = 15;

    /**
     * Low taxes raise popularity by 2, high taxes lower it by 3, and medium leaves it unchanged.
     */
    private final static int LITTLE_INCREASE = 2;
    private final static int NULL_INCREASE = 0;
    private final static int HIGH_DECREASE = -3;
    
    private final Function<Integer, Integer> taxFunction;
    private final int deltaPopolarity;
    
    private TaxLevel(final Function<Integer, Integer> function, final int deltaPop) {
        this.taxFunction = function;
        this.deltaPopolarity = deltaPop;
    }
    
    /**
     * Get the quantity value that modify the popularity for this level.
     * This value have to be (positively) multiplied for one popularity point.
     * 
     * @return
     *        An integer representing the optional value of the
     *        quantity modify for the popularity (can be 0)
     */
    public int getDeltaPopolarity() {
        return this.deltaPopolarity;
    }
    
    /**
     * Get the function for compute the tax (income) for this level.
     * Helper class for compute how much tax the player gets.
     * 
     * @return
     *     A function that do the compute
     */
    public Function<Integer, Integer> getTaxFunction() {
        return this.taxFunction;
    }
}
