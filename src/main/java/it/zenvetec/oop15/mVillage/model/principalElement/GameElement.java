package it.zenvetec.oop15.mVillage.model.principalElement;

import java.io.Serializable;

/**
 * All the element that can be storable/grow/decrease/increase
 * in the game.
 * Represent the single element in the model, an abstrac building may
 * can use one element for create something. City can contain element.
 * Can be divided in the 3 type: materials, indicator and area. {@link Type}
 *
 */
public enum GameElement implements Serializable {
    /**
     * Represent the supply of the city and the type of elem
     * needed by building and worker(but ignore gold).
     */
    
    /*
     * Indicator {{
     */
        CULTURE(Type.INDICATOR, "Culture"), 
        /**
         * The indicator elements are the ones that building production and difficulty settings
         * feed into.
         */
        SECURITY(Type.INDICATOR, "Security"), 
        POPULARITY(Type.INDICATOR, "Popularity"), 
        RELIGION(Type.INDICATOR, "Religion"),
        HEALTHINESS(Type.INDICATOR, "Healthiness"),
    /*
     * }}
     */
        
    /*
     * Raw materials {{
     */
        UNEMPLOYED_POPULATION(Type.RAW_MATERIAL, "Unemployed"), 
        /**
         * Separate from UNEMPLOYED_POPULATION, which is the element HOUSE produces.
         */
        WORKERS(Type.RAW_MATERIAL, "Workers"), 
        GOLD(Type.RAW_MATERIAL, "Gold"), 
        BEER(Type.RAW_MATERIAL, "Beer"), 
        HOP(Type.RAW_MATERIAL, "Hop"),
        IRON(Type.RAW_MATERIAL, "Iron"), 
        WOOD(Type.RAW_MATERIAL, "Wood"), 
        STONE(Type.RAW_MATERIAL, "Stone"), 
        FOOD(Type.RAW_MATERIAL, "Food"),
    /*
     * }}
     */
        
    /*
     * Container {{
     */
        FOOD_AREA(Type.CONTAINER, "Granary"), 
        ELEMENT_AREA(Type.CONTAINER, "Warehouse");
    /*
     * }}
     */
    
    private final Type objectType;
    private final String name;
    
    /**
     * Get the type of the game elem ( {@link Type} )
     * 
     * @return
     *     The type of the element
     */
    public Type getObjectType() {
        return this.objectType;
    }
    
    /**
     * Get the name of the element
     * 
     * @return
     *     A string representing the element
     */
    public final String getName() {
        return this.name;
    }
    
    /**
     * The category comes from the Type passed here, not from the group comments around each
     * constant.
     */
    private GameElement(final Type typeObj, final String elementName) {
        this.objectType = typeObj;
        this.name = elementName;
    }
}
