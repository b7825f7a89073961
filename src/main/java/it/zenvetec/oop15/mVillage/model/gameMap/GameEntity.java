package it.zenvetec.oop15.mVillage.model.gameMap;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;

import java.io.Serializable;

/**
 * Abstraction of an entity which can be interacted by the player directly. For example a {@link Building}.
 */
public interface GameEntity extends Serializable {

    /**
     * @return if the interaction with the player is enabled
     */
    boolean isActive();

    /**
     * @param setted
     *            : the state to set
     */
    void setState(boolean setted);

    /**
     * @return the type of {@link Building} which is present at the istance
     */
    Building getPresentBuilding();
}
