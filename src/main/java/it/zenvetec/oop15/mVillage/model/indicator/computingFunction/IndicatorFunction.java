package it.zenvetec.oop15.mVillage.model.indicator.computingFunction;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;

import java.io.Serializable;
import java.util.Map;

/**
 * An indicator function compute the increase (or decrease)
 * amount for a particular indicator, taking in account:
 * <ul>
 *  <li> the number of available workers </li>
 *  <li> the buildings in the city </li>
 * </ul>
 * 
 *
 */
public interface IndicatorFunction extends Serializable {
	
	/**
	 * Compute the increase amount of an indicator,
	 * based on actual available worker {@literal and} actual summary building set.
	 * 
	 * @param popolationAmount
	 * 							the number of workers
	 * @param summaryBuildings
	 * 							an unmodifiable map, representing the summary of the current buildings
	 * 							in the city (each building with its quantity).
	 * @return
	 * 			the computed increase value. It has to be multiplied by
	 * 			the indicator
	 */
	int computeIndicatorIncrease(final int popolationAmount, final Map<Building, Integer> summaryBuildings);

}
