package it.zenvetec.oop15.mVillage.view.gameView;

import it.zenvetec.oop15.mVillage.controller.viewInteractionEnum.Indicator;

import java.util.Map;

/**
 * Indicator Tab interface.
 *
 */
public interface IndicatorsTab extends BasicGameView {
    /**
     * Set indicators' values.
     * 
     * @param iValues
     *            A Map containing all indicators and theirs value
     */
    void setIndicatorValues(Map<Indicator, Integer> iValues);
}
