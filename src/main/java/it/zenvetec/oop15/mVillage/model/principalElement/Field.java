package it.zenvetec.oop15.mVillage.model.principalElement;

import java.io.Serializable;

/**
 * Represent the type of each field, where each type have 
 * a name for identify that and if is mutable(in other words
 * if building is positionable in it)
 *
 */
public enum Field implements Serializable{
    /**
     * GROUND is the only mutable field. FOREST, STONE_MOUNTAIN, IRON_MOUNTAIN and WATER appear
     * only as building field rules. CASTLE appears in none.
     */
    GROUND(true, "Ground"),
    FOREST(false, "Forest"),
    STONE_MOUNTAIN(false, "Stone's mountain"),
    IRON_MOUNTAIN(false, "Iron's mountain"),
    WATER(false, "Water"),
    CASTLE(false, "Castle");

    private final boolean buildable;
    private final String name;
    
    /**
     * Check if a building can be positionable in the field
     * 
     * @return true if the building can be positionable, false otherwise
     */
    public boolean isMutable() {
        return this.buildable;
    }
    
    /**
     * Get the name of the field
     * 
     * @return
     *        A string representing the field
     */
    public final String getName() {
        return this.name;
    }
    
    /**
     * The name is a display label. Identity comes from the constant itself.
     */
    private Field(final boolean mutable, final String fieldName) {
        this.buildable = mutable;
        this.name = fieldName;
    }
    
}
