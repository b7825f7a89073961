/*
 * Panel that draws an image stretched over its whole area, behind its children. The Builder
 * requires the image and can also set a layout manager and a preferred size. The image can be
 * swapped later with changeImage.
 */
package it.zenvetec.oop15.mVillage.view.customComponents;

import it.zenvetec.oop15.mVillage.controller.utilities.LoadedImage;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.LayoutManager;
import java.awt.image.BufferedImage;
import java.util.Optional;

import javax.swing.JPanel;

public final class PaintablePanel extends JPanel {

    private static final long serialVersionUID = -8611923392500467109L;
    /**
     * Not final, so changeImage can replace it after construction.
     */
    private Image image;

    private PaintablePanel(final BufferedImage bufImg,
                            final Optional<LayoutManager> lay, final Optional<Dimension> dim) {
        super();
        // The layout and size below are applied only when given. Otherwise JPanel's default
        // FlowLayout and computed size stay.
        this.image = bufImg;

        if (lay.isPresent()) {
            this.setLayout(lay.get());
        }

        if (dim.isPresent()) {
            this.setPreferredSize(dim.get());
        }
    }

    @Override
    public void paintComponent(final Graphics g) {
        // Drawn at 0,0 with the panel's current width and height, so it fills the panel at any
        // size.
        g.drawImage(image, 0, 0, this.getWidth(), this.getHeight(), this);
        this.repaint();
    }

    public void changeImage(final BufferedImage img) {
        // The new image shows only after repaint, which is requested at once.
        this.image = img;
        this.repaint();
    }

    public static class Builder {

        private BufferedImage buffImage;
        private Optional<LayoutManager> layout = Optional.empty();
        private Optional<Dimension> dimension = Optional.empty();

        public Builder() {
        }

        public Builder loadedImage(final LoadedImage img) {
            // Shares the field with bufferedImage. The later call decides which image is used.
            this.buffImage = MapUtility.getImage(img);
            return this;
        }

        public Builder bufferedImage(final BufferedImage img) {
            this.buffImage = img;
            return this;
        }

        public Builder layoutManager(final LayoutManager lay) {
            this.layout = Optional.ofNullable(lay);
            return this;
        }

        public Builder dimension(final Dimension dim) {
            this.dimension = Optional.ofNullable(dim);
            return this;
        }

        public PaintablePanel build() throws IllegalStateException {

            // The image is the only required value. Without it, IllegalStateException is thrown.
            if (this.buffImage == null) {
                throw new IllegalStateException();
            }

            return new PaintablePanel(this.buffImage, this.layout, this.dimension);
        }
    }
}
