/*
 * Holds a fixed palette of AWT colours for game views to pick by name, each constant keeping one
 * Color that getColor returns.
 */
package it.zenvetec.oop15.mVillage.view.utilities;

import java.awt.Color;

/**
 *
 * A list of colors used in the gameplay.
 *
 */
public enum GameColor {
    WHITE(Color.WHITE),
    BLACK(Color.BLACK),
    BORDEAUX(new Color(150, 0, 0)),
    BROWN(new Color(152, 118, 54)),
    LIGHT_GRAY(Color.LIGHT_GRAY),
    LIGHT_ORANGE(new Color(255, 120, 0)),
    YELLOW_ORANGE(new Color(255, 200, 0)),
    LIGHT_YELLOW(new Color(235, 220, 150)),
    NIGHT_BLUE(new Color(0, 0, 80)),
    ORANGE(new Color(255, 30, 0)),
    RED(Color.RED),
    /**
     * The fourth argument is alpha out of 255, so 170 lets about a third of what lies behind show
     * through.
     */
    TRANSLUCENT_BLACK(new Color(0, 0, 0, 170)),
    TRANSLUCENT_BROWN(new Color(238, 233, 191, 134));
    
    private final Color color;

    private GameColor(final Color col) {
        color = col;
    }
    /**
     * @return this color
     */
    public Color getColor() {
        return color;
    }
}
