/*
 * Plays each job of the game from end to end through a real Controller and checks what the views
 * show afterwards: the new-game form's checks, building costs and refusals, the select and
 * building dialogs, turns, pause, the instructions, saving, loading, the menu, exit, scrolling and
 * music. Each test starts a new Controller, waits for the start view and closes the game when it
 * ends, so no view or game thread reaches the next test. Turns come either from the game's own
 * thread or from direct calls to updateSituation. A change that reaches the screen later is
 * awaited on a condition and not asserted at once, and every message to the player starts with the
 * player's name.
 */
package it.zenvetec.oop15.mVillage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import it.zenvetec.oop15.mVillage.controller.Controller;
import it.zenvetec.oop15.mVillage.controller.saving.SaveImpl;
import it.zenvetec.oop15.mVillage.controller.thread.MedievalThreadImpl;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.utilities.SysInfo;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicBuilding;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicField;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Indicator;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.audio.AudioManager;
import it.zenvetec.oop15.mVillage.view.audio.AudioPlayer;
import it.zenvetec.oop15.mVillage.view.audio.ShortTrack;
import it.zenvetec.oop15.mVillage.view.audio.Track;
import it.zenvetec.oop15.mVillage.view.audio.Volume;
import it.zenvetec.oop15.mVillage.view.customComponents.PaintablePanel;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import javafx.scene.media.MediaPlayer;

import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test for each job of the game, played through a real {@link Controller} on the desktop and
 * sound-card stand-ins, as the start, player, loading and game views drive it.
 */
public class JobsTest {

    /**
     * The refusal given when a new building, or a disabled one switched back on, needs more
     * workers than are unemployed; it starts with Arthur, the name most tests give the player.
     */
    private static final String NOT_ENOUGH_POP = "Arthur, there isn't enough  free population";
    private Controller game;

    @Before
    public void startTheProgram() {
        // loadRestoresTheSavedGameAndPlayGoesOn expects the loading view to say that no saving is
        // present, so savings written by earlier tests must not survive to it.
        Ui.deleteSavings();
        this.game = new Controller();
        Ui.await("the start view", () -> Ui.shown("New Game"));
    }

    @After
    public void leaveTheProgram() {
        Ui.closeAll(this.game);
    }

    /**
     * The media player of a track in the audio player's playlist; the tests read its status, cycle
     * count and volume.
     */
    private static MediaPlayer track(final Track track) {
        return AudioPlayer.getAudioPlayer().getPlaylist().get(track);
    }

    private static boolean playing(final Track track) {
        return track(track).getStatus() == MediaPlayer.Status.PLAYING;
    }

    @Test
    public void startShowsTheFullScreenStartViewAndLoopsTheMenuTrack() {
        assertTrue(Ui.shown("Load Game") && Ui.shown("EXIT"));
        // A frame as wide as the screen is how this test recognises the full-screen start view.
        Ui.await("a full-screen frame", () -> Ui.showing().get(0).getWidth() == SysInfo.SCREEN_WIDTH);
        Ui.await("the menu track playing", () -> playing(Track.NEWGAME_TRACK));
        // With a cycle count of INDEFINITE, the menu track loops until something stops it.
        assertEquals(MediaPlayer.INDEFINITE, track(Track.NEWGAME_TRACK).getCycleCount());
    }

