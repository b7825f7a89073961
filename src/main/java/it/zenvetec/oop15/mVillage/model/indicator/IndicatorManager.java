package it.zenvetec.oop15.mVillage.model.indicator;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

import java.io.Serializable;
import java.util.Map;

/**
 * 
 * 
 * A class to represent the indicators in game scenario.
 */
public interface IndicatorManager extends Serializable {
    /**
     * 
     * Method to compute the score of indicators.
     * 
     * @param levelTax  level of tax applied
     * @param salarylvl level of salary applied
     * @param popAmount the amount of unemployed population available
     * @param summaryBuildings the map of buildings possessed by player
     */
    void computeIndicatorLevel(TaxLevel levelTax, SalaryLevel salarylvl, int popAmount,
            Map<GameElement, Map<Building, Integer>> summaryBuildings);

    /**
     * @return the score of all indicators
     */
    Map<GameElement, Integer> getIndicators();

}
