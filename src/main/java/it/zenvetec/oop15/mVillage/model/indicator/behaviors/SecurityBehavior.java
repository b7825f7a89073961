/*
 * When security is at level 0 to 3, sometimes lets thieves take gold from the treasury or iron
 * from the warehouse, chosen by a coin flip. The amount taken is a fraction of the current stock,
 * scaled by how far the level is below 4. Each path returns the matching event.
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
 * {@link EventBehavior} of {@link IndicatorEntity#SECURITY}. Check if a theft
 * happen and remove resources if the indicator is too low.
 */
final class SecurityBehavior implements EventBehavior {

    private static final int BURGLAR_INFLUENCE_QUOTIENT = 40;
    private static final int THEFT_THRESHOLD = 4;

    @Override
    public Optional<ExceptionalEvent> applyBehavior(final Map<GameElement, Map<Building, Integer>> summary,
            final Granary granary, final RawWarehouse genWarehouse, final PopolationHandler infoPop,
            final Treasury treasury, final Map<GameElement, Integer> indicatorSituation) {
        int chance = getChance(indicatorSituation, GameElement.SECURITY);
        // The odds are one in level * EVENT_PROB, with level 0 counted as 1, so lower security
        // means more frequent thefts.
        if (chance < THEFT_THRESHOLD && isHappening((chance > 0 ? chance : 1) * InitialGameSettings.EVENT_PROB)) {
            // isHappening(2) chooses gold or iron with even odds.
            final boolean chooseWarehouse = isHappening(2);
            if (chooseWarehouse) {
                // Gold lost is gold / 40 * (4 - level): 200 gold at level 1 gives 5 * 3 = 15.
                // Under 40 gold loses nothing, but GOLD_THEFT is still reported.
                final int goldTheft = treasury.getGoldQuantity().get(GameElement.GOLD) / BURGLAR_INFLUENCE_QUOTIENT
                        * (THEFT_THRESHOLD - chance);
                treasury.decreaseGold(goldTheft);
                return Optional.of(ExceptionalEvent.GOLD_THEFT);
            }
            // Only iron is taken, using the same formula as gold. It goes to decreaseValue as a
            // map with a single IRON entry.
            final int ironTheft = genWarehouse.getComputation().get(GameElement.IRON) / BURGLAR_INFLUENCE_QUOTIENT
                    * (THEFT_THRESHOLD - chance);
            final Map<GameElement, Integer> toDecreaseElements = new HashMap<>();
            toDecreaseElements.put(GameElement.IRON, ironTheft);
            genWarehouse.decreaseValue(toDecreaseElements);
            return Optional.of(ExceptionalEvent.ELEMENT_THEFT);

        }
        return Optional.empty();
    }
}
