/*
 * Receives the views' callbacks as their observer and turns them into calls on the world model,
 * the game thread and the audio, then pushes the results back to the game view. The constructor
 * builds the start, loading and player views and registers itself on every view except GAME, which
 * only exists once createNewGame or loadSavedGame has built the model and the game view. The
 * fields model, mthread, audioManager, focused, player and choosenMap are shared by all handlers.
 * The map, tax, salary, tick and save handlers dereference the model and the player name, so they
 * work only after one of those two methods has run.
 */
package it.zenvetec.oop15.mVillage.controller;

import it.zenvetec.oop15.mVillage.controller.saving.GameAttributes;
import it.zenvetec.oop15.mVillage.controller.saving.Save;
import it.zenvetec.oop15.mVillage.controller.saving.SaveImpl;
import it.zenvetec.oop15.mVillage.controller.thread.MedievalThread;
import it.zenvetec.oop15.mVillage.controller.thread.MedievalThreadImpl;
import it.zenvetec.oop15.mVillage.controller.utilities.MapUtility;
import it.zenvetec.oop15.mVillage.controller.utilities.StaticLoader;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicBuilding;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicField;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Indicator;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.MapInteraction;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.RawMaterial;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.gameMap.BuildValue;
import it.zenvetec.oop15.mVillage.model.gameMap.MatrixComponent;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManager;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManagerImpl;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.audio.Audio;
import it.zenvetec.oop15.mVillage.view.audio.AudioManager;
import it.zenvetec.oop15.mVillage.view.audio.AudioPlayer;
import it.zenvetec.oop15.mVillage.view.audio.ShortSoundManager;
import it.zenvetec.oop15.mVillage.view.audio.ShortTrack;
import it.zenvetec.oop15.mVillage.view.audio.Track;

import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Controller Implementation (Observer).
 *
 */
public class Controller implements Observer {

    /**
     * Null until createNewGame or loadSavedGame runs; every map, tax, salary, tick and save
     * handler dereferences it.
     */
    private WorldManager model;
    private final ViewController gui  = new ViewControllerImpl();
    private final Save saveTool = new SaveImpl();
    /**
     * False while the user is outside the game window; updateSituation skips ticks and PAUSE does
     * nothing while it is false.
     */
    private boolean focused = true;
    /**
     * Replaced by a fresh instance for each started game; the constructor's instance keeps the
     * isRunning and isPaused checks non-null before any game.
     */
    private MedievalThread mthread;
    /**
     * Prefixed with concat to every message shown in the game view, so it must be set before any
     * message is built.
     */
    private String player;
    /**
     * Kept so the small map image can be looked up and the map can be stored with a save.
     */
    private InitialRawMap choosenMap;

    private final Audio audio = AudioPlayer.getAudioPlayer();
    private final ShortSoundManager shortAudio = new ShortSoundManager(audio);
    /**
     * Recreated for each game, so backToMenu can stop the previous one and a new game starts with
     * fresh music.
     */
    private AudioManager audioManager;

/**
 * constructor for Controller initialization.
 */
    public Controller() {

        // Thread and audio manager exist before any game so that MAIN_MENU or RESUME events find
        // non-null objects to query.
        this.mthread = new MedievalThreadImpl(this);
        this.audioManager = new AudioManager(audio.getPlaylist());
        this.gui.setStartView();
        this.gui.setLoadingView(saveTool.getSaving());
        this.gui.setPlayerView(MapUtility.getBigMapImage());

        // GAME is skipped because the game view is only created in createNewGame or loadSavedGame,
        // which register the observer after setGameView.
        for (final ViewType v : ViewType.values()) {
            if (!v.equals(ViewType.GAME)) {
                this.gui.addObserver(v, this);
            }
        }
        this.gui.setVisibleView(ViewType.START);

        // The menu track loops until a game starts and calls stopCurrentSong.
        audio.playOnLoop(Track.NEWGAME_TRACK);
    }

