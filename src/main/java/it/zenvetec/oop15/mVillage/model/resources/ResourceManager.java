package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.gameMap.BuildValue;
import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The entry point for the management of the village resources. This specific
 * interface abstracts the methods needed to manage the resources, providing a
 * generic set of methods which are intended to be used.
 */
public interface ResourceManager extends Serializable {

    /**
     * Permits to know if a building can be built or not, depending on the
     * elements present inside the warehouse.
     * 
     * @param toBuild
     *            Building to verify.
     * @return a BuildingValue, which have information about the possibility to
     *         build it.
     */
    BuildValue checkBuildingCost(Building toBuild);

    /**
     * Adds a new building to be managed during the calculations. The building
     * must have been build before add it to the resourceManager.
     * 
     * @param toBuild
     *            Building to add.
     */
    void addNewBuilding(Building toBuild);

    /**
     * Change the state of the selected building, adding or remove her from the
     * ones used during the calculations.
     * 
     * @param value
     *            True if the state is changed to enabled, false if the state is
     *            changed to disabled.
     * @param toChange
     *            The building to change.
     * @return a BuildingValue, which has information about the possibility to
     *         build it.
     */
    BuildValue changedStateBuilding(boolean value, Building toChange);

    /**
     * Removes a new building to be managed during the calculations.
     * 
     * @param toBuild
     *            The building to be removed.
     */
    void removedBuilding(Building toBuild);

    /**
     * After the call to this method the warehouse operations are performed.
     */
    void doNewComputation();

    /**
     * Returns the element quantity stored.
     * 
     * @return the amount of elements.
     */
    Map<GameElement, Integer> getElementSituation();

    /**
     * Permits to set a tax level.
     * 
     * @param level
     *            New level.
     */
    void setTaxLevel(TaxLevel level);

    /**
     * Permits to get the actual tax level.
     * 
     * @return the actual tax.
     */
    TaxLevel getTaxLevel();

    /**
     * Permits to set a new salary level.
     * 
     * @param level
     *            New level.
     */
    void setSalaryLevel(SalaryLevel level);

    /**
     * Permits to get the actual salary level.
     * 
     * @return the actual salary.
     */
    SalaryLevel getSalaryLevel();

    /**
     * Returns the building to disable due to lack of resources for produce
     * goods.
     * 
     * @return the building to disable.
     */
    List<Building> getBuildingToDisable();

    /**
     * Returns an indicator which represents how much much people are happiness.
     * 
     * @return how much happiness your people.
     */
    Map<GameElement, Integer> getIndicatorSituation();

    /**
     * Returns all events occurred.
     * 
     * @return all events occurred.
     */
    List<ExceptionalEvent> getOccuredEvents();

}
