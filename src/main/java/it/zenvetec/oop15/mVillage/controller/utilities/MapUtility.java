package it.zenvetec.oop15.mVillage.controller.utilities;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.FontType;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicBuilding;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicField;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Wallpaper;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.Field;

import java.awt.Font;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * This class contains all the graphic and view related parameters used to
 * display all the game elements during the game.
 * 
 * It is the link, in some ways, between the controller and the view package.
 * 
 */
public final class MapUtility {

    /**
     * Every map below is filled once by the static block and never changed afterwards. The getters
     * hand out read-only views of these maps, not copies.
     */
    private static final Map<FontType, Font> FONT_MAP = new HashMap<>();
    private static final EnumMap<Building, GraphicBuilding> BUILDING_MAP = new EnumMap<>(Building.class);
    private static final EnumMap<Field, GraphicField> FIELD_MAP = new EnumMap<>(Field.class);
    private static final Map<GraphicBuilding, BufferedImage> BUILD_IMAGE = new HashMap<>();
    private static final Map<GraphicField, BufferedImage> FIELD_IMAGE = new HashMap<>();
    private static final Map<Wallpaper, BufferedImage> WALL_IMAGE = new HashMap<>();
    private static final Map<InitialRawMap, BufferedImage> BIG_MAP_IMAGE = new HashMap<>();
    private static final Map<InitialRawMap, BufferedImage> SMALL_MAP_IMAGE = new HashMap<>();
    private static String instructions;

    static {
        // If any loader throws, class initialisation fails. The first use of MapUtility then
        // raises ExceptionInInitializerError, and every later use raises NoClassDefFoundError.
        createFontMap();
        createBuildingMap();
        createFieldMap();
        createBuildImage();
        createFieldImage();
        createWallpaperImage();
        createBigMapImage();
        createSmallMapImage();
        createInstructions();
    }

    private MapUtility() {
        /*
         * Is a 'static final' class.
         */
    }

    private static void createFontMap() {
        for (FontType ft : FontType.values()) {
            FONT_MAP.put(ft, StaticLoader.loadFont(ft));
        }
    }

    /**
     * With no break, when several GraphicBuilding constants point at the same Building, the last
     * one in declaration order wins. A Building with no match is left out of the map, so lookups
     * for it return null.
     */
    private static void createBuildingMap() {
        for (Building build : Building.values()) {
            for (GraphicBuilding gbuild : GraphicBuilding.values()) {
                if (build == gbuild.getElement()) {
                    BUILDING_MAP.put(build, gbuild);
                }
            }
        }
    }

    /**
     * Here the break keeps the first matching GraphicField. A Field with no match is left out of
     * the map.
     */
    private static void createFieldMap() {
        for (Field field : Field.values()) {
            for (GraphicField gfield : GraphicField.values()) {
                if (field.equals(gfield.getField())) {
                    FIELD_MAP.put(field, gfield);
                    break;
                }
            }
        }
    }

    private static void createBuildImage() {
        for (GraphicBuilding gbuild : GraphicBuilding.values()) {
            BUILD_IMAGE.put(gbuild, StaticLoader.loadImage(gbuild.getPath()));
        }
    }

    private static void createFieldImage() {
        for (GraphicField gfield : GraphicField.values()) {
            FIELD_IMAGE.put(gfield, StaticLoader.loadImage(gfield.getPath()));
        }
    }

    private static void createWallpaperImage() {
        for (Wallpaper wp : Wallpaper.values()) {
            WALL_IMAGE.put(wp, StaticLoader.loadImage(wp.getPath()));
        }
    }

    private static void createBigMapImage() {
        for (InitialRawMap rawMap : InitialRawMap.values()) {
            BIG_MAP_IMAGE.put(rawMap, StaticLoader.loadImage(rawMap.getPathBigImg()));
        }
    }

    private static void createSmallMapImage() {
        for (InitialRawMap rawMap : InitialRawMap.values()) {
            SMALL_MAP_IMAGE.put(rawMap, StaticLoader.loadImage(rawMap.getPathSmallImg()));
        }
    }

