package it.zenvetec.oop15.mVillage.controller.utilities;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * This class holds some system informations like {@link #FILE_SEPARATOR} or
 * {@link #HOME_FOLDER}.
 * 
 * @see #FILE_SEPARATOR
 * 
 * @see #HOME_FOLDER
 */
public final class SysInfo {

    /**
     * The path to the user's home folder ("user.home").
     */
    public static final String HOME_FOLDER = System.getProperty("user.home");

    /**
     * The path separator used by the OS ("file.separator").
     */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * The {@link Dimension} of the user's screen.
     */
    public static final Dimension SCREEN_DIMENSION = Toolkit.getDefaultToolkit().getScreenSize();

    /**
     * The width of the user's screen.
     */
    public static final int SCREEN_WIDTH = (int) SCREEN_DIMENSION.getWidth();

    /**
     * The height of the user's screen.
     */
    public static final int SCREEN_HEIGHT = (int) SCREEN_DIMENSION.getHeight();

    /**
     * The folder for the saves.
     */
    public static final String MEDIEVAL_FOLDER = new StringBuilder().append(HOME_FOLDER).append(FILE_SEPARATOR)
            .append(".MedievalV").append(FILE_SEPARATOR).append("save").append(FILE_SEPARATOR).toString();

    private SysInfo() {
    }
}
