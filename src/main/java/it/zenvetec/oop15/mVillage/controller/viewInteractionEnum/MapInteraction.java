package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

/**
 * All the options available to change the settings of a map.
 *
 */
public enum MapInteraction {
	/**
	 * Map actions the view can request; the constants carry no data.
	 */
	REMOVE,
	SELECT,
	CHANGE_STATE,
	POINTED_INFO,
	CREATE;
}