    @Override
    public void notifyEvent(final Event event) {

        switch (event) {

            case NEWGAME: //Switch to PlayerView
                this.gui.setVisibleView(ViewType.PLAYER);
            break;

            case LOADGAME: //Switch to LoadingView
                this.gui.setVisibleView(ViewType.LOADING);
            break;

            case PAUSE: //Pause Game
                // The guard makes a repeated PAUSE a no-op, so the escape dialog is not opened
                // twice and the pause track is not restarted; it also ignores PAUSE while the
                // window is unfocused.
                if (focused && !this.mthread.isPaused()) {
                this.mthread.pause();
                this.audioManager.pause();
                audio.playOnLoop(Track.PAUSE_TRACK);
                this.gui.getGameView().pauseDispatcher();
                this.gui.getGameView().showEscapeDialog();
                }
            break;

            case RESUME: //Resume Game
                // A stopped game stays paused: the pause dialog can be disposed again after MENU.
                if (this.mthread.isPaused() && this.mthread.isRunning()) {
                // These steps mirror PAUSE in reverse: restart the thread, stop the pause track,
                // resume the background music, then let the view dispatch input again.
                this.mthread.resumeGame();
                audio.stopCurrentSong();
                this.audioManager.resumeGame();
                this.gui.getGameView().resumeDispatcher();

                }
            break;

            case SAVE: //Open Save Dialog
                // Offers every Saving slot, wrapped in a new LinkedList.
                this.gui.getGameView().showSavingDialog(new LinkedList<>(Arrays.asList(Saving.values())));
            break;

            case MAIN_MENU: // Return to the main menu
                backToMenu();
            break;

            case EXIT: // Exit the game
                // The JVM terminates here, so the break that follows is never reached.
                System.exit(0);
            break;

            case RELEASE_GAME_FOCUS: // Launched when user is outside of the game
                // Losing focus only pauses the view's dispatcher; the thread keeps running, but
                // updateSituation ignores its ticks while focused is false.
                // getVisibleViewType().get() requires some view to be visible.
                if (this.focused) {
                    this.focused = false;
                    if (this.gui.getVisibleViewType().get() == ViewType.GAME) {
                        this.gui.getGameView().pauseDispatcher();
                    }
                }
            break;

            case ACQUIRE_GAME_FOCUS: // Launched when user is on the game
                // Symmetric to the release case; the flag check makes repeated focus events
                // harmless.
                if (!this.focused) {
                    this.focused = true;
                    if (this.gui.getVisibleViewType().get() == ViewType.GAME) {
                        this.gui.getGameView().resumeDispatcher();
                    }
                }
            break;

            default:
            break;
        }
    }

    @Override
    public void notifyMapConstruction(final GraphicBuilding building, final int x, final int y) {

        // The model decides whether the building can go here; only OK_OPERATION changes the map,
        // and every other result leads to a sound and a message.
        final BuildValue result = this.model.createBuilding(x, y, building.getElement());
        switch (result) {

            case OK_OPERATION: // Update maps and village situation

                audio.playShortSound(ShortTrack.CREATE_SOUND);
                // The cell image is updated only after the model has accepted the building, so
                // view and model stay in step.
                this.gui.getGameView().setElement(MapUtility.getBuildImage().get(building), x, y);
                showVillageSituation();

                break;

            case OCCUPIED_CELL:
                audio.playShortSound(ShortTrack.CANTBUILD_SOUND);
                this.gui.getGameView().showMessage(
                        this.player.concat(result.getMessage()));
            break;

            case NON_EDITABLE_CELL:
                audio.playShortSound(ShortTrack.CANTBUILD_SOUND);
                this.gui.getGameView().showMessage(
                        this.player.concat(result.getMessage()));
            break;

            case WRONG_PLACE:
                audio.playShortSound(ShortTrack.CANTBUILD_SOUND);
                // The required field type's name is appended so the player learns where this
                // building may go.
                this.gui.getGameView().showMessage(
                        this.player.concat(result.getMessage())
                        + building.getElement().getFieldRules().getName()
                        );
            break;

            case NOT_ENOUGH_POP:
                audio.playShortSound(ShortTrack.NEEDPOP_SOUND);
                this.gui.getGameView().showMessage(
                        this.player.concat(result.getMessage()));
            break;

            case NOT_ENOUGH_RESOURCE: //Create the list of lacking resources
                // Each cost entry is compared with the current stock, and the stock value is
                // unboxed, so the map needs an entry for every cost key. Example: cost {WOOD=10,
                // STONE=5} with stock {WOOD=4, STONE=8} gives the list [WOOD].
                final Map<GameElement, Integer> elementSituation = this.model.getElementSituation();
                final List<GameElement> lackResources = new LinkedList<>();

                building.getBuildingCost().entrySet()
                        .forEach(e -> {
                            if (elementSituation.get(e.getKey()) < e.getValue()) {
                                lackResources.add(e.getKey());
                            }
                        });
                this.shortAudio.playLackResources(lackResources);

                // The joining collector with prefix ":" and suffix "." turns names Wood and Stone
                // into ":Wood,Stone.", which is appended after the result message.
                this.gui.getGameView().showMessage(
                        this.player.concat(result.getMessage())
                        .concat(lackResources.stream()
                                .map(m -> m.getName())
                                .collect(Collectors.joining(",", ":", ".")))
                        );
            break;

            default:
            break;
        }
    }

