package it.zenvetec.oop15.mVillage.model.principalElement;

/**
 * Represent the fix value related to the game.
 * Specify the variable that remain success per session
 *
 */
public final class InitialGameSettings {
    
    /**
     * Row of the game map
     */
    public static final int N_ROW = 50;
    
    /**
     * Column of the game map
     */
    public static final int N_COL = 50;
    
    /**
     * Based event probability
     */
    public static final int EVENT_PROB = 4;
    
    /**
     * Throws even if called through reflection, so the class can never be instantiated and only
     * holds constants.
     */
    private InitialGameSettings() {
        throw new AssertionError();
    }

}
