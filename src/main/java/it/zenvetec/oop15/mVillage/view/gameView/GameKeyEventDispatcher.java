package it.zenvetec.oop15.mVillage.view.gameView;

import java.awt.KeyEventDispatcher;

/**
 * Class used to understand keys pressed.
 * 
 *
 */
public interface GameKeyEventDispatcher extends KeyEventDispatcher {

	/**
	 * Close the process for understand keys pressed.
	 */
	void close();

	/**
	 * Pause the process for understand keys pressed.
	 */
	void pause();

	/**
	 * Resume the process for understand keys pressed.
	 */
	void resume();
}
