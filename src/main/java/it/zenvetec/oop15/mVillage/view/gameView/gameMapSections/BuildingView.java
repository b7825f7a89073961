package it.zenvetec.oop15.mVillage.view.gameView.gameMapSections;

/**
 * Marker interface extended by BuildingSection; it declares no methods.
 *
 */
public interface BuildingView {
}
