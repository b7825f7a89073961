package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;

import java.io.Serializable;
import java.util.List;

/**
 * This interface defines methods to manages general storage.
 */
public interface RawWarehouse extends Container, Serializable {

    /**
     * Returns the number of building to disable. This can occurred when the
     * buildings produce resources, but these are not enough to produce goods
     * further, like beer produced by the brewery.
     * 
     * @return the list of buildings to disable.
     */
    List<Building> getBuildingToDisable();
}
