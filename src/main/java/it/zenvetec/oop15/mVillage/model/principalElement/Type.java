package it.zenvetec.oop15.mVillage.model.principalElement;

import java.io.Serializable;

/**
 * Represent the category of the objects/elements in the game.
 * Not only for factory purpose, but also for class that use
 * some type of elements for do something.
 *
 */
public enum Type implements Serializable {
    /**
     * Every GameElement gets exactly one of these categories through its constructor.
     */
    RAW_MATERIAL,
    INDICATOR, 
    CONTAINER;
}
