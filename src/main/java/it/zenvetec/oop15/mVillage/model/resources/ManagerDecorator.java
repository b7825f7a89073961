package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.gameMap.BuildValue;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

import java.util.List;
import java.util.Map;

/**
 * This class permits to use the resourceManager as Decorator, using a
 * ResourceManagerImpl object. In particular, it gives the possibility to
 * define other types of ResourceMangers with their own added features.
 */
public abstract class ManagerDecorator implements ResourceManager {

    /**
     * Every method here forwards to decorated. getOccuredEvents is not implemented, so each
     * subclass has to supply it.
     */
    private static final long serialVersionUID = -3801745363915184656L;
    /**
     * The field's type is the concrete ResourceManagerImpl rather than the interface, so
     * subclasses can use that class's own methods.
     */
    protected final ResourceManagerImpl decorated;

    /**
     * Constructs a new ManagerDecorator, with only one ResourceManagerImpl
     * object on which it can be used all methods defined by the ResourceManager
     * interface. This object permits to use only the methods present in the
     * interface, and add other new, defined in the sub-class.
     * 
     * @param toDecore
     *            Interface to decorate.
     */
    public ManagerDecorator(final ResourceManagerImpl toDecore) {
        // This value is not checked. A null argument fails on the first forwarded call.
        this.decorated = toDecore;
    }

    @Override
    public BuildValue checkBuildingCost(final Building toBuild) {
        return this.decorated.checkBuildingCost(toBuild);
    }

    @Override
    public void addNewBuilding(final Building toBuild) {
        this.decorated.addNewBuilding(toBuild);
    }

    @Override
    public BuildValue changedStateBuilding(final boolean value, final Building toChange) {
        return this.decorated.changedStateBuilding(value, toChange);
    }

    @Override
    public void removedBuilding(final Building toBuild) {
        this.decorated.removedBuilding(toBuild);
    }

    @Override
    public void doNewComputation() {
        // Only the decorated manager is updated. A subclass that keeps its own state must override
        // this and call through.
        this.decorated.doNewComputation();
    }

    @Override
    public Map<GameElement, Integer> getElementSituation() {
        return this.decorated.getElementSituation();
    }

    @Override
    public void setTaxLevel(final TaxLevel level) {
        this.decorated.setTaxLevel(level);
    }

    @Override
    public TaxLevel getTaxLevel() {
        return this.decorated.getTaxLevel();
    }

    @Override
    public void setSalaryLevel(final SalaryLevel level) {
        this.decorated.setSalaryLevel(level);
    }

    @Override
    public SalaryLevel getSalaryLevel() {
        return this.decorated.getSalaryLevel();
    }

    @Override
    public List<Building> getBuildingToDisable() {
        return this.decorated.getBuildingToDisable();
    }

    @Override
    public Map<GameElement, Integer> getIndicatorSituation() {
        return this.decorated.getIndicatorSituation();
    }

}