    @Override
    public void createNewGame(final String username, final InitialRawMap map, final DifficultyLevel difficulty) {

        // Stored for message prefixes and for saveGame.
        this.player = username;
        this.choosenMap = map;

        //Creates the real instances that refers to a matrix loaded from a file
        this.mthread = new MedievalThreadImpl(this);
        // Resets focus so the first ticks of the new game are not skipped.
        this.focused = true;
        this.audioManager = new AudioManager(audio.getPlaylist());
        // Clears the short sounds' played-once state left over from an earlier game.
        this.shortAudio.setPlayedOnceToFalse();
        // The same loaded matrix feeds both the model and the grid images, so both start from
        // identical cells.
        final List<List<MatrixComponent>> loadedMap = this.saveTool.loadFromDefaultMap(this.choosenMap);
        this.model = WorldManagerImpl.startNewGame(loadedMap, difficulty);

        //Sets Game Elements
        this.gui.setGameView(StaticLoader.getMapAppearance(loadedMap),
                MapUtility.getSmallMapImage().get(this.choosenMap),
                new Pair<TaxLevel, SalaryLevel>(
                        this.model.getTaxLevel(),
                        this.model.getSalaryLevel()));

        // Registered only after setGameView, so the newly built game view reports to this
        // controller.
        this.gui.addObserver(ViewType.GAME, this);
        this.gui.setVisibleView(ViewType.GAME);

        // The menu track is stopped before the game thread and background music start.
        audio.stopCurrentSong();
        this.mthread.start();
        this.audioManager.start();
        // Shows the starting indicators and materials right away instead of waiting for the first
        // tick.
        showVillageSituation();
        audio.playShortSound(ShortTrack.WELCOME_SOUND);
    }

    @Override
    public void loadSavedGame(final Saving choosedSaving) {

        // Same setup as a new game, except that the model, player, map and tax and salary levels
        // all come from the chosen save.
        this.mthread = new MedievalThreadImpl(this);
        this.focused = true;
        final GameAttributes loadedGame = this.saveTool.loadGame(choosedSaving);

        // The model is rebuilt from the saved memento, and the grid images are then read back from
        // the restored model's matrix.
        this.model = WorldManagerImpl.startLoadedGame(loadedGame.getMemento());
        this.player = loadedGame.getUsername();
        this.choosenMap = loadedGame.getUserMap();
        shortAudio.setPlayedOnceToFalse();

        this.gui.setGameView(StaticLoader.getMapAppearance(this.model.getMatrix()),
                MapUtility.getSmallMapImage().get(this.choosenMap),
                loadedGame.getEconomy());

        this.gui.addObserver(ViewType.GAME, this);
        this.gui.setVisibleView(ViewType.GAME);

        audio.stopCurrentSong();
        this.audioManager = new AudioManager(audio.getPlaylist());
        this.audioManager.start();
        this.mthread.start();

        showVillageSituation();
        audio.playShortSound(ShortTrack.LOADGAME_SOUND);
    }

