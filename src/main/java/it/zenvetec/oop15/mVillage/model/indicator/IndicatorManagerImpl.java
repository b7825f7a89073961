/*
 * Keeps a score for every GameElement whose object type is INDICATOR, all starting at the value
 * given to the constructor. Each call to computeIndicatorLevel walks the IndicatorEntity values,
 * asks the injected IndicatorFunction for a change based on the unemployed population and that
 * element's building map, and stores the old score plus the change, clamped to 0..100. Popularity
 * also adds the tax and salary deltas. getIndicators returns a read-only view of the same map, so
 * callers see later updates.
 */
package it.zenvetec.oop15.mVillage.model.indicator;

import it.zenvetec.oop15.mVillage.model.indicator.computingFunction.IndicatorFunction;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.Type;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 
 * Default implementation of {@link IndicatorManager}.
 * 
 */
public class IndicatorManagerImpl implements IndicatorManager {

    private static final long serialVersionUID = 123490456014427543L;

    private final Map<GameElement, Integer> indicatorStats;
    private final IndicatorFunction computingFunction;

    /**
     * 
     * Constructor to initialize the manager.
     * 
     * @param function a function to compute indicator score
     * @param initialValue the initial value of indicators
     */
    public IndicatorManagerImpl(final IndicatorFunction function, final int initialValue) {
        this.computingFunction = function;
        // Only INDICATOR-typed elements get an entry, so every IndicatorEntity's element must be
        // among them; otherwise get returns null in computeIndicatorLevel and unboxing throws
        // NullPointerException.
        this.indicatorStats = new EnumMap<>(GameElement.class);
        for (GameElement element : GameElement.values()) {
            if (element.getObjectType().equals(Type.INDICATOR)) {
                this.indicatorStats.put(element, initialValue);
            }
        }
    }

    @Override
    public void computeIndicatorLevel(final TaxLevel level, final SalaryLevel salaryLvl, final int popAmount,
            final Map<GameElement, Map<Building, Integer>> summaryBuildings) {
        int deltaIndicator;
        int oldValue;
        for (IndicatorEntity indicator : IndicatorEntity.values()) {
            // oldValue is read once, before any replace, so the popularity branch below starts
            // again from the unclamped old score.
            oldValue = this.indicatorStats.get(indicator.getElementRelationed());
            deltaIndicator = this.computingFunction.computeIndicatorIncrease(popAmount,
                    summaryBuildings.get(indicator.getElementRelationed()));
            // Clamps to 0..100: an old score of 95 with a change of +8 stores 100, and an old
            // score of 3 with a change of -5 stores 0.
            this.indicatorStats.replace(indicator.getElementRelationed(),
                    (oldValue + deltaIndicator) <= 0 ? 0 : (oldValue + deltaIndicator) >= 100 ? 100 : oldValue
                            + deltaIndicator);
            // For popularity this overwrites the value stored just above. Tax and salary deltas
            // are added to the raw sum, not to the clamped one: old 50, change 4, tax -3, salary 2
            // gives 53.
            if (indicator.getElementRelationed().equals(GameElement.POPULARITY)) {
                this.indicatorStats.replace(indicator.getElementRelationed(), (oldValue + deltaIndicator
                        + level.getDeltaPopolarity() + salaryLvl.getDeltaPopolarity()) <= 0 ? 0
                                : (oldValue + deltaIndicator + level.getDeltaPopolarity() + salaryLvl
                                        .getDeltaPopolarity()) >= 100 ? 100
                                : oldValue + deltaIndicator + level.getDeltaPopolarity()
                                        + salaryLvl.getDeltaPopolarity());
            }
        }
    }

    @Override
    public Map<GameElement, Integer> getIndicators() {
        return Collections.unmodifiableMap(this.indicatorStats);
    }
}
