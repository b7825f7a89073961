package it.zenvetec.oop15.mVillage.model.gameMap;

import com.google.common.base.Optional;

import it.zenvetec.oop15.mVillage.model.principalElement.Field;

/**
 *
 * It's a static implementation of {@link MatrixComponent}. The {@link MatrixComponent} are used to all the 50x50 matrix effectively
 * used during a match.
 * 
 *
 */
public class MatrixComponentImpl implements MatrixComponent {

    /**
     * Cells are serialized for copies and saves, so this value must stay fixed for saved games to
     * load.
     */
    private static final long serialVersionUID = 5427582354523698341L;
    /**
     * the field type of the position
     */
    private final Field fieldType;
    /**
     * It's an {@link Optional}, which saves the possible building in that cell.
     */
    private Optional<GameEntity> entity;

    /**
     * Initialise the {@link Field} of the matrix cell, and an empty value is set for the entity.
     * 
     * @param field
     *            map which is present on the choosen position
     */
    public MatrixComponentImpl(final Field field) {
        this.entity = Optional.absent();
        this.fieldType = field;
    }

    @Override
    public Field getFieldType() {
        return this.fieldType;
    }

    @Override
    public GameEntity getGameEntity() {
        // Guava's Optional.get throws IllegalStateException on an empty cell, so call
        // isBuildingPresent first.
        return this.entity.get();
    }

    @Override
    public void removeEntity() {
        this.entity = Optional.absent();
    }

    @Override
    public boolean canBuild() {
        return this.fieldType.isMutable();
    }

    @Override
    public void createEntity(final GameEntity newEntity) {
        // A cell never replaces its entity. An immutable field or an occupied cell raises
        // IllegalStateException, so the entity must be removed before building again.
        if (canBuild() && !isBuildingPresent()) {
            this.entity = Optional.of(newEntity);
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean isBuildingPresent() {
        return this.entity.isPresent();
    }

}
