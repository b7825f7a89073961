package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

/**
 * Event options of the player.
 *
 */


public enum Event {
	NEWGAME,
	LOADGAME,
	PAUSE,
	RESUME,
	SAVE,
	MAIN_MENU,
	EXIT,
	/**
	 * Focus events come as a release/acquire pair, unlike the single-shot commands above.
	 */
	RELEASE_GAME_FOCUS,
	ACQUIRE_GAME_FOCUS
}
