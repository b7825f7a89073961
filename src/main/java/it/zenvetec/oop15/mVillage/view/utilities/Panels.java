package it.zenvetec.oop15.mVillage.view.utilities;

import java.awt.Graphics;

import javax.swing.JPanel;

/**
 *
 * A class of static methods used to create some standard JPanels.
 * 
 */
public final class Panels {

    /**
     * Only static factories are offered, so instances are never created.
     */
    private Panels() {
    };

    /**
     * @return a transparent panel
     */
    public static JPanel getTransparentPanel() {
        final JPanel panel = new JPanel();
        // Not opaque, so Swing paints the parent's background behind it and children appear on
        // that background.
        panel.setOpaque(false);
        return panel;
    }
    /**
     * @return a translucent-brown panel
     */
    public static JPanel getTranslucentPanel() {
        final JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(final Graphics g) {
                g.setColor(getBackground());
                g.fillRect(0, 0, getWidth(), getHeight());
                super.paintComponent(g);
            }
        };
        // Not opaque, so Swing paints the parent beneath it on every repaint, and the background
        // is filled above. The colour's alpha of 134 lets what lies behind show through partly.
        panel.setOpaque(false);
        panel.setBackground(GameColor.TRANSLUCENT_BROWN.getColor());
        return panel;
    }

}
