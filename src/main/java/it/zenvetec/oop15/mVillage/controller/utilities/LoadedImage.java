package it.zenvetec.oop15.mVillage.controller.utilities;

/**
 * This is a common interface for all enumeration who implements an image (e.g.
 * GraphicBuildings, GraphicFields, Wallpapers).
 * 
 */

public interface LoadedImage {

    /**
     * Returns the path where the image is located.
     * 
     * @return the relative path where the image is located.
     */
    String getPath();
}
