/*
 * Holds the village's gold as one integer total, with tax and salary levels starting at MEDIUM.
 * Each turn adds the tax level's function of all people (unemployed plus workers) and subtracts
 * the salary level's function of workers; every change to the total goes through doOperation.
 */
package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * Implementation of Treasury 
 */
public final class TreasuryImpl implements Treasury {

    private enum Operation{INCREASE, DECREASE};

    private static final long serialVersionUID = 3705086630621482536L;

    /**
     * No lower bound is applied, so the total can become negative.
     */
    private int totalAmount = 0;

    private TaxLevel taxLvl = TaxLevel.MEDIUM;

    private SalaryLevel salaryLvl = SalaryLevel.MEDIUM;

    @Override
    public void doNewComputation(final Map<GameElement,Integer> popolation){
        // Both keys must be present, or unboxing the missing Integer throws NullPointerException.
        // Example: tax 30 and salary 20 give a net gain of 10.
        doOperation(this.taxLvl.getTaxFunction().apply(popolation.get(GameElement.UNEMPLOYED_POPULATION) + //
                popolation.get(GameElement.WORKERS)), Operation.INCREASE);
        doOperation(this.salaryLvl.getSalaryFunction().apply(popolation.get(GameElement.WORKERS)), Operation.DECREASE);
    }

    @Override
    public void addMoreGold(final int amountAdded){
        doOperation(amountAdded, Operation.INCREASE);
    }

    @Override
    public void decreaseGold(final int amountRemoved){
        doOperation(amountRemoved, Operation.DECREASE);
    }

    /*
     * @return Map that contains no more than one element (GOLD,totalAmount)
     */
    @Override
    public Map<GameElement,Integer> getGoldQuantity(){
        // A new map holding only GOLD on each call, so callers get a snapshot of the total.
        final Map<GameElement,Integer> situation = new HashMap<>();
        situation.put(GameElement.GOLD, this.totalAmount);
        return Collections.unmodifiableMap(situation);
    }

    @Override
    public void setTaxLevel(final TaxLevel levelTax){
        this.taxLvl = levelTax;
    }    

    @Override
    public TaxLevel getTaxLevel(){
        return this.taxLvl;
    }

    @Override
    public void setSalaryLevel(final SalaryLevel levelSalary){
        this.salaryLvl = levelSalary;
    }

    @Override
    public SalaryLevel getSalaryLevel(){
        return this.salaryLvl;
    }


    /**
     * Synchronized so concurrent updates to the total are not lost.
     */
    private synchronized void doOperation(final int amount, final Operation toDo){
        this.totalAmount += (toDo == Operation.INCREASE ? amount : -amount);
    }
}
