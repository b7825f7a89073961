package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicBuilding;
import it.zenvetec.oop15.mVillage.view.gameView.BasicGameView;

/**
 * Building GameView interface.
 *
 */
public interface BuildingSection extends BasicGameView, BuildingView {
    /**
     * Set a reference to MaterialSection.
     * 
     * @param materialSection
     *            a reference to the MaterialSection
     */
    void setMaterialSection(MaterialSection materialSection);

    /**
     * Return current building.
     * 
     * @return current Selected building
     */
    GraphicBuilding getCurrentBuilding();
}
