package it.zenvetec.oop15.mVillage.application;

import it.zenvetec.oop15.mVillage.controller.Controller;

/**
 * Initial class for run the application.
 *
 */
public final class App { 

  private App() { }
    /**
     * Application entry point.
     * @param args
     *          there are no command line arguments
     */
  public static void main(final String[] args) {

      // The Controller constructor builds every view, shows the start view and starts the menu
      // music.
      new Controller();

  }
}