    private static void createInstructions() {
        StringBuilder s = new StringBuilder();
        // Leading '/' makes the path absolute from the classpath root instead of relative to this
        // package.
        InputStream is = MapUtility.class.getResourceAsStream("/text/Instructions.txt");

        // The reader decodes with the platform default charset. If an IOException is caught,
        // instructions stays as it was.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            br.lines().forEach(l -> {
                // Every line, the last included, ends with "\n": a file with lines "a" and "b"
                // gives "a\nb\n".
                s.append(l);
                s.append("\n");
            });
            instructions = s.toString();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an unmodifiable view of a Map that links every fontType to a
     * Font.
     * 
     * @return a Map[FontType, Font] unmodifiable
     */
    public static Map<FontType, Font> getFontMap() {
        // The view is backed by FONT_MAP, so each call is cheap and callers cannot put or remove
        // entries.
        return Collections.unmodifiableMap(FONT_MAP);
    }

    /**
     * Returns an unmodifiable view of an {@link EnumMap} that links every
     * building to a {@link GraphicBuilding}.
     * 
     * @return a Map[Building, GraphicBuilding] unmodifiable
     */
    public static Map<Building, GraphicBuilding> getBuildingMap() {
        return Collections.unmodifiableMap(BUILDING_MAP);
    }

    /**
     * Returns an unmodifiable view of an {@link EnumMap} that links every field
     * to a {@link GraphicField}.
     * 
     * @return a Map[Field, GraphicField] unmodifiable
     */
    public static Map<Field, GraphicField> getFieldMap() {
        return Collections.unmodifiableMap(FIELD_MAP);
    }

    /**
     * Returns an unmodifiable view of a Map that links every
     * {@link GraphicBuilding} to an image in form of {@link BufferedImage}.
     * 
     * @return a Map[GraphicBuilding, Buffered Image] unmodifiable
     */
    public static Map<GraphicBuilding, BufferedImage> getBuildImage() {
        return Collections.unmodifiableMap(BUILD_IMAGE);
    }

    /**
     * Returns an unmodifiable view of a Map that links every
     * {@link GraphicField} to an image in form of {@link BufferedImage}.
     * 
     * @return a Map[GraphicField, Buffered Image] unmodifiable
     */
    public static Map<GraphicField, BufferedImage> getFieldImage() {
        return Collections.unmodifiableMap(FIELD_IMAGE);
    }

    /**
     * Returns an unmodifiable view of a Map that links every {@link Wallpaper}
     * to an image in form of {@link BufferedImage}.
     * 
     * @return a Map[Wallpaper, Buffered Image] unmodifiable
     */
    public static Map<Wallpaper, BufferedImage> getWallpaperImage() {
        return Collections.unmodifiableMap(WALL_IMAGE);
    }

    /**
     * Returns an unmodifiable view of a Map that links a big image of the map
     * to the InitialRawMap. The output is in form of a {@link BufferedImage}.
     * 
     * @return a Map[InitialRawMap, Buffered Image] unmodifiable
     */
    public static Map<InitialRawMap, BufferedImage> getBigMapImage() {
        return Collections.unmodifiableMap(BIG_MAP_IMAGE);
    }

    /**
     * Returns an unmodifiable view of a Map that links a small image of the map
     * to the InitialRawMap. The output is in form of a {@link BufferedImage}.
     * 
     * @return a Map[InitialRawMap, Buffered Image] unmodifiable
     */
    public static Map<InitialRawMap, BufferedImage> getSmallMapImage() {
        return Collections.unmodifiableMap(SMALL_MAP_IMAGE);
    }

    /**
     * Returns a copy of the String containing the instructions.
     * 
     * @return a fixed copy of the instructions to display.
     */
    public static String getInstructions() {
        return new String(instructions);
    }

    /**
     * Returns the {@link Font} associated to the field found, searching it
     * from {@link #getFontMap()}.
     * 
     * @param ft
     *            The fontType to get.
     * @return a font from the {@link #FONT_MAP} constant.
     */
    public static Font getFont(final FontType ft) {
        // Returns null when ft has no entry.
        return getFontMap().get(ft);
    }

    /**
     * Returns the {@link BufferedImage} associated to the GraphicBuilding
     * found, searching it from the {@link #getBuildImage()} method or the
     * {@link GraphicField} found from the {@link #getFieldImage()} method or
     * the {@link Wallpaper} found from the {@link #getWallpaperImage()} method.
     * 
     * @param li
     *            The image to get.
     * @return a {@link BufferedImage} from a map.
     */
    public static BufferedImage getImage(final LoadedImage li) {
        // Only these three enum kinds have image maps here. Any other LoadedImage, and null, fall
        // through to the final branch and give null.
        if (li instanceof GraphicField) {
            return getFieldImage().get(li);
        } else if (li instanceof GraphicBuilding) {
            return getBuildImage().get(li);
        } else if (li instanceof Wallpaper) {
            return getWallpaperImage().get(li);
        } else {
            return null;
        }
    }
}
