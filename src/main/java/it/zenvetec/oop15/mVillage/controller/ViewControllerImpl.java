/*
 * Keeps at most one view per ViewType in an EnumMap and switches which one is on screen. Each
 * setter builds its view on a new DefaultFrame and stores it under its type, and setVisibleView
 * shows the requested view and then hides the previous one. Leaving the game view closes and drops
 * it, so setGameView must be called again before GAME is shown anew, and getGameView only answers
 * while GAME is the visible type.
 */
package it.zenvetec.oop15.mVillage.controller;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.utilities.Pair;
import it.zenvetec.oop15.mVillage.view.basicViews.BasicView;
import it.zenvetec.oop15.mVillage.view.basicViews.LoadingView;
import it.zenvetec.oop15.mVillage.view.basicViews.PlayerView;
import it.zenvetec.oop15.mVillage.view.basicViews.StartView;
import it.zenvetec.oop15.mVillage.view.customComponents.DefaultFrame;
import it.zenvetec.oop15.mVillage.view.gameView.GameView;
import it.zenvetec.oop15.mVillage.view.gameView.GameViewImpl;

import java.awt.image.BufferedImage;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * This class implements {@link ViewController} and handles all the views created.
 *
 */
public class ViewControllerImpl implements ViewController {

    /**
     * Map used as repository of views.
     */
    private final Map<ViewType, BasicView> viewsMap = new EnumMap<>(ViewType.class);

    /**
     * Actual visible view.
     */
    private Optional<ViewType> visibleView = Optional.empty();

    @Override
    public void setStartView() {
        this.viewsMap.put(ViewType.START, new StartView(new DefaultFrame()));
    }

    @Override
    public void setPlayerView(final Map<InitialRawMap, BufferedImage> maps) {
        this.viewsMap.put(ViewType.PLAYER, new PlayerView(new DefaultFrame(), maps));
    }

    @Override
    public void setLoadingView(final List<Saving> s) {
        // A loading view built earlier is closed before the new one, made from the current list of
        // savings, takes its place in the map.
        if (this.viewsMap.containsKey(ViewType.LOADING)) {
            this.viewsMap.get(ViewType.LOADING).close();
            this.viewsMap.replace(ViewType.LOADING, new LoadingView(new DefaultFrame(), s));
        } else {
            this.viewsMap.put(ViewType.LOADING, new LoadingView(new DefaultFrame(), s));
        }
    }

    @Override
    public void setGameView(final List<List<BufferedImage>> map, final BufferedImage smallImg,
            final Pair<TaxLevel, SalaryLevel> economyLevel) {
        this.viewsMap.put(ViewType.GAME, new GameViewImpl(new DefaultFrame(), map, smallImg, economyLevel));
    }

    @Override
    public GameView getGameView() {
        // Only a stored game view that is also the visible one is returned, cast to GameView
        // because the map holds BasicView values.
        if (this.viewsMap.containsKey(ViewType.GAME) && this.visibleView.get() == ViewType.GAME) {
            return (GameView) this.viewsMap.get(ViewType.GAME);
        }
        throw new IllegalStateException();
    }

    @Override
    public void setVisibleView(final ViewType view) {
        // The new view is shown before the previous one is hidden. A type with no stored view is
        // still recorded as visible, and the same view is not hidden again.
        if (this.viewsMap.containsKey(view)) {
            this.viewsMap.get(view).show();
        }
        if (this.visibleView.isPresent() && this.visibleView.get() != view
                && this.viewsMap.containsKey(this.visibleView.get())) {
            this.viewsMap.get(this.visibleView.get()).hide();
            // Hiding the game view also closes it and removes it from the map, so
            // containsKey(GAME) stays false until setGameView stores a fresh one.
            if (this.visibleView.get() == ViewType.GAME) {
                this.viewsMap.get(ViewType.GAME).close();
                this.viewsMap.remove(ViewType.GAME);
            }
        }
        // Recorded even when no view of that type is stored, so getVisibleViewType reflects the
        // last request rather than what is on screen.
        this.visibleView = Optional.of(view);
    }

    @Override
    public void addObserver(final ViewType view, final Observer obs) {
        // The view for this type must already have been set, and the observer is attached to the
        // instance stored at this moment.
        this.viewsMap.get(view).addObserver(obs);
    }

    @Override
    public Optional<ViewType> getVisibleViewType() {
        return this.visibleView;
    }
}
