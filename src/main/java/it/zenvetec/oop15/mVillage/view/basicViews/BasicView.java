package it.zenvetec.oop15.mVillage.view.basicViews;

import it.zenvetec.oop15.mVillage.controller.Observer;

/**
 * 
 *
 *Provides the basic functions that all the view of the program must have: 
 *the capability to show, hide, close and to be connected to a {@link Observer}.
 *Instances of this class cannot be instantiated as a complete class, but they must be
 *specialized in order to provide all the necessary UI elements to complete the relative view.
 */
public interface BasicView { 
	
	 /**
     * Shows an instance of a specific view.
     */
    void show();
	
	 /**
     * Hides an instance of a specific view.
     */
	void hide();
	
	 /**
     * Closes an instance of a specific view.
     */
	void close();
	
	/**
     * Show a specific message on the user interface. 
     * @param message  a specific message 
     */
	void showMessage(String message);
	
	/**
     * Add an {@link Observer} to the current View.
     * 
     * @param obs an {@link Observer} to be notified
     */
	void addObserver(Observer obs);
}
