package it.zenvetec.oop15.mVillage.model.gameMap;

import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.InitialGameSettings;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.model.resources.ResourceManager;
import it.zenvetec.oop15.mVillage.model.resources.ResourceManagerImpl;
import it.zenvetec.oop15.mVillage.model.resources.SpecialResourceManager;
import it.zenvetec.oop15.mVillage.utilities.Pair;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.SerializationUtils;

/**
 * This is the implementation of the central structure, that contains the reference of the matrix composed by the a particular
 * type of {@link MatrixComponent}. It uses it also to manages the resources of the match. </br>
 * WorldManagerImpl is the engine of the game, which manages all the interaction.
 * 
 *
 * 
 * @Postcondition when a method of creation is invoked, the WorldManageImpl will be able to change the state is accepting the
 *                operation, and consequently will update all the resources necessary.
 */
public final class WorldManagerImpl implements WorldManager {

    /**
     * It's the matrix, which represents this world. It's a matrix of {@link MatrixComponent}, which represents the structure of
     * the map of the game and at the same time indicates if a user can interact with it, by putting a graphic entity.
     */
    private final List<List<MatrixComponent>> matrix;
    /**
     * It's an ResourceManager it's initializes when a new WorldManager is created, with the choosen {@link DifficultyLevel}.
     */
    private final ResourceManager manager;
    /**
     * It's a map which associates to each active {@link Building} , the positions in the matrix that is present in.
     */
    private final Map<Building, LinkedList<Pair<Integer, Integer>>> buildingPos;

    /**
     * Constructor of a WorldImpl, it stores the reference of the matrix, and it allocate a new ResourceManager of a Special type ,
     * which complies to the rules of the choosen difficult level.
     * 
     * @param chosenMap
     *            : the matrix used by this WorldManager;
     * @param choosenDifficult
     *            : the {@link DifficultyLevel} choosen by the player.
     */
    private WorldManagerImpl(final List<List<MatrixComponent>> chosenMap, final DifficultyLevel choosenDifficult) {
        this.manager = new SpecialResourceManager(new ResourceManagerImpl(Objects.requireNonNull(choosenDifficult)));
        this.buildingPos = new EnumMap<>(Building.class);
        // The map must be exactly N_ROW rows of N_COL cells. Later index checks such as the bounds
        // in checkBuildRules depend on this.
        if (Objects.requireNonNull(chosenMap).size() != InitialGameSettings.N_ROW) {
            throw new IllegalArgumentException();
        }
        chosenMap.stream().forEach(c -> {
            if (c.size() != InitialGameSettings.N_COL) {
                throw new IllegalArgumentException();
            }
        });
        this.matrix = chosenMap;
        for (Building b : Building.values()) {
            buildingPos.put(b, new LinkedList<>());
        }
    }

    /**
     * This constructor is used when a {@link Memento} must be retrieved. It uses the previous structure.
     * 
     * @param toInsert
     *            : the {@link Memento}'s matrix which will be used
     * @param loadedManager
     *            : the {@link Memento}'s {@link ResourceManager}
     */
    private WorldManagerImpl(final List<List<MatrixComponent>> toInsert, final ResourceManager loadedManager) {
        if (toInsert.size() != InitialGameSettings.N_ROW) {
            throw new IllegalArgumentException();
        }
        toInsert.stream().forEach(c -> {
            if (c.size() != InitialGameSettings.N_COL) {
                throw new IllegalArgumentException();
            }
        });
        this.matrix = Objects.requireNonNull(toInsert);
        this.manager = Objects.requireNonNull(loadedManager);
        this.buildingPos = new EnumMap<>(Building.class);
        for (Building b : Building.values()) {
            buildingPos.put(b, new LinkedList<>());
        }
        // Positions are not stored in the Memento, so the index is rebuilt from the loaded cells.
        // Only active entities are indexed, which matches the rule kept by changeState.
        resumeBuildingPos();
    }

    /**
     * @param chosenMap
     *            the matrix to be used in this match
     * @param choosenDifficult
     *            the difficult chosen from the player
     * @return a new {@link WorldManagerImpl}
     */
    public static WorldManager startNewGame(final List<List<MatrixComponent>> chosenMap, final DifficultyLevel choosenDifficult) {
        return new WorldManagerImpl(chosenMap, choosenDifficult);
    }

    /**
     * @param savedState
     *            : the previous game saved to load
     * @return a new WorldManagerImpl which is the one of a previous saved game
     */
    public static WorldManager startLoadedGame(final Memento savedState) {
        return new WorldManagerImpl(savedState.getMatrix(), savedState.getManager());
    }

