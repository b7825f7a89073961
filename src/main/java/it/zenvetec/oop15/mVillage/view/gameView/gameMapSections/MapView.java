package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

import java.awt.image.BufferedImage;

/**
 * x selects the row (the outer list) and y selects the column, matching the indexes MapSectionImpl
 * sends on mouse events.
 */
public interface MapView {

    /**
     * change the image of the element in the position ({@code x; y}) in the map with {@code img}
     * in input.
     * 
     * @param img the BufferedImage to set.
     * @param x the x position of the tile to be modified, indexed from the top.
     * @param y the y position of the tile to be modified, indexed from the left.
     */
    void setElement(BufferedImage img, int x, int y);
}
