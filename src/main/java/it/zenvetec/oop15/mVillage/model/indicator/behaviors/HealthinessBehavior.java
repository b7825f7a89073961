/*
 * When the health level is below 5, sometimes removes part of the unemployed population and
 * reports PLAGUE. The lower the level, the more often this happens and the more people die.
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
 * {@link EventBehavior} of {@link IndicatorEntity#PUBLIC_HEALTH}. Check if the
 * plague happen and remove population if the indicator is too low.
 */
final class HealthinessBehavior implements EventBehavior {

    private static final int DEAD_QUOTIENT = 7;
    private static final int DEATH_THRESHOLD = 5;

    @Override
    public Optional<ExceptionalEvent> applyBehavior(final Map<GameElement, Map<Building, Integer>> summary,
            final Granary granary, final RawWarehouse genWarehouse, final PopolationHandler infoPop,
            final Treasury treasury, final Map<GameElement, Integer> indicatorSituation) {
        int chance = getChance(indicatorSituation, GameElement.HEALTHINESS);
        // The odds are one in level * EVENT_PROB, with level 0 treated as 1: levels 0 and 1 give
        // one in EVENT_PROB, and level 4 gives one in 4 * EVENT_PROB.
        if (chance < DEATH_THRESHOLD && isHappening((chance > 0 ? chance : 1) * InitialGameSettings.EVENT_PROB)) {
            // Deaths are unemployed / 7 * (5 - level): 70 unemployed at level 2 gives 10 * 3 = 30.
            // Fewer than 7 unemployed gives 0 deaths, but PLAGUE is still reported.
            final int plague = infoPop.getComputation().get(GameElement.UNEMPLOYED_POPULATION) / DEAD_QUOTIENT
                    * (DEATH_THRESHOLD - chance);
            infoPop.removePeople(plague);
            return Optional.of(ExceptionalEvent.PLAGUE);
        }
        return Optional.empty();
    }
}