    @Test
    public void newGameChecksTheFormThenShowsTheChosenMapWithTheStartingResources() {
        Ui.click("New Game");
        // The tab holder is found through the Standard1 tab. It has one tab for each map, and the
        // first text area of each tab holds that map's description.
        final JTabbedPane maps = Ui.onEdt(() -> Ui.tabs("Standard1"));
        for (final InitialRawMap map : InitialRawMap.values()) {
            final int tab = maps.indexOfTab(map.getName());
            assertEquals(map.getDescription(), Ui.all(maps.getComponentAt(tab), JTextArea.class).get(0).getText());
        }
        assertEquals(InitialRawMap.values().length, maps.getTabCount());
        // The form is checked in a fixed order: the difficulty first, then a missing name, then
        // the name's length. One character is too short and 26 too long, while the 25 used on
        // Desert passes.
        Ui.click("Create");
        assertEquals("Choose a difficoulty level", Ui.dismiss());
        Ui.choose(DifficultyLevel.MEDIUM);
        Ui.click("Create");
        assertEquals("Write your name, my Lord", Ui.dismiss());
        Ui.type("A");
        Ui.click("Create");
        assertEquals("Your name is too short", Ui.dismiss());
        Ui.type(String.join("", Collections.nCopies(26, "x")));
        Ui.click("Create");
        assertEquals("Your name is too long", Ui.dismiss());

        Ui.tab("Desert");
        Ui.type(String.join("", Collections.nCopies(25, "x")));
        Ui.click("Create");
        // A medium game opens with 60 wood and 500 gold. The wait is on wood because the game view
        // is built after Create returns.
        Ui.await("the starting resources", () -> "60".equals(Ui.value("WOOD:")));
        assertEquals("500", Ui.value("GOLD:"));
        // The Desert has a stone mountain where Standard1, the first tab, has its lake.
        assertTrue(Ui.shows(Ui.tile(10, 10), MapUtility.getFieldImage().get(GraphicField.STONE_MOUNTAIN)));
        assertTrue(Ui.shows(Ui.tile(24, 24), MapUtility.getFieldImage().get(GraphicField.CASTLE)));
    }

    @Test
    public void buildPlacesTheBuildingAndTakesItsCostOrSaysWhyNot() {
        // Three refusals come from the place or the workers: a well while nobody is free, a quarry
        // far from a stone mountain, and a house on (10,10), which holds water on Standard1.
        Ui.newGame("Arthur", DifficultyLevel.MEDIUM, "Standard1");
        Ui.tab("Well");
        Ui.click("CREATE Well");
        Ui.clickTile(0, 1);
        assertEquals(NOT_ENOUGH_POP, Ui.dismiss());
        Ui.tab("Quarry");
        Ui.clickTile(0, 5);
        assertEquals("Arthur, this building is too far from Stone's mountain", Ui.dismiss());
        Ui.tab("House");
        Ui.clickTile(10, 10);
        assertEquals("Arthur, you can't build here!", Ui.dismiss());

        Ui.clickTile(0, 0);
        Ui.await("the house on its tile",
            () -> Ui.shows(Ui.tile(0, 0), MapUtility.getBuildImage().get(GraphicBuilding.HOUSE)));
        // Wood and stone both stand at 55 once the first house is on its tile.
        assertEquals("55", Ui.value("WOOD:"));
        assertEquals("55", Ui.value("STONE:"));
        // A second house on the same tile is refused because the cell is occupied, before any cost
        // is checked.
        Ui.clickTile(0, 0);
        assertEquals("Arthur, this cell is already occupied", Ui.dismiss());

        // Eleven more houses on column 1 bring wood from 55 to 0, which is 5 each. The twelfth
        // then lacks both wood and stone, and the refusal names both.
        IntStream.range(0, 11).forEach(y -> Ui.clickTile(1, y));
        Ui.await("wood and stone spent", () -> "0".equals(Ui.value("WOOD:")));
        Ui.clickTile(2, 0);
        final String lack = Ui.dismiss();
        assertTrue(lack, lack.startsWith("Arthur, you haven't enough :") && lack.contains("Wood")
                && lack.contains("Stone"));
    }

    @Test
    public void selectShowsTheFieldOrTheBuildingOfTheTile() {
        Ui.easyGameWithAHouse();
        Ui.click("SELECT");
        // In SELECT mode a click on a building's tile opens a dialog with its description, its
        // name, its state (Enabled for a new house) and its picture.
        Ui.clickTile(0, 0);
        assertEquals(GraphicBuilding.HOUSE.getDescription(), Ui.message());
        assertTrue(Ui.dialogLabels().containsAll(Arrays.asList("House", "Enabled")));
        assertTrue(Ui.shows(Ui.picture(150), MapUtility.getBuildImage().get(GraphicBuilding.HOUSE)));
        Ui.dismiss();

        // A tile with no building shows its field instead, here the water at (10,10).
        Ui.clickTile(10, 10);
        assertEquals(GraphicField.WATER.getDescription(), Ui.message());
        assertTrue(Ui.dialogLabels().contains("Water"));
        Ui.dismiss();
    }

