package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

import java.io.Serializable;
import java.util.Map;

/*
 * <p>
 * Interface that represent a container for gold. It gives the basic operation that other player that interact need in order to
 * accomplish to their activity.
 * </p>
 */
public interface Treasury extends Serializable {

    /*
     * Do new computation with taxes and salary conditions setted
     */
    void doNewComputation(Map<GameElement, Integer> popolation);

    /*
     * SetTax Level
     */
    void setTaxLevel(TaxLevel levelTax);

    /*
     * SetSalary Level
     */
    void setSalaryLevel(SalaryLevel levelSalary);

    /*
     * @return TaxLevel
     */
    TaxLevel getTaxLevel();

    /*
     * @return SalaryLevel
     */
    SalaryLevel getSalaryLevel();

    /*
     * Add more gold to totalAmount
     */
    void addMoreGold(int amountAdded);

    /*
     * Remove gold from totalAmount
     */
    void decreaseGold(int amountRemoved);

    /*
     * @return Map that contains no more than one element (GOLD,totalAmount)
     */
    Map<GameElement, Integer> getGoldQuantity();

}
