package it.zenvetec.oop15.mVillage;

import static org.junit.Assert.fail;

import it.zenvetec.oop15.mVillage.application.App;
import it.zenvetec.oop15.mVillage.controller.Controller;
import it.zenvetec.oop15.mVillage.controller.saving.GameAttributes;
import it.zenvetec.oop15.mVillage.controller.saving.SaveImpl;
import it.zenvetec.oop15.mVillage.controller.utilities.SysInfo;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManager;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManagerImpl;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.audio.AudioPlayer;
import it.zenvetec.oop15.mVillage.view.audio.Track;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;

import java.awt.AWTEvent;
import java.awt.AWTException;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.AWTEventListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import javafx.scene.media.MediaPlayer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helper: looks at the program's windows as a player does, and clicks, types and presses
 * keys in them. Its main starts the program as {@link App} does and presses EXIT.
 */
final class Ui {

    private static final long TIMEOUT_MS = 60_000;
    private static final int MAP_SIDE = 50;

    private Ui() {
    }

    /**
     * Starts the program in this process and presses EXIT on the start view.
     *
     * @param args
     *            unused
     */
    public static void main(final String[] args) {
        App.main(args);
        click("EXIT");
    }

    /** Removes every saved game, so the next loading view starts empty. */
    static void deleteSavings() {
        final File[] files = new File(SysInfo.MEDIEVAL_FOLDER).listFiles();
        if (files != null) {
            Arrays.stream(files).forEach(File::delete);
        }
    }

    /**
     * Closes what a test left open and stops its game, as MENU does. The menu track that MENU
     * leaves playing is stopped too, so the next program starts it as a new one does: a restart
     * that stops and plays a track at once can leave it stopped.
     */
    static void closeAll(final Controller game) {
        edt(() -> showing().stream().filter(w -> w instanceof JDialog).forEach(Window::dispose));
        edt(() -> {
            game.notifyEvent(Event.MAIN_MENU);
            Arrays.stream(Window.getWindows()).forEach(Window::dispose);
        });
        final MediaPlayer menu = AudioPlayer.getAudioPlayer().getPlaylist().get(Track.NEWGAME_TRACK);
        await("the menu track playing", () -> menu.getStatus() == MediaPlayer.Status.PLAYING);
        AudioPlayer.getAudioPlayer().stopCurrentSong();
        await("the menu track stopped", () -> menu.getStatus() == MediaPlayer.Status.STOPPED);
    }

    static void await(final String what, final BooleanSupplier condition) {
        final long end = System.currentTimeMillis() + TIMEOUT_MS;
        while (!onEdt(condition::getAsBoolean)) {
            if (System.currentTimeMillis() > end) {
                fail("Not seen: " + what);
            }
            pause(50);
        }
    }

    static void pause(final long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    static boolean running(final Class<? extends Thread> type) {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> type.isInstance(t) && t.isAlive());
    }

    static void edt(final Runnable action) {
        onEdt(() -> {
            action.run();
            return null;
        });
    }

