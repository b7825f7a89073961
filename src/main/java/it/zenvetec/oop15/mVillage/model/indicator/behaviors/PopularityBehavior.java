/*
 * When popularity is at level 0 to 2, sometimes removes a few unemployed people and reports
 * PEOPLE_LEAVING. Both how often this happens and how many leave grow as the level falls.
 */
package it.zenvetec.oop15.mVillage.model.indicator.behaviors;

import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.InitialGameSettings;
import it.zenvetec.oop15.mVillage.model.resources.Granary;
import it.zenvetec.oop15.mVillage.model.resources.PopolationHandler;
import it.zenvetec.oop15.mVillage.model.resources.RawWarehouse;
import it.zenvetec.oop15.mVillage.model.resources.Treasury;

import java.util.Map;
import java.util.Optional;

/**
 * 
 * {@link EventBehavior} of {@link IndicatorEntity#POPULARITY}. Check if people
 * leaving and remove population if the indicator is too low.
 */
final class PopularityBehavior implements EventBehavior {

    private static final int LEAVES_THRESHOLD = 3;

    @Override
    public Optional<ExceptionalEvent> applyBehavior(final Map<GameElement, Map<Building, Integer>> summary,
            final Granary granary, final RawWarehouse genWarehouse, final PopolationHandler infoPop,
            final Treasury treasury, final Map<GameElement, Integer> indicatorSituation) {
        int chance = getChance(indicatorSituation, GameElement.POPULARITY);
        // The odds are one in level * EVENT_PROB, with level 0 counted as 1, so levels 0 and 1 are
        // equally likely to fire.
        if (chance < LEAVES_THRESHOLD && isHappening((chance > 0 ? chance : 1) * InitialGameSettings.EVENT_PROB)) {
            // Asks for 3 - level people: level 0 gives 3 and level 2 gives 1.
            if (infoPop.isPopolationAvailable(LEAVES_THRESHOLD - chance)) {
                infoPop.removePeople(LEAVES_THRESHOLD - chance);
            } else {
                // If that many are not available, every unemployed person is removed instead, so
                // PEOPLE_LEAVING is reported even when fewer people leave.
                infoPop.removePeople(infoPop.getComputation().get(GameElement.UNEMPLOYED_POPULATION));
            }
            return Optional.of(ExceptionalEvent.PEOPLE_LEAVING);
        }
        return Optional.empty();

    }
}
