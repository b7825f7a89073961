package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.RawMaterial;

import java.util.Map;

/**
 * Text side of the material section: the pointed tile name, and one value per RawMaterial passed
 * to setMaterialtValues.
 */
public interface MaterialView {

    /**
     * set in the view for the informations the name of the element pointed with the mouse in the
     * map.
     * 
     * @param pointed {@link String} to set in the view.
     */
    void setPointedInfo(String pointed);

    /**
     * set in the {@code MaterialSection} the values for every material
     * in the town for the player playing.
     * 
     * @param mValues the {@link Map} with the value of every {@link RawMaterial}.
     */
    void setMaterialtValues(Map<RawMaterial, Integer> mValues);
}
