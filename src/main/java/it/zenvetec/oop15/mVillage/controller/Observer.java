package it.zenvetec.oop15.mVillage.controller;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Event;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicBuilding;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.MapInteraction;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

/**
 * Observer Interface from GUI to Controller.
 *
 */
public interface Observer {

     /**
     *  this method is used for transmitting an event (new game, load game, pause, resume, save, exit...).
     * @param event event pressed
     */
    void notifyEvent(Event event);

    /**
     * this method is used for transmitting a construction to build in a cell.
     * @param building upload the selected building to build
     * @param x value on x axis for the selected cell
     * @param y value on y axis for the selected cell
     */
    void notifyMapConstruction(GraphicBuilding building, int x, int y);

    /**
     * this method is used for transmitting a map instruction (remove, select, change_state, pointed_info).
     * @param mi set the map interaction (remove, select, change_state, pointed_info)
     * @param x value on x axis for the selected cell
     * @param y value on y axis for the selected cell
     */
    void notifyMapChanging(MapInteraction mi, int x, int y);

    /**
     * this method is used for starting a new Game .
     * @param username name of player
     * @param map choose the map between the default maps implemented
     * @param difficulty level of difficulty
     */
    void createNewGame(String username, InitialRawMap map, DifficultyLevel difficulty);

    /**
     * this method is used for loading a saved game.
     * @param choosedSaving name of file to be loaded
     */
    void loadSavedGame(Saving choosedSaving);

    /**
     * this method is used for transmitting the tax selected.
     * @param tax tax level
     */
    void notifyTaxes(TaxLevel tax);

    /**
     * this method is used for transmitting salaries selected.
     * @param salary salary level
     */
    void notifySalaries(SalaryLevel salary);

    /**
     * this method is saving the game.
     * @param choosedSaving name of file to be saved
     */
    void saveGame(Saving choosedSaving);

    /**
     * this method is updating the situation.
     */
    void updateSituation();
}
