/*
 * Image-painted button and its Builder. The Builder requires a CustomLabel and can add a preferred
 * size and an image, taken directly or through MapUtility. The label's color is always set by the
 * button itself: light yellow at first, orange while setState(true).
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.utilities.LoadedImage;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.view.utilities.GameColor;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Optional;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * Button painted from the builder's image, or else the BUTTON wallpaper, with a label on top.
 * setText and setState act on that label.
 */
public final class PaintableButton extends JButton {

    private static final long serialVersionUID = 6825683832124259159L;
    private final JLabel label;
    /**
     * Stays null when the builder got no image, until the first paint loads the BUTTON wallpaper
     * and keeps it.
     */
    private Image image;

    private PaintableButton(final JLabel lab, final Optional<Dimension> dim, final Optional<BufferedImage> img) {
        super();
        // FlowLayout keeps the single label centered at the top of the button.
        this.setLayout(new FlowLayout());
        this.label = lab;

        if (dim.isPresent()) {
            this.setPreferredSize(dim.get());
        }

        if (img.isPresent()) {
            this.image = img.get();
        }

        // Replaces any color the CustomLabel builder set, so label colors come only from this
        // class.
        label.setForeground(GameColor.LIGHT_YELLOW.getColor());
        this.add(label);
        this.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void paintComponent(final Graphics g) {
        // Only the image is drawn, the builder's or else the wallpaper, with no default button
        // painting, so there is no pressed or focus look.
        if (this.image == null) {
            // Fetched once. Later paints reuse the stored image.
            this.image = MapUtility.getImage(Wallpaper.BUTTON);
        }
        // The image is stretched to the button's current size, for example a 120x40 preferred
        // size.
        g.drawImage(image, 0, 0, this.getWidth(), this.getHeight(), this);
        this.repaint();
    }

    @Override
    public void setText(final String text) {
        // The text goes to the inner label. The JButton's own text stays unset, so nothing is
        // drawn twice.
        this.label.setText(text);
    }

    public void setState(final boolean state) {

        // true marks the button as selected in orange. false returns it to the light yellow the
        // constructor set.
        if (state) {
            this.label.setForeground(GameColor.ORANGE.getColor());
        } else {
            this.label.setForeground(GameColor.LIGHT_YELLOW.getColor());
        }
    }

    public static class Builder {

        private CustomLabel label;
        private Optional<Dimension> dimension = Optional.empty();
        private Optional<BufferedImage> buffImage = Optional.empty();

        public Builder() {
        }

        public Builder label(final CustomLabel lab) {
            this.label = lab;
            return this;
        }

        public Builder dimension(final Dimension dim) {
            // A null size leaves the Optional empty, so no preferred size is set.
            this.dimension = Optional.ofNullable(dim);
            return this;
        }

        public Builder loadedImage(final LoadedImage img) {
            // If MapUtility gives no image, the Optional is empty and the button falls back to the
            // BUTTON wallpaper when painted.
            this.buffImage = Optional.ofNullable(MapUtility.getImage(img));
            return this;
        }

        public Builder bufferedImage(final BufferedImage img) {
            // Overwrites any image from loadedImage. The last of the two calls wins.
            this.buffImage = Optional.ofNullable(img);
            return this;
        }

        public PaintableButton build() throws IllegalStateException {

            // Only the label is required. Without it, IllegalStateException is thrown.
            if (this.label == null) {
                throw new IllegalStateException();
            }

            return new PaintableButton(this.label, this.dimension, this.buffImage);
        }
    }
}
