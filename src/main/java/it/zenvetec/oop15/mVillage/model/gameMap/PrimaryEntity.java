package it.zenvetec.oop15.mVillage.model.gameMap;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;

/**
 * 
 * Implementation of a {@link GameEntity}. In this context , only the class {@link Building} is required.
 * 
 * @Invariant This class has been designed to be immutable, but for the state. The type of {@link Building} is fixed.
 */

public class PrimaryEntity implements GameEntity {

    private static final long serialVersionUID = 5445110906651066718L;
    /**
     * The type of {@link Building}, which represents what the player will see on map.
     */
    private final Building type;
    /**
     * State of a {@link GameEntity} ,which indicates if it's working or not, and so if it's usable by the player.
     */
    private boolean state;

    /**
     * Constructs a {@link GameEntity} , by setting the {@link Building} type and initializes ACTIVE state to true,because it's a
     * {@link GameEntity} which is created when the player build it.
     * 
     * @param typeBuilding
     *            the building type which will be built, the one selected by the player
     */
    public PrimaryEntity(final Building typeBuilding) {
        // Each entity starts active. WorldManagerImpl records the position of every new building
        // as active right after creating it, and both rely on this default. Only the state can
        // change afterwards; the building type stays fixed.
        this.state = true;
        this.type = typeBuilding;
    }

    @Override
    public boolean isActive() {
        return this.state;
    }

    @Override
    public void setState(final boolean setted) {
        this.state = setted;
    }

    @Override
    public Building getPresentBuilding() {
        return this.type;
    }

}