    @Override
    public void notifyTaxes(final TaxLevel tax) {

        // The model stores the level, and a sound matching the chosen tax is played; salaries
        // change only the model.
        this.model.setTaxLevel(tax);
        this.shortAudio.playTaxAudio(tax);
    }

    @Override
    public void notifySalaries(final SalaryLevel salary) {

        this.model.setSalaryLevel(salary);
    }

    @Override
    public void notifyMapChanging(final MapInteraction mi, final int x, final int y) {

        //PointedComponent e SelectedComponent
        final MatrixComponent currentComponent = this.model.getContent(x, y);

        switch (mi) {

            case REMOVE:

                // The cell is always shown as plain ground after removal, whatever field type it
                // had.
                this.model.removeBuilding(x, y);
                this.gui.getGameView().setElement(MapUtility.getFieldImage().get(GraphicField.GROUND), x, y);
                showVillageSituation();

                audio.playShortSound(ShortTrack.REMOVE_SOUND);
            break;

            case SELECT: //Sets the info

                if (currentComponent.isBuildingPresent()) {
                final GraphicBuilding gBuilding = MapUtility.getBuildingMap().get(
                        currentComponent.getGameEntity().getPresentBuilding());
                this.shortAudio.playBuildingAudio(gBuilding);
                // The building's active flag is shown as the text Enabled or Disabled next to its
                // info.
                final String state = currentComponent.getGameEntity().isActive() ? "Enabled" : "Disabled";
                this.gui.getGameView().setSelectedBuildingInfo(
                        gBuilding.getName(),
                        MapUtility.getBuildImage().get(gBuilding),
                        gBuilding.getDescription(),
                        state,
                        x, y);

                } else {
                final GraphicField gField = MapUtility.getFieldMap().get(currentComponent.getFieldType());
                this.gui.getGameView().setSelectedFieldInfo(
                        gField.getName(),
                        MapUtility.getFieldImage().get(gField),
                        gField.getDescription());
                }
            break;

            case CHANGE_STATE: //Change state of the element

                // Deactivating cannot fail and always refreshes the indicators. Activating may be
                // refused; only NOT_ENOUGH_POP produces a message, and other failures are silent.
                if (this.model.getContent(x, y).getGameEntity().isActive()) {
                    this.model.setStateBuilding(x, y, false);
                    showVillageSituation();
                } else {
                    final BuildValue result = this.model.setStateBuilding(x, y, true);
                    if (result == BuildValue.OK_OPERATION) {
                        showVillageSituation();
                    } else if (result == BuildValue.NOT_ENOUGH_POP) {
                        this.gui.getGameView().showMessage(
                                this.player.concat(result.getMessage()));
                    }
                }
            break;

            case POINTED_INFO: //Sets the pointed elements's name

                if (currentComponent.isBuildingPresent()) {
                    final GraphicBuilding gBuilding = MapUtility.getBuildingMap().get(
                            currentComponent.getGameEntity().getPresentBuilding());
                    this.gui.getGameView().setPointedInfo(gBuilding.getName());
                } else {
                    final GraphicField gField = MapUtility.getFieldMap().get(currentComponent.getFieldType());
                    this.gui.getGameView().setPointedInfo(gField.getName());
                }
            break;

            default:
            break;
        }

    }

    /**
     * Each stop is guarded by isRunning, so returning to the menu also works when no game was ever
     * started and the constructor's thread never ran.
     */
    private void backToMenu() {

        if (this.audioManager.isRunning()) {
            this.audioManager.stopMusic();
        }
        if (this.mthread.isRunning()) {
            this.mthread.stopGame();
        }
        // The menu track is started only when leaving the game, where it had been stopped; in
        // other views it is still playing.
        if (this.gui.getVisibleViewType().get() == ViewType.GAME) {
            audio.playOnLoop(Track.NEWGAME_TRACK);
        }
        this.gui.setVisibleView(ViewType.START);
    }

