package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.MapInteraction;
import it.zenvetec.oop15.mVillage.view.gameView.BasicGameView;

import java.util.Optional;

/**
 * {@code MaterialSection} extends {@code MaterialView} the interface for the view top of the
 * game view, where informations about materials and population are inserted.
 * Extends also {@code BasicGameView} the basic methods that every game view section
 * must contain to create his section and show the given informations. In the method
 * {@code setMapSection} this section set his events correct actions for moving the {@code MapSection}.
 * Also declares the method {@code getCurrentAction} for getting the current action set
 * for the {@code MapSection}, like {@code SELECT} or {@code CREATE}.
 */
public interface MaterialSection extends MaterialView, BasicGameView {

    /**
     * set the {@code mapSection} in the materialSection for action sets like 
     * {@code minimap} or {@code give to the click an event}.
     * 
     * @param mapSection the MapSection to set.
     */
    void setMapSection(MapSection mapSection);

    /**
     * the Create button text change to {@code text}.
     * 
     * @param text {@link String} to set.
     */
    void setCreateText(String text);

    /**
     * get the current action of the {@code MapSection}.
     * 
     * @return the Optional with the {@code MapInteraction} selected or an empty Optional if no action 
     *      is selected.
     */
    Optional<MapInteraction> getCurrentAction();
}
