package it.zenvetec.oop15.mVillage.model.principalElement;

import java.util.function.Function;

/**
 * Represent the settable salary value that can be changed by
 * the player.<br><br>
 * 
 * Each level ({@link #LOW}, {@link #MEDIUM}, {@link #HIGH}),
 * include an optional modify on the popularity for the city.
 * The income is related to the salary level, the change will take effect immediately after change.
 *
 */
public enum SalaryLevel {
    /**
     * The constants are written with the enum name because they are declared after the enum
     * constants. They are compile-time constants, and inside the lambdas they are read only when
     * applied. For example, 10 at MEDIUM costs 120, and at HIGH 170.
     */
    LOW(x -> SalaryLevel.LITTLE_OUTCOME*x, SalaryLevel.LITTLE_DECREASE),
    MEDIUM(x -> SalaryLevel.MEDIUM_OUTCOME*x, SalaryLevel.NULL_INCREASE),
    HIGH(x -> SalaryLevel.HIGH_OUTCOME*x, SalaryLevel.HIGH_INCREASE);
    
    /**
     * Per-unit salary costs. A higher cost pairs with a larger popularity gain.
     */
    private static final int LITTLE_OUTCOME = 5;
    private static final int MEDIUM_OUTCOME = 12;
    private static final int HIGH_OUTCOME = 17;
    
    /**
     * Popularity changes are the opposite of TaxLevel's: a low salary lowers popularity and a high
     * one raises it.
     */
    private static final int LITTLE_DECREASE = -2;
    private static final int NULL_INCREASE = 0;
    private static final int HIGH_INCREASE = 3;
    
    private final Function<Integer, Integer> salaryFunction;
    private final int deltaPopolarity;
    
    private SalaryLevel(final Function<Integer, Integer> function, final int deltaPop) {
        this.salaryFunction = function;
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
     * Get the function for compute the salary (outcome) for this level.
     * Helper class for compute how much salary the player have to pay.
     * 
     * @return
     *     A function that do the compute
     */
    public Function<Integer, Integer> getSalaryFunction() {
        return this.salaryFunction;
    }
}