    private void showVillageSituation() {

        // The model's maps are keyed by GameElement. Each entry is matched against every Indicator
        // or RawMaterial constant through getElement, and elements with no matching constant are
        // not shown.
        final Map<Indicator, Integer> indicatorMap = new EnumMap<>(Indicator.class);
        this.model.getIndicatorSituation()
                .entrySet()
                .forEach(e -> {
                    for (final Indicator i : Indicator.values()) {
                        if (i.getElement().equals(e.getKey())) {
                            indicatorMap.put(i, e.getValue());
                        }
                    }
                });
        this.gui.getGameView().setIndicatorValues(indicatorMap);

        final Map<RawMaterial, Integer> elementMap = new HashMap<>();
        this.model.getElementSituation()
                .entrySet()
                .forEach(e -> {
                    for (final RawMaterial m : RawMaterial.values()) {
                        if (m.getElement().equals(e.getKey())) {
                            elementMap.put(m, e.getValue());
                        }
                    }
                });
        // Sends the material values to the game view after the indicator values, so one call
        // refreshes both panels.
        this.gui.getGameView().setMaterialtValues(elementMap);
    }

    @Override
    public void updateSituation() {

        //MedievalThread ticks
        if (this.focused && !this.mthread.isPaused()) {
            this.model.computeElementSituation();
            // On a loss, music and thread stop, the lost dialog is shown and the start view
            // returns with the menu track.
            if (lostGame()) {
                this.audioManager.stopMusic();
                this.mthread.stopGame();
                this.gui.getGameView().showLostDialog();
                audio.playOnLoop(Track.NEWGAME_TRACK);
                this.gui.setVisibleView(ViewType.START);
            } else {
                showVillageSituation();
                //Play sound if needed
                this.shortAudio.playFoodLossSound(this.model);
                //Show occuredEvents
                this.model.getOccuredEvents().forEach(event -> {
                    this.shortAudio.playExceptionalEventSound(event);

                    // Each event from this tick gets its own sound and a message prefixed with the
                    // player's name.
                    this.gui.getGameView().showMessage(this.player.concat(event.getMessage()));
                });
            }
        }
    }

    private boolean lostGame() {
        // Each value is unboxed from the model's element map, so all four elements must be
        // present.
        final int gold =        this.model.getElementSituation().get(GameElement.GOLD);
        final int freePop =     this.model.getElementSituation().get(GameElement.UNEMPLOYED_POPULATION);
        final int workers =     this.model.getElementSituation().get(GameElement.WORKERS);
        final int food =        this.model.getElementSituation().get(GameElement.FOOD);
        // The game goes on while there is gold and either some population or some food
        if (gold > 0 && (freePop + workers > 0 || food > 0)) {
            // Example: gold 50, no population and food 20 goes on; gold 50 with no population and
            // no food is lost; gold 0 is always lost.
            return false;
        }
        return true;
    }

    @Override
    public void saveGame(final Saving choosedSaving) {

        // The save bundles the model memento, player name, starting map and current tax and salary
        // levels, which loadSavedGame reads back.
        this.saveTool.saveGame(choosedSaving,
                new GameAttributes.Builder().
                memento(this.model.createMemento()).
                name(this.player).
                map(this.choosenMap).
                economy(new Pair<TaxLevel, SalaryLevel>(
                        this.model.getTaxLevel(),
                        this.model.getSalaryLevel())).build());

        audio.playShortSound(ShortTrack.SAVEGAME_SOUND);
        // The loading view is rebuilt so the new save appears, and the observer is registered
        // again, as the constructor does after building it.
        this.gui.setLoadingView(this.saveTool.getSaving());
        this.gui.addObserver(ViewType.LOADING, this);
    }
}