    @Test
    public void theBuildingDialogRemovesAndSwitchesTheBuilding() {
        Ui.easyGameWithAHouse();
        // A direct turn brings the first villager, whom the Wells further down need as a worker.
        this.game.updateSituation();
        Ui.await("the first villager", () -> Ui.number("UNEMPLOYED:") > 0);
        Ui.click("SELECT");
        Ui.clickTile(0, 0);
        // REMOVE in the house's dialog frees the tile, which then shows ground and, when clicked,
        // the ground's description.
        Ui.click("REMOVE");
        Ui.await("the ground again",
            () -> Ui.shows(Ui.tile(0, 0), MapUtility.getFieldImage().get(GraphicField.GROUND)));
        Ui.clickTile(0, 0);
        assertEquals(GraphicField.GROUND.getDescription(), Ui.dismiss());

        // Without the house the village stops growing: every villager goes to work in a Well.
        final int villagers = Ui.number("UNEMPLOYED:");
        Ui.tab("Well");
        Ui.click("CREATE Well");
        // One Well for each villager, from (0,1) to (0,villagers), so that all of them have a job;
        // with three villagers the Wells stand at (0,1), (0,2) and (0,3).
        IntStream.rangeClosed(1, villagers).forEach(y -> Ui.clickTile(0, y));
        Ui.await("everybody at work", () -> Ui.number("UNEMPLOYED:") == 0);
        Ui.click("SELECT");
        Ui.clickTile(0, 1);
        // CHANGE STATE disables the Well at (0,1) and frees its one worker, and that Well's dialog
        // then reads Disabled.
        Ui.click("CHANGE STATE");
        Ui.await("the worker free again", () -> Ui.number("UNEMPLOYED:") == 1);
        Ui.clickTile(0, 1);
        assertTrue(Ui.dialogLabels().contains("Disabled"));
        Ui.dismiss();

        // A new Well at (0, villagers + 1) takes the freed worker. Switching the disabled Well
        // back on then finds nobody free and is refused with the population message.
        Ui.click("CREATE Well");
        Ui.clickTile(0, villagers + 1);
        Ui.await("the last villager at work", () -> Ui.number("UNEMPLOYED:") == 0);
        Ui.click("SELECT");
        Ui.clickTile(0, 1);
        Ui.click("CHANGE STATE");
        assertEquals(NOT_ENOUGH_POP, Ui.dismiss());
    }

    @Test
    public void thePointedTileIsNamedAboveTheMinimap() {
        Ui.newGame("Arthur", DifficultyLevel.EASY, "Standard1");
        // Entering tile (10,10) names its field, Water, above the minimap, and leaving it shows
        // NOTHING.
        Ui.mouse(Ui.tile(10, 10), MouseEvent.MOUSE_ENTERED, 1, 1);
        Ui.await("Water named", () -> Ui.shown("Water"));
        Ui.mouse(Ui.tile(10, 10), MouseEvent.MOUSE_EXITED, 1, 1);
        Ui.await("nothing named", () -> Ui.shown("NOTHING"));
    }

    @Test
    public void turnsChangeTheVillageAndALostGameReturnsToTheStartView() {
        Ui.easyGameWithAHouse();
        // The population is read once and then only waited on, so here only the game's own thread
        // can raise it.
        final int people = Ui.number("POPULATION: ");
        Ui.await("a turn of the game's thread", () -> Ui.number("POPULATION: ") > people);

        // A village whose house has starved loses at its next turn.
        Ui.closeAll(this.game);
        // The old game is closed before a new Controller loads the saved village, which is lost at
        // its first turn.
        Ui.saveVillage(Saving.SAVING4, true);
        this.game = new Controller();
        Ui.load(Saving.SAVING4);
        // You Lost comes first, and the start view follows once the message is dismissed.
        assertEquals("You Lost", Ui.dismiss());
        Ui.await("the start view", () -> Ui.shown("New Game"));
        // The game's thread shows the start view before it closes the game view.
        Ui.await("the game's thread ended", () -> !Ui.running(MedievalThreadImpl.class));
    }

