package it.zenvetec.oop15.mVillage.model.gameMap;

import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

import java.util.List;
import java.util.Map;

/**
 * {@link WorldManager} interfaces represents the abstraction of {@link WorldManagerImpl} which is the planet of the game , which
 * collect all the information of the game and the graphic entity. It's a particular type of Matrix due to the fact that it
 * contains other graphic entity. This interface will represent the game engine.
 *
 */
public interface WorldManager {

    /**
     * @param posX
     *            : coordinate x on the matrix
     * @param posY
     *            : coordinate y on the matrix
     * @param toBuild
     *            : building type to be checked on quantity
     * @return a value indicating the outcome of the operation
     */
    BuildValue createBuilding(int posX, int posY, Building toBuild);

    /**
     * @param posX
     *            : coordinate x on the matrix
     * @param posY
     *            : coordinate y on the matrix
     * @return a {@link MatrixComponent} representing the element in that cell
     */
    MatrixComponent getContent(int posX, int posY);

    /**
     * @param posX
     *            : coordinate x on the matrix
     * @param posY
     *            : coordinate y on the matrix
     * @return a value indicating the outcome of the operation
     */
    BuildValue removeBuilding(int posX, int posY);

    /**
     * @param posX
     *            : coordinate x on the matrix
     * @param posY
     *            : coordinate y on the matrix
     * @param value
     *            : the state to set
     * @return a value indicating the outcome of the operation
     */
    BuildValue setStateBuilding(int posX, int posY, boolean value);

    /**
     * @return a reference to a structure indicating the map contained in this {@link WorldManager}
     */
    List<List<MatrixComponent>> getMatrix();

    /**
     * Set the level given by the player to the taxes.
     * 
     * @param level
     *            : it's the one given by the player
     */
    void setTaxLevel(TaxLevel level);

    /**
     * 
     * @return the tax level
     */
    TaxLevel getTaxLevel();

    /**
     * Set the level indicating the salary of the workers.
     * 
     * @param level
     *            : selected by the player
     */
    void setSalaryLevel(SalaryLevel level);

    /**
     * 
     * @return the salary level
     */
    SalaryLevel getSalaryLevel();

    /**
     * @return a set, which represents all the resources called {@link GameElement} of the county , and their quantity, isn't
     *         modifiable.
     */
    Map<GameElement, Integer> getElementSituation();

    /**
     * Computes and updates the situation of the county.
     */
    void computeElementSituation();

    /**
     * 
     * @return a set representing the updated indicator situation
     */
    Map<GameElement, Integer> getIndicatorSituation();

    /**
     * 
     * @return a list containing all occured events in the current turn
     */
    List<ExceptionalEvent> getOccuredEvents();

    /**
     * @return a {@link WorldManagerImpl.Memento} representing the actual {@link WorldManager}
     */
    WorldManagerImpl.Memento createMemento();

}
