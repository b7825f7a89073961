/*
 * Checks the rules and error paths the jobs rest on, mostly on model, controller and audio classes
 * alone and not through the views: savings, the default maps, save points, stock and the buildings
 * it disables, the food warning, exceptional events, a game loaded after a loss, the game and
 * music threads, and a few views. Several tests build their collaborators with
 * java.lang.reflect.Proxy, whose handlers record calls, return a fixed stock or block, so the
 * class under test runs with nothing else behind it. Only tests that start a Controller store it
 * in game, and the cleanup closes the game only in that case.
 */
package it.zenvetec.oop15.mVillage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import it.zenvetec.oop15.mVillage.controller.Controller;
import it.zenvetec.oop15.mVillage.controller.Observer;
import it.zenvetec.oop15.mVillage.controller.ViewController;
import it.zenvetec.oop15.mVillage.controller.ViewControllerImpl;
import it.zenvetec.oop15.mVillage.controller.ViewType;
import it.zenvetec.oop15.mVillage.controller.saving.SaveImpl;
import it.zenvetec.oop15.mVillage.controller.thread.MedievalThreadImpl;
import it.zenvetec.oop15.mVillage.controller.utilities.SysInfo;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.gameMap.BuildValue;
import it.zenvetec.oop15.mVillage.model.gameMap.MatrixComponent;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManager;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManagerImpl;
import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.Field;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.resources.RawWarehouseImpl;
import it.zenvetec.oop15.mVillage.model.resources.ResourceManager;
import it.zenvetec.oop15.mVillage.model.resources.ResourceManagerImpl;
import it.zenvetec.oop15.mVillage.model.resources.SpecialResourceManager;
import it.zenvetec.oop15.mVillage.view.audio.Audio;
import it.zenvetec.oop15.mVillage.view.audio.AudioManager;
import it.zenvetec.oop15.mVillage.view.audio.AudioPlayer;
import it.zenvetec.oop15.mVillage.view.audio.ShortSoundManager;
import it.zenvetec.oop15.mVillage.view.audio.ShortTrack;
import it.zenvetec.oop15.mVillage.view.utilities.Panels;

import java.awt.AWTException;
import java.awt.Color;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.IntStream;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.junit.After;
import org.junit.Test;

/**
 * The rules and error paths the jobs rest on: savings and save points, the map files, the stock
 * buildings consume, the food warning, the exceptional events, a game loaded after a loss, the
 * game and music threads, and the views.
 */
public class RulesTest {

    /**
     * Set only by tests that start a Controller; for the others it stays null, which the cleanup
     * checks.
     */
    private Controller game;

    @After
    public void leaveTheProgram() {
        if (this.game != null) {
            Ui.closeAll(this.game);
        }
    }

    @Test
    public void savingSlotsThatAreCorruptOrMissingAreNotLoaded() throws IOException {
        Ui.deleteSavings();
        final SaveImpl save = new SaveImpl();
        // With no saving the list is empty, and loading a slot throws IllegalStateException.
        assertEquals(Collections.emptyList(), save.getSaving());
        assertThrows(IllegalStateException.class, () -> save.loadGame(Saving.SAVING1));
        // A slot file holding plain text is listed, since a file is there, but it fails to load.
        // SAVING5, which has no file, also throws.
        Files.write(new File(SysInfo.MEDIEVAL_FOLDER + Saving.SAVING4.getPath()).toPath(), "no game".getBytes());
        assertEquals(Collections.singletonList(Saving.SAVING4), save.getSaving());
        assertThrows(IllegalStateException.class, () -> save.loadGame(Saving.SAVING4));
        assertThrows(IllegalStateException.class, () -> save.loadGame(Saving.SAVING5));
    }

