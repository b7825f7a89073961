package it.zenvetec.oop15.mVillage.controller;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.gameView.GameView;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * View Controller Interface.
 * Glues controller and view components
 * Takes different views and manage the graphic part using an observer pattern
 * @see Observer
 *
 */
public interface ViewController {

    /**
     * Adds the observer to a view.
     * @param view
     *          which type of view to add observer to
     * @param observer
     *          to add
     */
    void addObserver(ViewType view, Observer observer);

    /**
     * Initializes the start view.
     */
    void setStartView();

    /**
     * Initializes the player view.
     * @param maps
     *          the big maps availables to select
     */
    void setPlayerView(Map<InitialRawMap, BufferedImage> maps);

    /**
     * Initializes the loading view.
     * @param savings
     *          the saving availables to load
     */
    void setLoadingView(List<Saving> savings);

    /**
     * Initializes the game view.
     * @param map
     *          the map grid to display
     * @param smallMap
     *          the smallMap image to display
     * @param economy
     *          the current tax and salary levels
     */
    void setGameView(List<List<BufferedImage>> map, BufferedImage smallMap, Pair<TaxLevel, SalaryLevel> economy);

    /**
     * Gets the game view.
     * @return the current game view
     */
    GameView getGameView();

    /**
     * Makes the specified view visible.
     * @param view
     *          the view to show
     */
    void setVisibleView(ViewType view);

    /**
     * Gets the type of the currently visible view.
     * @return the visible view type, if any
     */
    Optional<ViewType> getVisibleViewType();
}
