package it.zenvetec.oop15.mVillage.model.indicator.behaviors;

import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.resources.Granary;
import it.zenvetec.oop15.mVillage.model.resources.PopolationHandler;
import it.zenvetec.oop15.mVillage.model.resources.RawWarehouse;
import it.zenvetec.oop15.mVillage.model.resources.Treasury;

import java.security.SecureRandom;
import java.util.Map;
import java.util.Optional;

/**
 * 
 * A functional interface to describe the behavior fired by an indicator.
 */
public interface EventBehavior {

    /**
     * Apply the influence of the indicator maybe levels it has. It will change
     * model components based on the indicator score.
     * 
     * @param summary            a summary of buildings possessed by player
     * @param playerGranary      the granary containing food resource
     * @param playerWarehouse    the warehouse containing iron, stone and wood
     *                           resource
     * @param populationAvaiable the information about unemployed population
     * @param treasury           a treasury containing gold
     * @param indicatorSituation the actual indicator scores
     * @return an exceptional event described by a string to appear in the log area
     */
    Optional<ExceptionalEvent> applyBehavior(Map<GameElement, Map<Building, Integer>> summary, Granary playerGranary,
            RawWarehouse playerWarehouse, PopolationHandler populationAvaiable, Treasury treasury,
            Map<GameElement, Integer> indicatorSituation);

    /**
     * Method to compute the level of an indicator, as its score divided by 10.
     * 
     * @param indicatorSituation a map describing indicators scores
     * @param indicatorType      the type of indicator which compute chance
     * @return the indicator score divided by 10
     */
    default int getChance(final Map<GameElement, Integer> indicatorSituation, final GameElement indicatorType) {
        // Integer division maps scores 0..100 to levels 0..10, and only a score of 100 reaches 10.
        // Throws NullPointerException if the element has no entry.
        return indicatorSituation.get(indicatorType) / 10;
    }

    /**
     * A method to determine if an event will happen, with a probability of one
     * out of the given number.
     * 
     * @param chance the inverse probability to apply the influence, forced to 1
     *               if it is less than 1
     * @return true if the event happen, false otherwise
     */
    default boolean isHappening(final int chance) {
        final SecureRandom randomGenerator = new SecureRandom();
        // nextInt needs a positive bound, so non-positive input becomes 1, which always returns
        // true. A bound of 4 gives a 1-in-4 chance. Any value of 1 or less makes the event
        // certain.
        if (randomGenerator.nextInt(chance > 0 ? chance : 1) == 0) {
            return true;
        }
        return false;
    }
}