    @Test
    public void everyMapIs50By50WithItsFieldsAndRoomForEachFieldRuleBuilding() {
        for (final InitialRawMap map : InitialRawMap.values()) {
            final List<List<MatrixComponent>> cells = new SaveImpl().loadFromDefaultMap(map);
            final Set<Field> fields = EnumSet.noneOf(Field.class);
            cells.forEach(row -> row.forEach(c -> fields.add(c.getFieldType())));
            // Every default map has ground and the castle. Every map except MAP4 has water, and
            // every map except MAP6 has an iron mountain.
            assertTrue(map.getName(), fields.containsAll(Arrays.asList(Field.GROUND, Field.CASTLE)));
            assertEquals(map.getName(), map != InitialRawMap.MAP4, fields.contains(Field.WATER));
            assertEquals(map.getName(), map != InitialRawMap.MAP6, fields.contains(Field.IRON_MOUNTAIN));

            final WorldManager world = WorldManagerImpl.startNewGame(cells, DifficultyLevel.EASY);
            // Buildings with no rule, or whose field is missing from this map, are skipped. The
            // 2500 indices walk the 50-by-50 grid row by row, so i = 123 is cell (2, 23).
            for (final Building b : Building.values()) {
                if (b.isRulesPresent() && fields.contains(b.getFieldRules())) {
                    // Every check of the place passes; only the workers, none yet, are missing.
                    assertTrue(map.getName() + " " + b, IntStream.range(0, 2500)
                            .anyMatch(i -> world.createBuilding(i / 50, i % 50, b) == BuildValue.NOT_ENOUGH_POP));
                }
            }
        }
    }

    @Test
    public void aSavePointKeepsTheVillageAsItWasWhenTaken() {
        final WorldManager world = WorldManagerImpl.startNewGame(
                new SaveImpl().loadFromDefaultMap(InitialRawMap.MAP1), DifficultyLevel.EASY);
        // The memento is taken before the house is built, so a game started from it finds (0,0)
        // empty and can build there again, although the live world already holds the house.
        final WorldManagerImpl.Memento savePoint = world.createMemento();
        assertEquals(BuildValue.OK_OPERATION, world.createBuilding(0, 0, Building.HOUSE));
        assertEquals(BuildValue.OK_OPERATION, WorldManagerImpl.startLoadedGame(savePoint).createBuilding(0, 0, Building.HOUSE));
    }

    @Test
    public void aNewVillageHasNoEventsAndNothingToDisableBeforeItsFirstTurn() {
        // A special resource manager wrapping a new easy one reports no events and no buildings to
        // disable before any turn.
        final ResourceManager manager = new SpecialResourceManager(new ResourceManagerImpl(DifficultyLevel.EASY));
        assertEquals(Collections.emptyList(), manager.getOccuredEvents());
        assertEquals(Collections.emptyList(), manager.getBuildingToDisable());
    }

    @Test
    public void everyBuildingTheStockCannotFeedIsDisabled() {
        final RawWarehouseImpl warehouse = new RawWarehouseImpl();
        warehouse.increaseValue(Collections.singletonMap(GameElement.IRON, 15), 1);
        final Map<GameElement, Map<Building, Integer>> buildings = new EnumMap<>(GameElement.class);
        // Every element gets an entry, empty except for the blacksmiths.
        for (final GameElement e : GameElement.values()) {
            buildings.put(e, new EnumMap<>(Building.class));
        }
        // Three blacksmiths need 30 iron, and 15 feeds one of them.
        buildings.get(Building.BLACKSMITH.getToProduce()).put(Building.BLACKSMITH, 3);
        warehouse.doNewComputation(buildings, 1);
        // Two of the three blacksmiths come back, one entry for each building to disable, so the
        // list repeats BLACKSMITH.
        assertEquals(Arrays.asList(Building.BLACKSMITH, Building.BLACKSMITH), warehouse.getBuildingToDisable());
    }

