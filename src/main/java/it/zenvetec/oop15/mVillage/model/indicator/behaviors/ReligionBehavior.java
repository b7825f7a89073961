/*
 * Turns the religion level into a famine (levels 0 to 4) or a gift (levels 8 to 10); levels 5 to 7
 * never change anything. A gift goes either to the granary or to the warehouse, chosen by a coin
 * flip. Every path returns at most one event.
 */
package it.zenvetec.oop15.mVillage.model.indicator.behaviors;

import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.InitialGameSettings;
import it.zenvetec.oop15.mVillage.model.resources.ContainerType;
import it.zenvetec.oop15.mVillage.model.resources.Granary;
import it.zenvetec.oop15.mVillage.model.resources.PopolationHandler;
import it.zenvetec.oop15.mVillage.model.resources.RawWarehouse;
import it.zenvetec.oop15.mVillage.model.resources.Treasury;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 
 * {@link EventBehavior} of {@link IndicatorEntity#GOD_BENEVOLENCE}. Check if
 * good or bad events occur and remove or add resources to the village.
 */
final class ReligionBehavior implements EventBehavior {

    private static final int GOD_INFLUENCE_PERCENT = 20;
    private static final int RESOURCE_GIFT = 20;
    private static final int BAD_EVENT_THRESHOLD = 5;
    private static final int GOOD_EVENT_THRESHOLD = 7;
    private static final int INDICATOR_LIMIT = 11;

    @Override
    public Optional<ExceptionalEvent> applyBehavior(final Map<GameElement, Map<Building, Integer>> summary,
            final Granary granary, final RawWarehouse genWarehouse, final PopolationHandler infoPop,
            final Treasury treasury, final Map<GameElement, Integer> indicatorSituation) {
        int chance = getChance(indicatorSituation, GameElement.RELIGION);
        // Famine odds are one in level * EVENT_PROB, with level 0 counted as 1.
        if (chance < BAD_EVENT_THRESHOLD) {
            if (isHappening((chance > 0 ? chance : 1) * InitialGameSettings.EVENT_PROB)) {
                // Food lost is food / 20 * (5 - level): 400 food at level 1 gives 20 * 4 = 80.
                // Under 20 food loses nothing.
                final int starvation = granary.getFoodQuantity().get(GameElement.FOOD) / GOD_INFLUENCE_PERCENT
                        * (BAD_EVENT_THRESHOLD - chance);
                granary.decreaseFood(starvation);
                return Optional.of(ExceptionalEvent.FAMINE);
            }
        } else {
            // Gift odds are one in (11 - level) * EVENT_PROB, so level 10 fires most often.
            if (chance > GOOD_EVENT_THRESHOLD && isHappening((INDICATOR_LIMIT - chance) * InitialGameSettings.EVENT_PROB)) {
                // isHappening(2) is true one time in two, splitting gifts evenly between food and
                // warehouse elements.
                final boolean chooseWarehouse = isHappening(2);
                if (chooseWarehouse) {
                    // The multiplier is level - 4, so 4 to 6: 400 food at level 9 gives 20 * 5 =
                    // 100. summary is passed on to addMoreFood.
                    final int gift = (granary.getFoodQuantity().get(GameElement.FOOD))
                            / GOD_INFLUENCE_PERCENT * (chance - 4);
                    granary.addMoreFood(gift, summary);
                    return Optional.of(ExceptionalEvent.GOD_FOOD_GIFT);
                }
                // Each element listed for GENERAL_WAREHOUSE gets a flat 20, whatever is already
                // stored. The count argument is the number of WAREHOUSE buildings under
                // ELEMENT_AREA, or 1 when none is recorded.
                final Map<GameElement, Integer> initialResource = new HashMap<>();
                ContainerType.GENERAL_WAREHOUSE.getElementContained().forEach(e -> initialResource.put(e,
                        RESOURCE_GIFT));
                genWarehouse.increaseValue(initialResource,
                        summary.get(GameElement.ELEMENT_AREA).getOrDefault(Building.WAREHOUSE, 1));
                return Optional.of(ExceptionalEvent.GOD_ELEMENT_GIFT);
            }
        }
        return Optional.empty();
    }
}