    /**
     * The checks run in a fixed order, so a cell that fails several of them reports only the first
     * failure. Resources are committed by addNewBuilding only after every check has passed.
     * Coordinates outside 0..49 throw IndexOutOfBoundsException.
     */
    @Override
    public BuildValue createBuilding(final int posX, final int posY, final Building toBuild) {
        if (!matrix.get(posX).get(posY).canBuild()) {
            return BuildValue.NON_EDITABLE_CELL;
        }
        if (toBuild.isRulesPresent() && !(checkBuildRules(posX, posY, toBuild))) {
            return BuildValue.WRONG_PLACE;
        }
        if (checkPresence(posX, posY)) {
            return BuildValue.OCCUPIED_CELL;
        }
        BuildValue returned = manager.checkBuildingCost(toBuild);
        switch (returned) {
        case NOT_ENOUGH_POP:
            return BuildValue.NOT_ENOUGH_POP;
        case NOT_ENOUGH_RESOURCE:
            return BuildValue.NOT_ENOUGH_RESOURCE;
        // This also covers any value from checkBuildingCost other than the two shortages, not only
        // OK_OPERATION.
        default:
            manager.addNewBuilding(toBuild);
            matrix.get(posX).get(posY).createEntity(new PrimaryEntity(toBuild));
            // Added at the front, so disableListOfBuilding later picks the most recently placed or
            // re-enabled building of this type.
            buildingPos.get(toBuild).addFirst(new Pair<>(posX, posY));
            return BuildValue.OK_OPERATION;
        }
    }

    @Override
    public MatrixComponent getContent(final int posX, final int posY) {
        // Returns a serialized deep copy, so changes made by the caller never reach the map.
        // Writes go through matrix directly.
        return SerializationUtils.clone(matrix.get(posX).get(posY));
    }

    @Override
    public BuildValue removeBuilding(final int posX, final int posY) {
        if (!checkPresence(posX, posY)) {
            throw new IllegalStateException();
        }
        GameEntity temp = getContent(posX, posY).getGameEntity();
        // An inactive building has already been released from the manager and dropped from the
        // index, so only an active one is released here.
        if (temp.isActive()) {
            manager.removedBuilding(temp.getPresentBuilding());
            changeState(false, temp.getPresentBuilding(), posX, posY);
            // Losing a house can leave population short. The manager then lists buildings that
            // must be switched off.
            if (temp.getPresentBuilding() == Building.HOUSE) {
                disableListOfBuilding(manager.getBuildingToDisable());
            }
        }
        // The entity is removed last, because changeState reads it from the cell and would throw
        // once the cell is empty.
        matrix.get(posX).get(posY).removeEntity();
        return BuildValue.OK_OPERATION;

    }

    @Override
    public BuildValue setStateBuilding(final int posX, final int posY, final boolean value) {
        if (!checkPresence(posX, posY)) {
            throw new IllegalStateException();
        }
        GameEntity temp = getContent(posX, posY).getGameEntity();
        // Asking for the state a building already has changes nothing and still returns
        // OK_OPERATION.
        if (value) {
            if (!temp.isActive()) {
                // Enabling can be refused for lack of population. Disabling below is never
                // refused.
                if (manager.changedStateBuilding(true, temp.getPresentBuilding()) == BuildValue.NOT_ENOUGH_POP) {
                    return BuildValue.NOT_ENOUGH_POP;
                }
                changeState(true, temp.getPresentBuilding(), posX, posY);
            }

        } else {
            if (temp.isActive()) {
                manager.changedStateBuilding(false, temp.getPresentBuilding());
                changeState(false, temp.getPresentBuilding(), posX, posY);
                if (temp.getPresentBuilding() == Building.HOUSE) {
                    disableListOfBuilding(manager.getBuildingToDisable());
                }
            }
        }

        return BuildValue.OK_OPERATION;
    }

    @Override
    public List<List<MatrixComponent>> getMatrix() {

        // The lists are read-only views, but the cells inside are the live objects.
        return Collections.unmodifiableList(matrix.stream().map(x -> Collections.unmodifiableList(x))
                .collect(Collectors.toList()));
    }

    @Override
    public void setTaxLevel(final TaxLevel level) {
        manager.setTaxLevel(level);

    }

    @Override
    public TaxLevel getTaxLevel() {

        return manager.getTaxLevel();
    }

    @Override
    public void setSalaryLevel(final SalaryLevel level) {
        manager.setSalaryLevel(level);
    }

    @Override
    public SalaryLevel getSalaryLevel() {
        return manager.getSalaryLevel();
    }

    @Override
    public Map<GameElement, Integer> getElementSituation() {
        return manager.getElementSituation();
    }

    @Override
    public void computeElementSituation() {
        // Buildings are disabled only after the new computation, because the list to disable comes
        // from it.
        manager.doNewComputation();
        List<Building> toDisable = manager.getBuildingToDisable();
        disableListOfBuilding(toDisable);
    }

    private ResourceManager getManager() {
        // A serialized copy, so the saved manager does not change as play continues.
        return SerializationUtils.clone(manager);
    }

    @Override
    public Map<GameElement, Integer> getIndicatorSituation() {
        return manager.getIndicatorSituation();
    }

    @Override
    public List<ExceptionalEvent> getOccuredEvents() {
        return manager.getOccuredEvents();
    }