    @Test
    public void theFoodWarningSoundsOnceUntilFoodRecovers() {
        final List<Object> played = new LinkedList<>();
        // The audio proxy records only the argument of playShortSound and returns null for every
        // call.
        final Audio audio = (Audio) Proxy.newProxyInstance(Audio.class.getClassLoader(), new Class<?>[] {Audio.class},
            (proxy, method, args) -> {
                if ("playShortSound".equals(method.getName())) {
                    played.add(args[0]);
                }
                return null;
            });
        final AtomicInteger food = new AtomicInteger();
        // Every call on the world proxy, whatever the method, returns a stock holding only the
        // current food.
        final WorldManager world = (WorldManager) Proxy.newProxyInstance(WorldManager.class.getClassLoader(),
                new Class<?>[] {WorldManager.class},
            (proxy, method, args) -> Collections.singletonMap(GameElement.FOOD, food.get()));
        final ShortSoundManager sounds = new ShortSoundManager(audio);
        // Over these six food values the warning plays twice: once as food falls, and once more
        // only after food has recovered and fallen again.
        for (final int f : new int[] {20, 14, 12, 15, 16, 10}) {
            food.set(f);
            sounds.playFoodLossSound(world);
        }
        assertEquals(Arrays.asList(ShortTrack.FOODLOSS_SOUND, ShortTrack.FOODLOSS_SOUND), played);
        // setPlayedOnceToFalse re-arms the warning, so the next call, with food still at 10, plays
        // it a third time.
        sounds.setPlayedOnceToFalse();
        sounds.playFoodLossSound(world);
        assertEquals(3, played.size());
    }

    @Test
    public void anExceptionalEventShowsItsMessage() {
        this.game = new Controller();
        Ui.newGame("Arthur", DifficultyLevel.HARD, "Standard1");
        final AtomicBoolean stop = new AtomicBoolean();
        // Turns of the hard game run until the first message appears; setting stop then ends them.
        final Thread turns = Ui.hastenTurns(this.game, stop);
        final String message = Ui.message();
        stop.set(true);
        // A turn may show more messages; the cleanup leaves the game once none is left to show.
        final Callable<Boolean> messageShown = () -> Ui.showing().get(0) instanceof JDialog;
        // The loop runs until the turn thread has ended and no dialog is the first shown window,
        // closing each message still pending so the cleanup can leave the game.
        while (turns.isAlive() || Ui.onEdt(messageShown)) {
            if (Ui.onEdt(messageShown)) {
                Ui.dismiss();
            }
        }
        // The first message must be one of the exceptional events' messages, prefixed with the
        // player's name.
        assertTrue(message, Arrays.stream(ExceptionalEvent.values()).anyMatch(e -> message.equals("Arthur" + e.getMessage())));
    }

    @Test
    public void aGameLoadedAfterALossGetsItsTurns() {
        Ui.deleteSavings();
        // Going by both tests, the false flag gives a village that plays on and true gives one
        // that loses.
        Ui.saveVillage(Saving.SAVING1, false);
        Ui.saveVillage(Saving.SAVING2, true);
        this.game = new Controller();
        Ui.load(Saving.SAVING2);
        assertEquals("You Lost", Ui.dismiss());
        // The game's thread shows the start view before it closes the game view.
        Ui.await("the game's thread ended", () -> !Ui.running(MedievalThreadImpl.class));

        // The same Controller loads SAVING1 after the loss, and the population must still grow, so
        // the loss leaves turns working for the next game. Escape then opens the pause and not the
        // start view.
        Ui.load(Saving.SAVING1);
        Ui.map();
        final int people = Ui.number("POPULATION: ");
        Ui.await("a turn of the loaded game", () -> Ui.number("POPULATION: ") > people);
        Ui.escapeToPause();
        assertFalse(Ui.shown("New Game"));
    }

    @Test
    public void stoppedWhilePausedTheGameAndMusicThreadsEndAndAStoppedGameResumesNothing() throws InterruptedException {
        // An observer that does nothing on any call, so the thread runs its turns with no game
        // behind it.
        final Observer turns = (Observer) Proxy.newProxyInstance(Observer.class.getClassLoader(),
                new Class<?>[] {Observer.class}, (proxy, method, args) -> null);
        final MedievalThreadImpl paused = new MedievalThreadImpl(turns);
        final AudioManager music = new AudioManager(AudioPlayer.getAudioPlayer().getPlaylist());
        // Both threads are paused before they start, so each waits from its first step.
        paused.pause();
        music.pause();
        paused.start();
        music.start();
        Ui.await("both threads waiting for the pause to end",
            () -> paused.getState() == Thread.State.WAITING && music.getState() == Thread.State.WAITING);
        // Stopping while paused must end the wait; joins of up to 5 seconds then find both threads
        // dead.
        paused.stopGame();
        music.stopMusic();
        paused.join(5000);
        music.join(5000);
        assertFalse(paused.isAlive());
        assertFalse(music.isAlive());

        final MedievalThreadImpl running = new MedievalThreadImpl(turns);
        running.start();
        Ui.await("the game running", running::isRunning);
        // resumeGame after stopGame must return without starting the game again or throwing.
        running.stopGame();
        running.resumeGame();
    }