    @Test
    public void applySendsTheChangedTaxAndSalaryLevels() {
        Ui.newGame("Arthur", DifficultyLevel.EASY, "Standard1");
        Ui.tab("ECONOMY");
        Ui.choose(TaxLevel.HIGH);
        Ui.choose(SalaryLevel.LOW);
        // Both levels are applied in one step, and the CURRENT labels show them once the game has
        // taken them.
        Ui.click("APPLY");
        Ui.await("the levels applied", () -> Ui.shown("CURRENT: HIGH") && Ui.shown("CURRENT: LOW"));
        Ui.edt(() -> this.game.saveGame(Saving.SAVING5));
        // Pair compares its values, so a new pair of the same levels equals the economy read back
        // from SAVING5.
        assertEquals(new Pair<>(TaxLevel.HIGH, SalaryLevel.LOW), new SaveImpl().loadGame(Saving.SAVING5).getEconomy());

        // With the tax choice cleared, APPLY is refused, because both levels must be chosen.
        Ui.clear(TaxLevel.HIGH);
        Ui.click("APPLY");
        assertEquals("Select the values first", Ui.dismiss());
    }

    @Test
    public void theIndicatorsTabShowsTheIndicatorsOfEachTurn() {
        Ui.easyGameWithAHouse();
        Ui.tab("INDICATORS");
        for (final Indicator indicator : Indicator.values()) {
            // Each indicator reads 60 here, before the church below adds anything.
            assertEquals("60", Ui.value(indicator.toString()));
        }
        Ui.tab("GAME MAP");
        this.game.updateSituation();
        Ui.await("a villager", () -> Ui.number("UNEMPLOYED:") > 0);
        // A Church on (0,1) takes the villager as its worker, and the next turn lifts religion
        // above 60.
        Ui.tab("Church");
        Ui.clickTile(0, 1);
        Ui.await("the church at work", () -> Ui.number("WORKERS:") > 0);
        this.game.updateSituation();
        Ui.await("more religion", () -> Ui.number("RELIGION") > 60);
    }

    @Test
    public void theInstructionsAreShownWhileTimeStandsStill() {
        Ui.easyGameWithAHouse();
        Ui.tab("INSTRUCTIONS");
        // The shown text area must hold exactly the instructions text, which begins with HOW TO
        // PLAY.
        assertTrue(Ui.onEdt(() -> Ui.all(JTextArea.class).stream().anyMatch(t -> t.isShowing()
                && t.getText().equals(MapUtility.getInstructions()) && t.getText().startsWith("HOW TO PLAY"))));
        Ui.pause(300);
        final int people = Ui.number("POPULATION: ");
        // Two turns while the instructions tab is open leave the population unchanged, so time
        // stands still on that tab.
        this.game.updateSituation();
        this.game.updateSituation();
        assertEquals(people, Ui.number("POPULATION: "));

        Ui.tab("GAME MAP");
        // Back on the map tab, a turn counts again.
        this.game.updateSituation();
        Ui.await("time going on", () -> Ui.number("POPULATION: ") > people);
    }

    @Test
    public void escapePausesTheGameAndCloseOrEscapeResumesIt() {
        Ui.easyGameWithAHouse();
        Ui.escapeToPause();
        final int people = Ui.number("POPULATION: ");
        // A turn during the pause leaves the population as it was.
        this.game.updateSituation();
        assertEquals(people, Ui.number("POPULATION: "));
        // CLOSE ends the pause, and the next turn raises the population again.
        Ui.click("CLOSE");
        Ui.await("the pause dialog closed", () -> !Ui.shown("SAVE"));
        this.game.updateSituation();
        Ui.await("time going on", () -> Ui.number("POPULATION: ") > people);

        Ui.escapeToPause();
        // Escape pressed while the pause dialog is open also closes it.
        Ui.key(KeyEvent.VK_ESCAPE, 300);
        Ui.await("the pause dialog closed by Escape", () -> !Ui.shown("CLOSE"));
    }

