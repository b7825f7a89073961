package it.zenvetec.oop15.mVillage.view.gameView;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Indicator;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.view.basicViews.BasicView;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.BuildingView;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.MapView;
import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.MaterialView;

import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Map;

/**
 * Class that represents a MVillage game view.
 * 
 *
 */
public interface GameView extends BasicView, MapView, MaterialView, BuildingView {

	/**
	 * Sets all indicator values.
	 * 
	 * @param values
	 *            the indicator values
	 */
	void setIndicatorValues(Map<Indicator, Integer> values);

	/**
	 * Sets information about the selected field.
	 * 
	 * @param name
	 *            the name
	 * @param image
	 *            the image
	 * @param description
	 *            the description
	 */
	void setSelectedFieldInfo(String name, BufferedImage image, String description);

	/**
	 * Sets information about the selected building.
	 * 
	 * @param name
	 *            the name
	 * @param image
	 *            the image
	 * @param description
	 *            the description
	 * @param state
	 *            the building state
	 * @param x
	 *            the row of the building on the map
	 * @param y
	 *            the column of the building on the map
	 */
	void setSelectedBuildingInfo(String name, BufferedImage image, String description, String state,
			int x, int y);

	/**
	 * Shows the escape dialog and pauses the movement of the map.
	 */
	void showEscapeDialog();

	/**
	 * Shows the saving dialog and pauses the movement of the map.
	 * 
	 * @param savings
	 *            the list of saving
	 */
	void showSavingDialog(List<Saving> savings);

	/**
	 * Escapes the escape or saving dialog and resumes the movement of the map.
	 */
	void escape();

	/**
	 * Pauses the movement of the map.
	 */
	void pauseDispatcher();

	/**
	 * Resumes the movement of the map.
	 */
	void resumeDispatcher();

	/**
	 * Shows the lost dialog and stops the movement of the map.
	 */
	void showLostDialog();

}