    @Test
    public void aPauseDuringATurnDoesNotWaitForTheTurnToEnd() throws InterruptedException {
        final CountDownLatch pauseReturned = new CountDownLatch(1);
        // A turn that waits for the pause, as a turn's message waits for the event thread.
        final Observer turn = (Observer) Proxy.newProxyInstance(Observer.class.getClassLoader(),
                new Class<?>[] {Observer.class}, (proxy, method, args) -> {
                    try {
                        // The turn blocks until pause() has returned, so a pause that waited for
                        // the turn would never return.
                        pauseReturned.await();
                    } catch (InterruptedException e) {
                        // stopGame() ends the wait.
                    }
                    return null;
                });
        final MedievalThreadImpl game = new MedievalThreadImpl(turn);
        game.start();
        Ui.await("a turn under way", () -> game.getState() == Thread.State.WAITING);
        // pause() runs on a thread of its own. If it has not returned within 5 seconds, that
        // thread is still alive and the test fails.
        final Thread escape = new Thread(() -> {
            game.pause();
            pauseReturned.countDown();
        });
        escape.start();
        escape.join(5000);
        // stopGame() comes before the assertion so that the game thread ends either way.
        game.stopGame();
        assertFalse("pause() waited for the turn", escape.isAlive());
    }

    @Test
    public void aViewShownAgainOrAfterOneNeverStoredStaysShown() {
        final ViewController views = new ViewControllerImpl();
        views.setStartView();
        try {
            Ui.edt(() -> {
                // Showing START twice, and showing START after GAME, whose view this controller
                // never stored, must both leave the start view on screen.
                views.setVisibleView(ViewType.START);
                views.setVisibleView(ViewType.START);
            });
            assertTrue(Ui.shown("New Game"));
            Ui.edt(() -> {
                views.setVisibleView(ViewType.GAME);
                views.setVisibleView(ViewType.START);
            });
            assertTrue(Ui.shown("New Game"));
        } finally {
            // Every window is disposed even when an assertion fails, since no Controller is stored
            // for the cleanup.
            Ui.edt(() -> Arrays.stream(Window.getWindows()).forEach(Window::dispose));
        }
    }

    @Test
    public void aTranslucentPanelRepaintedOnItsOwnKeepsItsColour() throws AWTException {
        final JPanel panel = Panels.getTranslucentPanel();
        final JFrame frame = Ui.onEdt(() -> {
            final JFrame f = new JFrame();
            // A white background under the panel gives the translucent panel a fixed colour to
            // blend with.
            f.getContentPane().setBackground(Color.WHITE);
            f.getContentPane().add(panel);
            f.setSize(300, 300);
            f.setVisible(true);
            return f;
        });
        try {
            Ui.await("the panel on screen", panel::isShowing);
            Ui.pause(500);
            final Point centre = Ui.onEdt(() -> {
                final Point p = panel.getLocationOnScreen();
                p.translate(panel.getWidth() / 2, panel.getHeight() / 2);
                return p;
            });
            // Robot reads real screen pixels, so this test needs a display.
            final Robot robot = new Robot();
            final Color once = robot.getPixelColor(centre.x, centre.y);
            // The centre pixel read after five immediate repaints of the panel alone must equal
            // the colour read once after it settled.
            for (int i = 0; i < 5; i++) {
                Ui.edt(() -> panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight()));
            }
            Ui.pause(200);
            assertEquals(once, robot.getPixelColor(centre.x, centre.y));
        } finally {
            Ui.edt(frame::dispose);
        }
    }
}