    @Test
    public void saveWritesTheChosenSlotAndTheLoadingViewListsIt() {
        Ui.easyGameWithAHouse();
        Ui.escapeToPause();
        Ui.click("SAVE");
        // OK with no slot chosen is refused; once SAVING3 is chosen, its file appears at the game
        // folder plus the slot's path.
        Ui.click("OK");
        assertEquals("Choose a saving", Ui.dismiss());
        Ui.choose(Saving.SAVING3);
        Ui.click("OK");
        final File saved = new File(SysInfo.MEDIEVAL_FOLDER + Saving.SAVING3.getPath());
        Ui.await("the saving written", saved::isFile);

        // MAIN_MENU is sent as an event on the event thread, which leads back to the start view
        // and from there to the loading view.
        Ui.edt(() -> this.game.notifyEvent(Event.MAIN_MENU));
        Ui.click("Load Game");
        Ui.await("the saving listed", () -> Ui.list(Saving.SAVING3) != null);
        // The list for SAVING3 holds exactly one entry.
        assertEquals(1, Ui.list(Saving.SAVING3).getModel().getSize());
    }

    @Test
    public void loadRestoresTheSavedGameAndPlayGoesOn() {
        Ui.click("Load Game");
        // At this point no saving exists, so the loading view says so, and MENU leads back to the
        // start view.
        Ui.await("no saving", () -> Ui.shown("No saving is present"));
        Ui.click("MENU");
        // Merlin's easy game on Nilo gets a house and a low tax, both of which the loaded game
        // must show again.
        Ui.newGame("Merlin", DifficultyLevel.EASY, "Nilo");
        Ui.tab("House");
        Ui.click("CREATE House");
        Ui.clickTile(0, 0);
        Ui.tab("ECONOMY");
        Ui.choose(TaxLevel.LOW);
        Ui.click("APPLY");
        // 95 wood shows that the house was paid for before the game is saved into SAVING2.
        Ui.await("the house paid", () -> "95".equals(Ui.value("WOOD:")));
        Ui.edt(() -> this.game.saveGame(Saving.SAVING2));
        Ui.escapeToPause();
        Ui.click("MENU");

        Ui.click("Load Game");
        Ui.click("Load");
        // Load with no saving chosen is refused, just as Save was.
        assertEquals("Choose a saving", Ui.dismiss());
        Ui.choose(Saving.SAVING2);
        Ui.click("Load");
        Ui.await("the house on its tile",
            () -> Ui.shows(Ui.tile(0, 0), MapUtility.getBuildImage().get(GraphicBuilding.HOUSE)));
        assertEquals("95", Ui.value("WOOD:"));
        Ui.tab("ECONOMY");
        assertTrue(Ui.shown("CURRENT: LOW"));
        Ui.tab("GAME MAP");
        // The minimap shows the small image of MAP6, so the Nilo game comes back as that map.
        assertTrue(Ui.shows(Ui.picture(100), MapUtility.getSmallMapImage().get(InitialRawMap.MAP6)));
        final int people = Ui.number("POPULATION: ");
        this.game.updateSituation();
        // Turns go on in the loaded game.
        Ui.await("play going on", () -> Ui.number("POPULATION: ") > people);
        Ui.tab("House");
        Ui.click("CREATE House");
        Ui.clickTile(0, 0);
        // The saved house still fills (0,0), and the refusal carries the loaded name, Merlin.
        assertEquals("Merlin, this cell is already occupied", Ui.dismiss());
    }

    @Test
    public void menuReturnsToTheStartViewFromEveryViewAndStopsTheGame() {
        // MENU works from the new-game view and from the loading view before any game has started.
        Ui.click("New Game");
        Ui.click("MENU");
        Ui.click("Load Game");
        Ui.click("MENU");
        Ui.newGame("Arthur", DifficultyLevel.EASY, "Standard1");
        // A running game has both the turn thread and the music thread. MENU in the pause dialog
        // ends both and brings back the menu track.
        Ui.await("the game's threads", () -> Ui.running(MedievalThreadImpl.class) && Ui.running(AudioManager.class));
        Ui.escapeToPause();
        Ui.click("MENU");
        Ui.await("the start view", () -> Ui.shown("New Game"));
        Ui.await("turns and game music stopped",
            () -> !Ui.running(MedievalThreadImpl.class) && !Ui.running(AudioManager.class));
        Ui.await("the menu track", () -> playing(Track.NEWGAME_TRACK));
    }

