package it.zenvetec.oop15.mVillage.view.gameView;

import javax.swing.JComponent;

/**
 * Class that represents a MVillage basic game view.
 * 
 *
 */
public interface BasicGameView {

	/**
	 * 
	 * @return the main component of the view
	 */
	JComponent getMainComponent();
}
