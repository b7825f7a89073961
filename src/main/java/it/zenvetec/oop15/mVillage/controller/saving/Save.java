package it.zenvetec.oop15.mVillage.controller.saving;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.InitialRawMap;
import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Saving;
import it.zenvetec.oop15.mVillage.model.gameMap.MatrixComponent;

import java.util.List;

/**
 * Interface to write/read files about {@link GameAttributes}.
 * 
 *
 */
public interface Save {
    /**
     * @param choosedSaving which contain data to load
     * @return the loaded {@link GameAttributes}
     */
    GameAttributes loadGame(Saving choosedSaving);

    /**
     * @param slot saving of choice
     * @param toSave value to save
     */
    void saveGame(Saving slot, GameAttributes toSave);

    /**
     * @param map default map
     * @return list of list of components
     */
    List<List<MatrixComponent>> loadFromDefaultMap(InitialRawMap map);

    /**
     * @return a list of already seted saving (file)
     */
    List<Saving> getSaving();
}