    @Override
    public Memento createMemento() {
        // A serialized copy of the matrix and the manager, so the save point does not change as
        // play continues.
        return SerializationUtils.clone(new Memento(getMatrix(), getManager()));
    }

    /**
     * @param value
     *            : state to set
     * @param toChange
     *            : building to change state
     * @param posX
     *            : x position in matrix
     * @param posY
     *            : y position in matrix
     * @Requires posX and posY must be a valid position in matrix
     */
    private synchronized void changeState(final boolean value, final Building toChange, final int posX, final int posY) {
        // buildingPos must hold exactly the active buildings. Disabling a position that is not
        // indexed throws IllegalStateException. Enabling does not check for duplicates; callers
        // only enable an inactive entity.
        if (!value) {
            if (!buildingPos.get(toChange).contains(new Pair<>(posX, posY))) {
                throw new IllegalStateException();
            }
            buildingPos.get(toChange).remove(new Pair<>(posX, posY));
        } else {
            buildingPos.get(toChange).addFirst(new Pair<>(posX, posY));
        }
        matrix.get(posX).get(posY).getGameEntity().setState(value);
    }

    /**
     * Allocate the active {@link Building} and their position on the loaded matrix , inside the current structure.
     */
    private void resumeBuildingPos() {
        int i = 0, j = 0;
        for (List<MatrixComponent> row : matrix) {
            j = 0;
            for (MatrixComponent cell : row) {
                // Cells are appended in row-major order, so right after a load the first position
                // per type is the lowest row, then column.
                if (cell.isBuildingPresent() && cell.getGameEntity().isActive()) {
                    buildingPos.get(cell.getGameEntity().getPresentBuilding()).add(new Pair<>(i, j));
                }
                j++;
            }
            i++;
        }
    }

    /**
     * @param posX
     *            : x position in matrix
     * @param posY
     *            : y position in matrix
     * @return if a building is present in that cell
     * @Requires posX and posY must be a valid position in matrix
     */
    private boolean checkPresence(final int posX, final int posY) {
        return matrix.get(posX).get(posY).isBuildingPresent();
    }

    /**
     * @param posX
     *            : x position in matrix
     * @param posY
     *            : y position in matrix
     * @param toBuild
     *            : building to compute
     * @return if one of the surrounding cells has the field required by the building
     * @Requires posX and posY must be a valid position in matrix
     */
    private boolean checkBuildRules(final int posX, final int posY, final Building toBuild) {
        // Scans the 3x3 block around the cell, excluding the centre and clipped to rows and
        // columns 0..49. For example, (0,49) checks only (0,48), (1,48) and (1,49). One neighbour
        // with the required field is enough.
        for (int i = posX - 1; i <= posX + 1 && i < InitialGameSettings.N_ROW; i++) {
            if (i >= 0) {
                for (int j = posY - 1; j <= posY + 1 && j < InitialGameSettings.N_COL; j++) {
                    if (j >= 0 && (i != posX || j != posY)) {
                        if (matrix.get(i).get(j).getFieldType().equals(toBuild.getFieldRules())) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Disable the first occurrence of the input type of {@link Building} in the map.
     * 
     * @param toDisable
     *            : list of {@link Building} to disable
     */
    private void disableListOfBuilding(final List<Building> toDisable) {
        // Each listed building turns off the first indexed position of its type. A type with no
        // active position makes getFirst throw NoSuchElementException.
        if (!toDisable.isEmpty()) {
            toDisable.forEach(e -> {
                Pair<Integer, Integer> temp = buildingPos.get(e).getFirst();
                changeState(false, e, temp.getX(), temp.getY());
            });
        }
    }

    /**
     * Static class which represents an instant of the game match. It will be the only to access to {@link WorldManagerImpl}
     * variables for the save.
     *
     */
    public static final class Memento implements Serializable {

        /**
         * The Memento is serialized for saves, so this value must stay fixed for saved games to
         * load.
         */
        private static final long serialVersionUID = 9094991173910053112L;

        /*
         * Represents the actual matrix in the match that is saved. It's a final variable, for the incapsulation.
         */
        private final List<List<MatrixComponent>> matrix;

        /*
         * Represents the actual manager. It's a final reference.
         */
        private final ResourceManager manager;

        /**
         * The creation is private inside the WorldManager.
         * 
         * @param matrixState
         *            the matrix of the {@link WorldManager} , which is the saved instant
         * 
         * @param managerState
         *            the actual status of the {@link WorldManager} to be saved
         */
        private Memento(final List<List<MatrixComponent>> matrixState, final ResourceManager managerState) {
            // The constructor and getters are private, so only WorldManagerImpl can create a
            // Memento or read it back.
            this.matrix = matrixState;
            this.manager = managerState;
        }

        /*
         * @return the matrix of the match
         */
        private List<List<MatrixComponent>> getMatrix() {
            return matrix;
        }

        /*
         * @return the manager of the match
         */
        private ResourceManager getManager() {
            return manager;
        }
    }

}
