package it.zenvetec.oop15.mVillage.controller.utilities;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.model.gameMap.MatrixComponent;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;

/**
 * This class loads some components needed by the program, like
 * {@link BufferedImage} and {@link Font}.
 */
public final class StaticLoader {

    private StaticLoader() {
        /*
         * Is a 'static final' class.
         */
    }

    /**
     * Loads a font from the path specified in the field of the method.
     * 
     * @param fontToLoad
     *            the fontType to load.
     * @return a Font previously loaded from the path.
     */
    public static Font loadFont(final FontType fontToLoad) {
        Optional<Font> font = Optional.empty();

        // The stream is closed by try-with-resources once the font has been created.
        try (InputStream is = StaticLoader.class.getResourceAsStream(fontToLoad.getPath())) {

            final GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
            // The base font is scaled to the style and size given by the FontType.
            font = Optional.of(Font.createFont(Font.TRUETYPE_FONT, is)
                    .deriveFont(fontToLoad.getStyle(), fontToLoad.getSize().floatValue()));
            // Registering lets the font also be found by name through the local graphics
            // environment.
            ge.registerFont(font.get());

        } catch (FontFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If creation failed, font is still empty, and get() then throws NoSuchElementException.
        return font.get();
    }

    /**
     * Loads an image from the path specified in the parameter of the method.
     * 
     * @param path
     *            the path where the image is located.
     * @return the image previously loaded from the path.
     */
    public static BufferedImage loadImage(final String path) {
        Optional<BufferedImage> bimg = Optional.empty();
        Optional<BufferedImage> ret = Optional.empty();

        try {
            // A path without a leading '/' is resolved relative to this class's package.
            URL url = StaticLoader.class.getResource(path);
            // ImageIO.read returns null when no reader fits, so Optional.of throws here. That
            // failure, like a missing resource, is caught, leaving bimg empty.
            bimg = Optional.of(ImageIO.read(url));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty bimg ends in IllegalArgumentException. Otherwise the image is copied onto a
        // TYPE_INT_ARGB canvas of the same size, so every loaded image has the same pixel format
        // with alpha, whatever the file held.
        ret = Optional.of(new BufferedImage(bimg.orElseThrow(IllegalArgumentException::new).getWidth(),
                bimg.orElseThrow(IllegalArgumentException::new).getHeight(), BufferedImage.TYPE_INT_ARGB));
        final Graphics2D g = ret.get().createGraphics();
        g.drawImage(bimg.get(), 0, 0, null);
        g.dispose();

        return ret.get();
    }

    /**
     * Builds, for every cell of the map, the image of its building or, when
     * there is none, the image of its field.
     * 
     * @param loadedMap
     *            the map from where the image will be extracted.
     * @return the List of List of Buffered image
     */
    public static List<List<BufferedImage>> getMapAppearance(final List<List<MatrixComponent>> loadedMap) {
        // Output has the same shape as loadedMap: one row created up front for each input row.
        final List<List<BufferedImage>> list = new LinkedList<>();
        loadedMap.forEach(l -> list.add(new LinkedList<>()));
        BufferedImage field, build;
        MatrixComponent temp;

        for (int i = 0; i < loadedMap.size(); i++) {
            for (int j = 0; j < loadedMap.get(i).size(); j++) {
                temp = loadedMap.get(i).get(j);

                // A building takes precedence over the field beneath it. An element with no mapped
                // image yields a null cell.
                if (temp.isBuildingPresent()) {
                    build = MapUtility.getBuildImage().get(
                            MapUtility.getBuildingMap().get(temp.getGameEntity().getPresentBuilding()));
                    // Cells are added in column order, so index j always equals the row's current
                    // size and this also appends.
                    list.get(i).add(j, build);
                } else {
                    field = MapUtility.getFieldImage().get(MapUtility.getFieldMap().get(temp.getFieldType()));
                    list.get(i).add(field);
                }
            }
        }

        return list;
    }
}