    @Test
    public void exitEndsTheProgram() throws Exception {
        // The program runs in a separate JVM with the test class path (surefire's when set) and
        // SysInfo.HOME_FOLDER as user.home, so that its exit can be observed.
        final String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        final Process program = new ProcessBuilder(java, "-cp",
                System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")),
                "-Duser.home=" + SysInfo.HOME_FOLDER, Ui.class.getName())
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // The process must end by itself within 90 seconds and with exit code 0.
        assertTrue("the program still runs", program.waitFor(90, TimeUnit.SECONDS));
        assertEquals(0, program.exitValue());
    }

    @Test
    public void wasdScrollTheMapAndTheMinimapJumpsThere() {
        Ui.newGame("Arthur", DifficultyLevel.EASY, "Standard1");
        final JScrollPane map = Ui.map();
        final JScrollBar across = map.getHorizontalScrollBar();
        final JScrollBar down = map.getVerticalScrollBar();
        // D and S scroll the map right and down, then A and W scroll part of the way back.
        Ui.key(KeyEvent.VK_D, 500);
        Ui.await("the map scrolled right", () -> across.getValue() > 0);
        Ui.key(KeyEvent.VK_S, 500);
        Ui.await("the map scrolled down", () -> down.getValue() > 0);
        final int right = across.getValue();
        final int bottom = down.getValue();
        Ui.key(KeyEvent.VK_A, 200);
        Ui.key(KeyEvent.VK_W, 200);
        Ui.await("the map scrolled back", () -> across.getValue() < right && down.getValue() < bottom);

        final PaintablePanel minimap = Ui.picture(100);
        // A release at (70,60) on the minimap moves both bars to where jump computes, 5 back
        // across and 3 back down.
        Ui.mouse(minimap, MouseEvent.MOUSE_RELEASED, 70, 60);
        final int wantedAcross = jump(across, minimap.getWidth(), 70, 5);
        final int wantedDown = jump(down, minimap.getHeight(), 60, 3);
        Ui.await("the map at the clicked place",
            () -> across.getValue() == wantedAcross && down.getValue() == wantedDown);
    }

    /** Where a click on the minimap puts a scroll bar: its part of the bar, less some tiles. */
    private static int jump(final JScrollBar bar, final int size, final int at, final int back) {
        // Maximum divided by the minimap size, in integer division, gives bar units per minimap
        // pixel. It is multiplied by the click point, reduced by back times the size and clamped
        // between the minimum and maximum minus visible amount. For example, with maximum 5000,
        // visible 1000, size 100, at 70 and back 5, the result is 50 * 70 - 500 = 3000, inside
        // 0..4000.
        return Ui.onEdt(() -> Math.max(bar.getMinimum(), Math.min(bar.getMaximum() - bar.getVisibleAmount(),
                bar.getMaximum() / size * at - back * size)));
    }

    @Test
    public void theGameTracksPauseTrackAndShortSoundsPlay() {
        Ui.newGame("Arthur", DifficultyLevel.EASY, "Standard1");
        // Only tracks whose id is GAME_TRACK count as game music.
        final List<Track> gameTracks = Arrays.stream(Track.values())
                .filter(t -> t.getId() == Track.TrackIdentifier.GAME_TRACK).collect(Collectors.toList());
        Ui.await("a game track instead of the menu track",
            () -> !playing(Track.NEWGAME_TRACK) && gameTracks.stream().anyMatch(JobsTest::playing));
        Ui.escapeToPause();
        // During the pause the pause track plays, and any game track still playing is at volume 0.
        Ui.await("the pause track over silent game tracks", () -> playing(Track.PAUSE_TRACK)
                && gameTracks.stream().noneMatch(t -> playing(t) && track(t).getVolume() > 0.0));
        Ui.click("CLOSE");
        // After CLOSE a game track plays again at the LOW volume.
        Ui.await("a game track again", () -> !playing(Track.PAUSE_TRACK)
                && gameTracks.stream().anyMatch(t -> playing(t) && track(t).getVolume() == Volume.LOW.getVolume()));
        // Every short sound is played once, and the test fails only if one of them throws.
        Arrays.stream(ShortTrack.values()).forEach(AudioPlayer.getAudioPlayer()::playShortSound);
    }
}
