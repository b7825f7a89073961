package it.zenvetec.oop15.mVillage.model.gameMap;

import it.zenvetec.oop15.mVillage.model.principalElement.Field;

import java.io.Serializable;

/**
 * This interface represents the constraints of a generic element of the matrix (world). Each cell is composed by a {@link GameEntity}
 * , which can be an entity and by a {@link Field} ,which indicated the map in that cell.
 * 
 */
public interface MatrixComponent extends Serializable {

    /**
     * @return the type of the field
     */
    Field getFieldType();

    /**
     * @return if the field can be used to build
     */
    boolean canBuild();

    /**
     * @return if another {@link GameEntity} is already present in that cell
     */
    boolean isBuildingPresent();

    /**
     * @return the current entity which is present in that cell
     */
    GameEntity getGameEntity();

    /**
     * removes the current {@link GameEntity}.
     */
    void removeEntity();

    /**
     * @param newBuilding
     *            : the entity which will occupy the cell
     */
    void createEntity(GameEntity newBuilding);
}
