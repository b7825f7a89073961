/*
 * Stores and restores game state with Java object serialization, one file per Saving slot under
 * SysInfo.MEDIEVAL_FOLDER, named by the slot's path. saveGame writes four objects in a fixed order
 * and loadGame reads them back in that same order, checking each type. getSaving reports which
 * slots have a file, while loadFromDefaultMap reads a starting map matrix from a classpath
 * resource instead of the folder. saveGame and getSaving both create the folder first, so they
 * also work before any game was saved.
 */
package it.zenvetec.oop15.mVillage.controller.saving;

import it.zenvetec.oop15.mVillage.controller.utilities.SysInfo;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.gameMap.MatrixComponent;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManagerImpl;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.utilities.Pair;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.stream.Stream;

/**
 * Class implementing {@link Save}.
 *
 */
public class SaveImpl implements Save {

    /*
     * A scheme of saving:
     * [WorldManagerImpl.Memento]
     * [String]
     * [InitialRawMap]
     * [Pair<TaxLevel, SalaryLevel>]
     */
    @SuppressWarnings("unchecked")
    @Override
    public GameAttributes loadGame(final Saving choosedSaving) {
        // Any file in the folder makes this true, not only the requested slot; with a missing or
        // empty folder an IllegalStateException is thrown instead.
        if (areSavingPresent(SysInfo.MEDIEVAL_FOLDER)) {
            WorldManagerImpl.Memento memento = null;
            String username = "";
            InitialRawMap chosenMap = null;
            Pair<TaxLevel, SalaryLevel> economy = null;
            try (ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(new FileInputStream(
                    SysInfo.MEDIEVAL_FOLDER + choosedSaving.getPath())))) {
                // Each of the four reads must match the type saveGame wrote at that position; a
                // mismatch throws CorruptedFileException, which the catch below only prints.
                Object obj = ois.readObject();
                if (!(obj instanceof WorldManagerImpl.Memento)) {
                    throw new CorruptedFileException("Saving" + choosedSaving.getPath());
                }
                memento = (WorldManagerImpl.Memento) obj;
                obj = ois.readObject();
                if (!(obj instanceof String)) {
                    throw new CorruptedFileException("Saving" + choosedSaving.getPath());
                }
                username = (String) obj;
                obj = ois.readObject();
                if (!(obj instanceof InitialRawMap)) {
                    throw new CorruptedFileException("Saving" + choosedSaving.getPath());
                }
                chosenMap = (InitialRawMap) obj;
                obj = ois.readObject();
                if (!(obj instanceof Pair<?, ?>)) {
                    throw new CorruptedFileException("Saving" + choosedSaving.getPath());
                }
                // Only the raw Pair type can be checked at run time, so the TaxLevel and
                // SalaryLevel element types are not verified here.
                economy = (Pair<TaxLevel, SalaryLevel>) obj;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Also reached after a failed read; any field still null then makes build throw
            // IllegalStateException, for example a file holding just the memento leaves chosenMap
            // null.
            return new GameAttributes.Builder().memento(memento).name(username).map(chosenMap).economy(economy)
                    .build();
        }
        throw new IllegalStateException();
    }

    @Override
    public void saveGame(final Saving slot, final GameAttributes toSave) {
        createSavingFolder(SysInfo.MEDIEVAL_FOLDER);
        try (ObjectOutputStream oos = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(
                SysInfo.MEDIEVAL_FOLDER + slot.getPath())))) {
            // This write order must match the read order in loadGame, which checks each position
            // by type.
            oos.writeObject(toSave.getMemento());
            oos.writeObject(toSave.getUsername());
            oos.writeObject(toSave.getUserMap());
            oos.writeObject(toSave.getEconomy());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<List<MatrixComponent>> loadFromDefaultMap(final InitialRawMap map) {
        // Stays empty when the object read is not a List or when an IOException or
        // ClassNotFoundException occurs, so those cases return an empty matrix.
        List<List<MatrixComponent>> matrix = Collections.emptyList();
        try (ObjectInputStream ois = new ObjectInputStream(new BufferedInputStream(SaveImpl.class.getResourceAsStream(map
                .getPathMap())))) {
            Object obj = ois.readObject();
            if (obj instanceof List) {
                matrix = (List<List<MatrixComponent>>) obj;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return matrix;
    }

    @Override
    public List<Saving> getSaving() {
        // Creating the folder first gives listFiles a directory to list.
        createSavingFolder(SysInfo.MEDIEVAL_FOLDER);
        List<String> list = new ArrayList<>();
        List<Saving> toReturn = new LinkedList<>();
        final File dir = new File(SysInfo.MEDIEVAL_FOLDER);
        for (File saving : dir.listFiles()) {
            list.add(saving.getName());
        }
        // Slots come back in Saving declaration order, and files whose names match no slot path
        // are ignored.
        for (final Saving saves : Saving.values()) {
            if (list.contains(saves.getPath())) {
                toReturn.add(saves);
            }
        }
        return toReturn;
    }

    private boolean areSavingPresent(final String path) {
        // Counts every entry in the directory; a missing folder makes Files.list throw, which
        // leaves the count at zero.
        long presentFile = 0;
        try {
            try (Stream<Path> files = Files.list(Paths.get(path))) {
                presentFile = files.count();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return presentFile > 0;
    }

    private void createSavingFolder(final String path) {
        final File folder = new File(path);
        // mkdirs also creates any missing parent folders.
        if (!folder.exists()) {
            try {
                folder.mkdirs();
            } catch (SecurityException e) {
                e.printStackTrace();
            }
        }
    }
}
