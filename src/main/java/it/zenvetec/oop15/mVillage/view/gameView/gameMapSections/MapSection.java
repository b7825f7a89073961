package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

import it.zenvetec.oop15.mVillage.view.gameView.BasicGameView;

/**
 * Game Section's interface. Contains general Game Section method, provides a
 * method to move up, left, down, right
 *
 */
public interface MapSection extends MapView, BasicGameView {
    /**
     * Move visible vertical portion of the map to the position.
     * 
     * @param height
     *            height of the minimap
     * @param mouseY
     *            position clicked on the minimap
     */
    void setVPosition(int height, int mouseY);

    /**
     * Move visible horizontal portion of the map to the position.
     * 
     * @param width
     *            width of the minimap
     * @param mouseX
     *            position clicked on the minimap
     */
    void setHPosition(int width, int mouseX);

    /**
     * Move virtually the map up.
     */
    void moveUp();

    /**
     * Move virtually the map down.
     */
    void moveDown();

    /**
     * Move virtually the map left.
     */
    void moveLeft();

    /**
     * Move virtually the map right.
     */
    void moveRight();
}