    static <T> T onEdt(final Callable<T> action) {
        final AtomicReference<T> result = new AtomicReference<>();
        if (SwingUtilities.isEventDispatchThread()) {
            try {
                return action.call();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    result.set(action.call());
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
        } catch (InterruptedException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
        return result.get();
    }

    /** The showing windows, the newest first. */
    static List<Window> showing() {
        final List<Window> windows = Arrays.stream(Window.getWindows()).filter(Window::isShowing)
                .collect(Collectors.toList());
        Collections.reverse(windows);
        return windows;
    }

    static <T extends Component> List<T> all(final Component root, final Class<T> type) {
        final List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof Container) {
            for (final Component c : ((Container) root).getComponents()) {
                found.addAll(all(c, type));
            }
        }
        return found;
    }

    static <T extends Component> List<T> all(final Class<T> type) {
        return showing().stream().flatMap(w -> all(w, type).stream()).collect(Collectors.toList());
    }

    /** The text a player reads on a label: without HTML tags, spaces joined. */
    static String text(final String label) {
        return label == null ? "" : label.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    private static AbstractButton findButton(final String text) {
        for (final AbstractButton b : all(AbstractButton.class)) {
            if (b.isShowing() && b.isEnabled() && (text.equals(text(b.getText()))
                    || all(b, JLabel.class).stream().anyMatch(l -> text.equals(text(l.getText()))))) {
                return b;
            }
        }
        return null;
    }

    static boolean shown(final String text) {
        return onEdt(() -> findButton(text) != null
                || all(JLabel.class).stream().anyMatch(l -> l.isShowing() && text.equals(text(l.getText()))));
    }

    /** Clicks the enabled button that shows this text, in the newest window that has one. */
    static void click(final String text) {
        await("the button " + text, () -> findButton(text) != null);
        final AbstractButton button = onEdt(() -> findButton(text));
        SwingUtilities.invokeLater(button::doClick);
    }

    /** Selects the tab with this title in the tabbed pane that has it. */
    static void tab(final String title) {
        await("the tab " + title, () -> tabs(title) != null);
        SwingUtilities.invokeLater(() -> {
            final JTabbedPane tabs = tabs(title);
            tabs.setSelectedIndex(tabs.indexOfTab(title));
        });
        await("the tab " + title + " selected",
            () -> tabs(title).getSelectedIndex() == tabs(title).indexOfTab(title));
    }

    static JTabbedPane tabs(final String title) {
        return all(JTabbedPane.class).stream().filter(t -> t.indexOfTab(title) >= 0).findFirst().orElse(null);
    }

    /** Selects this value in the showing list that holds it. */
    static void choose(final Object value) {
        await("a list with " + value, () -> list(value) != null);
        edt(() -> list(value).setSelectedValue(value, false));
    }

    /** Leaves the showing list that holds this value with nothing selected. */
    static void clear(final Object value) {
        edt(() -> list(value).clearSelection());
    }

    @SuppressWarnings("rawtypes")
    static JList list(final Object value) {
        for (final JList l : all(JList.class)) {
            for (int i = 0; i < l.getModel().getSize(); i++) {
                if (l.isShowing() && value.equals(l.getModel().getElementAt(i))) {
                    return l;
                }
            }
        }
        return null;
    }

    static void type(final String name) {
        edt(() -> all(JTextField.class).get(0).setText(name));
    }

    /** The newest dialog's text, once one is shown. */
    static String message() {
        await("a message", () -> dialogArea() != null);
        return onEdt(() -> dialogArea().getText());
    }

    private static JTextArea dialogArea() {
        for (final Window w : showing()) {
            if (w instanceof JDialog && !all(w, JTextArea.class).isEmpty()) {
                return all(w, JTextArea.class).get(0);
            }
        }
        return null;
    }

    /** Reads the newest message and closes it with its OK button. */
    static String dismiss() {
        final String message = message();
        final Window dialog = onEdt(() -> SwingUtilities.getWindowAncestor(dialogArea()));
        click("OK");
        await("the message closed", () -> !dialog.isShowing());
        return message;
    }

    /** All the label texts of the newest dialog. */
    static List<String> dialogLabels() {
        await("a dialog", () -> showing().get(0) instanceof JDialog);
        return onEdt(() -> all(showing().get(0), JLabel.class).stream().map(l -> text(l.getText()))
                .collect(Collectors.toList()));
    }

    /** The value shown beside the label with this name, as in the material and indicator lists. */
    static String value(final String name) {
        return onEdt(() -> {
            for (final JLabel l : all(JLabel.class)) {
                if (name.equals(l.getText())) {
                    final Container row = l.getParent();
                    return ((JLabel) row.getComponent(Arrays.asList(row.getComponents()).indexOf(l) + 1)).getText();
                }
            }
            return null;
        });
    }

    static int number(final String name) {
        return Integer.parseInt(value(name));
    }

    /** The scroll pane of the game map, whose view holds one panel per tile. */
    static JScrollPane map() {
        await("the game map", () -> findMap() != null);
        return onEdt(Ui::findMap);
    }

    private static JScrollPane findMap() {
        return all(JScrollPane.class).stream().filter(s -> s.getViewport().getView() instanceof JPanel
                && ((JPanel) s.getViewport().getView()).getComponentCount() == MAP_SIDE * MAP_SIDE)
                .findFirst().orElse(null);
    }

    static Component tile(final int x, final int y) {
        final JScrollPane map = map();
        return onEdt(() -> ((JPanel) map.getViewport().getView()).getComponent(x * MAP_SIDE + y));
    }

    /** Sends a mouse event (entered, released...) to a component, as the mouse does. */
    static void mouse(final Component c, final int id, final int x, final int y) {
        SwingUtilities.invokeLater(() -> c.dispatchEvent(
                new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false)));
    }

    /** Releases the mouse on a map tile, as a click on it does. */
    static void clickTile(final int x, final int y) {
        mouse(tile(x, y), MouseEvent.MOUSE_RELEASED, 1, 1);
    }

    /** The colour painted in the middle of a component. */
    static Color colour(final Component c) {
        return onEdt(() -> {
            final BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
            final Graphics2D g = img.createGraphics();
            c.paint(g);
            g.dispose();
            return new Color(img.getRGB(c.getWidth() / 2, c.getHeight() / 2));
        });
    }

    /** Whether a component shows the colour of this (single-colour) picture. */
    static boolean shows(final Component c, final BufferedImage picture) {
        final Color seen = colour(c);
        final Color wanted = new Color(picture.getRGB(picture.getWidth() / 2, picture.getHeight() / 2));
        return Math.abs(seen.getRed() - wanted.getRed()) + Math.abs(seen.getGreen() - wanted.getGreen())
                + Math.abs(seen.getBlue() - wanted.getBlue()) < 12;
    }

    /** The picture panel of this size in the newest window: the minimap, or a dialog's picture. */
    static PaintablePanel picture(final int side) {
        return onEdt(() -> all(showing().get(0), PaintablePanel.class).stream()
                .filter(p -> p.getPreferredSize().equals(new Dimension(side, side))).findFirst().get());
    }

    /**
     * Saves, through the program's own saving, Arthur's EASY village on Standard1 with a House on
     * the tile (0, 0); a starved one has been played until no people and no food are left, so the
     * next turn of the loaded game is lost.
     */
    static void saveVillage(final Saving slot, final boolean starved) {
        final WorldManager world = WorldManagerImpl.startNewGame(
                new SaveImpl().loadFromDefaultMap(InitialRawMap.MAP1), DifficultyLevel.EASY);
        world.createBuilding(0, 0, Building.HOUSE);
        while (starved && (world.getElementSituation().get(GameElement.FOOD) > 0
                || world.getElementSituation().get(GameElement.UNEMPLOYED_POPULATION) > 0)) {
            world.computeElementSituation();
        }
        new SaveImpl().saveGame(slot, new GameAttributes.Builder().memento(world.createMemento()).name("Arthur")
                .map(InitialRawMap.MAP1).economy(new Pair<>(world.getTaxLevel(), world.getSalaryLevel())).build());
    }

    /**
     * Runs turns in the returned thread, as the game's thread does but without its 5 seconds,
     * until the flag is set.
     */
    static Thread hastenTurns(final Controller game, final AtomicBoolean stop) {
        final Thread turns = new Thread(() -> {
            while (!stop.get()) {
                game.updateSituation();
            }
        });
        turns.setDaemon(true);
        turns.start();
        return turns;
    }

    /**
     * Presses and releases a key on the newest window once it has the focus, holding the key a
     * while, and returns once the program has been handed the release, which AWT holds back
     * while a window takes the focus.
     */
    static void key(final int code, final long holdMs) {
        await("the focus on the newest window", () -> showing().get(0).isFocused());
        final AtomicBoolean released = new AtomicBoolean();
        final AWTEventListener listener = e -> released.compareAndSet(false,
                e.getID() == KeyEvent.KEY_RELEASED && ((KeyEvent) e).getKeyCode() == code);
        Toolkit.getDefaultToolkit().addAWTEventListener(listener, AWTEvent.KEY_EVENT_MASK);
        try {
            final Robot robot = new Robot();
            robot.keyPress(code);
            pause(holdMs);
            robot.keyRelease(code);
        } catch (AWTException e) {
            throw new IllegalStateException(e);
        }
        await("the release handled", released::get);
        Toolkit.getDefaultToolkit().removeAWTEventListener(listener);
    }

    /**
     * Holds Escape past the keyboard's repeat delay, as a player may, and waits for the pause
     * dialog.
     */
    static void escapeToPause() {
        key(KeyEvent.VK_ESCAPE, 1000);
        await("the pause dialog", () -> shown("SAVE") && shown("MENU") && shown("EXIT") && shown("CLOSE"));
    }

    /** New Game, the form filled in, and Create: waits for the game map. */
    static void newGame(final String name, final DifficultyLevel level, final String map) {
        click("New Game");
        tab(map);
        choose(level);
        type(name);
        click("Create");
        map();
        await("the starting resources", () -> value("WOOD:") != null && !value("WOOD:").isEmpty());
    }

    /** Load Game, the saving chosen in the list, and Load. */
    static void load(final Saving slot) {
        click("Load Game");
        choose(slot);
        click("Load");
    }

    /** A new EASY game on Standard1 with a House built on the ground tile (0, 0). */
    static void easyGameWithAHouse() {
        newGame("Arthur", DifficultyLevel.EASY, "Standard1");
        tab("House");
        click("CREATE House");
        clickTile(0, 0);
        await("the house paid", () -> "95".equals(value("WOOD:")));
    }
}
