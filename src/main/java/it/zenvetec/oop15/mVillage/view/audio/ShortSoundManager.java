package it.zenvetec.oop15.mVillage.view.audio;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.GraphicBuilding;
import it.zenvetec.oop15.mVillage.model.gameMap.WorldManager;
import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

import java.util.List;

/**
 * Class representing the logic of the sounds of the application.
 * 
 *
 */

public class ShortSoundManager {

    private final Audio audio;
    /**
     * Latch for the food warning: set after it plays, cleared once food recovers.
     */
    private volatile boolean playedOnce;
    /**
     * Food threshold: at or below 15 the warning sounds once.
     */
    private static final int FOODLOOS_RANGE = 15;

    /**
     * @param player
     *              - The Audio player, passed as {@link Audio}
     */
    public ShortSoundManager(final Audio player) {
        audio = player;
        playedOnce = false;
    }

    /**
    * This method plays the chosen effect sound.
    * 
    * @param building
    *                  - The chosen {@link GraphicBuilding} to be soundly represented.
    */
    public void playBuildingAudio(final GraphicBuilding building) {
        // CATHEDRAL shares CHURCH_SOUND. Buildings not listed make no sound.
        switch (building) {
        case CHURCH:
            audio.playShortSound(ShortTrack.CHURCH_SOUND);
            break;
        case FARM:
            audio.playShortSound(ShortTrack.FARM_SOUND);
            break;
        case QUARRY:
            audio.playShortSound(ShortTrack.QUARRY_SOUND);
            break;
        case CATHEDRAL:
            audio.playShortSound(ShortTrack.CHURCH_SOUND);
            break;
        case BREWERY:
            audio.playShortSound(ShortTrack.BREWERY_SOUND);
            break;
        case HOSPITAL:
            audio.playShortSound(ShortTrack.HOSPITAL_SOUND);
            break;
        case WELL:
            audio.playShortSound(ShortTrack.WELL_SOUND);
            break;
        case HOP_FIELD:
            audio.playShortSound(ShortTrack.HOP_SOUND);
            break;
        default:
            break;
        }
    }

    /**
     * This method plays the chosen tax sound.
     * 
     * @param tax
     *              - The chosen {@link TaxLevel} corresponding to the sound.
     */
    public void playTaxAudio(final TaxLevel tax) {
        switch (tax) {
        case LOW:
            audio.playShortSound(ShortTrack.LOW_TAX);
            break;
        case MEDIUM:
            audio.playShortSound(ShortTrack.MEDIUM_TAX);
            break;
        case HIGH:
            audio.playShortSound(ShortTrack.HIGH_TAX);
            break;
        default:
            break;
        }
    }

    /**
     * This method plays the sound of the exceptional event chosen.
     * 
     * @param event
     *              - The chosen {@link ExceptionalEvent}.
     */
    public void playExceptionalEventSound(final ExceptionalEvent event) {
        switch (event) {
        case FAMINE:
            // FAMINE plays the church-needed sound.
            audio.playShortSound(ShortTrack.CHURCHNEEDED_SOUND);
            break;
        case GOLD_THEFT:
            audio.playShortSound(ShortTrack.THIEFS_SOUND);
            break;
        case ELEMENT_THEFT:
            audio.playShortSound(ShortTrack.CRIME_SOUND);
            break;
        case PLAGUE:
            audio.playShortSound(ShortTrack.PLAGUE_SOUND);
            break;
        case PEOPLE_LEAVING:
            audio.playShortSound(ShortTrack.PEOPLELEAVE_SOUND);
            break;
        default:
            break;
        }
    }

    /**
     * This method plays the sound of the warning message for the food loss.
     * 
     * @param wm
     *            - The chosen WorldManager.
     */
    public void playFoodLossSound(final WorldManager wm) {
        // FOOD must be in the situation map, or unboxing the null value throws. Example: food goes
        // 20, 14, 12, 16, 10. The warning plays at 14 and 10; 12 is silent and 16 re-arms it.
        if (wm.getElementSituation().get(GameElement.FOOD) <= FOODLOOS_RANGE && !playedOnce) {
            playedOnce = true;
            audio.playShortSound(ShortTrack.FOODLOSS_SOUND);
        }
        if (wm.getElementSituation().get(GameElement.FOOD) > FOODLOOS_RANGE && playedOnce) {
            playedOnce = false;
        }
    }

    /**
     * This method sets the boolean of the warning food loss to false.
     */
    public void setPlayedOnceToFalse() {
        // Re-arms the warning, so the next low-food check plays it even if food never went above
        // 15.
        playedOnce = false;
    }

    /**
     * This method plays the sound of the resource needed.
     * 
     * @param gelem
     *            - The list of GameElement which are needed.
     */
    public void playLackResources(final List<GameElement> gelem) {
        // A single element that is not WOOD always plays the stone sound. An empty list or two or
        // more elements play the generic sound.
        if (gelem.size() == 1) {
            audio.playShortSound(gelem.contains(GameElement.WOOD) ? ShortTrack.WOODNEEDED_SOUND : ShortTrack.STONENEEDED_SOUND);
        } else {
            audio.playShortSound(ShortTrack.RESOURCENEEDED_SOUND);
        }
    }

}
