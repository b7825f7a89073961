package it.zenvetec.oop15.mVillage.model.indicator.computingFunction;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.resources.ContainerType;

import java.util.Map;

/**
 * A standard implementation of an indicator function.
 * Make a comparation between the number of produced resources and
 * the population. Then, compute the indicator increase/decrease amount.
 * It will return a positive and not null value if the population can consume
 * quickly and without problems the approvigionement of products and raw materials.
 * 
 *
 */
public final class StandardFunction implements IndicatorFunction {
	
	/**
	 * Fixed so that serialized functions stay readable while the fields stay compatible.
	 */
	private static final long serialVersionUID = -1688269725473235962L;
	
	private static final double DECREASE_QUOTIENT = 0.75;
	private static final double INCREASE_QUOTIENT = 0.5;
	
	private static final int THRESHOLD = 2;
	
	private final int popThresholdMultiplier;
	
	/**
	 * A larger multiplier means a larger population is needed before decreases apply. EASY waits
	 * longest and HARD shortest.
	 */
	private static enum FunctionSettings {
		
		EASY(7), MEDIUM(4), HARD(2);
		
		private final int popThresholdMultiplier;
		
		private FunctionSettings(final int multiplier) {
			this.popThresholdMultiplier = multiplier;
		}
		
		public int getPopThresholdMultiplier() {
			return this.popThresholdMultiplier;
		}
		
	}
	
	/**
	 * @return the IndicatorFunction for the easy game level
	 */
	public static IndicatorFunction getEasyGameComputingFunction() {
		return new StandardFunction(FunctionSettings.EASY.getPopThresholdMultiplier());
	}
	
	/**
	 * @return the IndicatorFunction for the medium game level
	 */
	public static IndicatorFunction getMediumGameComputingFunction() {
		return new StandardFunction(FunctionSettings.MEDIUM.getPopThresholdMultiplier());
	}
	
	/**
	 * @return the IndicatorFunction for the hard game level
	 */
	public static IndicatorFunction getHardGameComputingFunction() {
		return new StandardFunction(FunctionSettings.HARD.getPopThresholdMultiplier());
	}
	
	private StandardFunction(final int multiplier) {
		this.popThresholdMultiplier = multiplier;
	}
	
	
	@Override
	public int computeIndicatorIncrease(final int popolationAmount, Map<Building, Integer> summaryBuildings) {
		// Every key must be a producing building. Optional.get() throws for WAREHOUSE and GRANARY,
		// whose quantity is empty.
		int idealProduction = summaryBuildings.entrySet().stream()
										  .mapToInt(x->(x.getKey().getQuantityProduce().get() * x.getValue()))
										  .sum();
		// Equal to (capacity + 1) * production - population, so it is positive when production
		// outpaces the population.
		int delta = -(popolationAmount - (ContainerType.HOUSE.getCapacity() + 1) * idealProduction);
		int toReturnDelta = this.computeLimitedDelta(delta, popolationAmount);
		// Negative results become 0 while the population is below (capacity + 1) * multiplier, so
		// a small city never loses points.
		return (toReturnDelta >= 0) ? toReturnDelta 
									: (popolationAmount < (ContainerType.HOUSE.getCapacity() + 1) * popThresholdMultiplier)? 0 
																														    : toReturnDelta;
	}
	
	private int computeLimitedDelta(final int initialDelta, final int popolationAmount) {
		// Deltas from -2 to 2 give 0. Decreases are divided by a 0.75 factor and increases by 0.5,
		// so a surplus moves faster than an equal deficit. The int cast truncates toward zero.
		if (initialDelta < - THRESHOLD) {
			return (int) (initialDelta / ((ContainerType.HOUSE.getCapacity() + 1) * DECREASE_QUOTIENT));
		} else if (initialDelta > THRESHOLD) {
			return (int) (initialDelta / ((ContainerType.HOUSE.getCapacity() + 1) * INCREASE_QUOTIENT));
		} else {
			return 0;
		}
	}
	
}
