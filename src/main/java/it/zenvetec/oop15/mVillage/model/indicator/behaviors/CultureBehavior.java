/*
 * When the culture level is 8 or more, sometimes adds to each raw warehouse element a share of its
 * current amount and reports GREAT_CULTURE. Otherwise it leaves the warehouse untouched and
 * returns an empty Optional.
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

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 
 * {@link EventBehavior} of {@link IndicatorEntity#CULTURE}. Check if the
 * culture boosts production and add resources to the warehouse if the indicator
 * is high enough.
 */
final class CultureBehavior implements EventBehavior {

    private static final int PRODUCTION_INCREMENT = 20;
    private static final int THRESHOLD_INCREMENT = 7;
    private static final int INDICATOR_LIMIT = 11;

    @Override
    public Optional<ExceptionalEvent> applyBehavior(final Map<GameElement, Map<Building, Integer>> summary,
            final Granary granary, final RawWarehouse genWarehouse, final PopolationHandler infoPop,
            final Treasury treasury, final Map<GameElement, Integer> indicatorSituation) {
        // The level is the score divided by 10, so 0..10 while scores stay in 0..100.
        int chance = getChance(indicatorSituation, GameElement.CULTURE);
        // Fires only at levels 8, 9 and 10, with odds of one in (11 - level) * EVENT_PROB: level
        // 10 gives one in EVENT_PROB, and level 8 gives one in 3 * EVENT_PROB.
        if (chance > THRESHOLD_INCREMENT && isHappening((INDICATOR_LIMIT - chance) * InitialGameSettings.EVENT_PROB)) {
            final Map<GameElement, Integer> toIncreaseElements = new HashMap<>();
            genWarehouse.getComputation().entrySet()
                    .forEach(e -> {
                        // Division comes before multiplication: 130 iron at level 9 gives 130 / 20
                        // = 6, times 2 = 12. Amounts under 20 add nothing.
                        final int gift = e.getValue() / PRODUCTION_INCREMENT * (chance - THRESHOLD_INCREMENT);
                        toIncreaseElements.put(e.getKey(), gift);
                    });
            // The second argument is the WAREHOUSE count under ELEMENT_AREA, or 1 when none is
            // recorded. summary must contain ELEMENT_AREA, or get returns null and this throws.
            genWarehouse.increaseValue(toIncreaseElements,
                    summary.get(GameElement.ELEMENT_AREA).getOrDefault(Building.WAREHOUSE, 1));
            return Optional.of(ExceptionalEvent.GREAT_CULTURE);
        }
        return Optional.empty();
    }
}
