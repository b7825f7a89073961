/*
 * Keeps the village economy: it owns a granary, raw warehouse, population handler, treasury and
 * indicator manager, and a count of active buildings per produced element that they all read.
 * Enabling or disabling a building updates that count and the assigned workers. Each
 * doNewComputation evicts people beyond housing capacity, recomputes population, materials and
 * food, removes starved people, then updates gold and indicators. Buildings disabled along the way
 * are kept for getBuildingToDisable.
 */
package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.gameMap.BuildValue;
import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.indicator.IndicatorManager;
import it.zenvetec.oop15.mVillage.model.indicator.IndicatorManagerImpl;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.DifficultyLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.model.principalElement.SalaryLevel;
import it.zenvetec.oop15.mVillage.model.principalElement.TaxLevel;

import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Class which handles all the model's processing activity. It builds and gives an interface to some other class
 * that interact with the model, responsible of resources and indicator management.
 */
public final class ResourceManagerImpl implements ResourceManager {


    private static final long serialVersionUID = 9147054209845629011L;

    /**
     * For each GameElement, how many of each Building whose getToProduce is that element are
     * active; a key is removed at zero, so a missing key means none.
     */
    private Map<GameElement,Map<Building,Integer>> summary = new EnumMap<>(GameElement.class);

    protected final Granary granary;
    protected final RawWarehouse genWarehouse;
    protected final PopolationHandler popHandler;//Handles all the interactions with the population
    protected final Treasury treasury;

    private final IndicatorManager indicatorManager;

    /**
     * Rebuilt on every doNewComputation and reported by getBuildingToDisable; it is empty before
     * the first computation.
     */
    private List<Building> toDisable = new LinkedList<>();


    /**
     * @param choosenDifficult DifficultyLevel choosen from the user
     */
    public ResourceManagerImpl(final DifficultyLevel choosenDifficult){
        this.granary = new GranaryImpl();
        this.genWarehouse = new RawWarehouseImpl();
        this.popHandler = new PopolationHandlerImpl();
        this.treasury = new TreasuryImpl();
        this.indicatorManager = new IndicatorManagerImpl(choosenDifficult.getComputingFunction(), //
                choosenDifficult.getInitialIndicatorValue());
        // Every element gets an empty inner map here, so summary.get never returns null and the
        // counting helpers can update it directly.
        for (final GameElement m : GameElement.values()) {
            this.summary.put(m, new EnumMap<Building, Integer>(Building.class));
        }
        final Map<GameElement, Integer> initialResource = new HashMap<>();
        // Each element the general warehouse holds starts with the difficulty's initial quantity,
        // added once with factor 1; food starts with the same amount.
        ContainerType.GENERAL_WAREHOUSE.getElementContained().forEach(e ->//
        initialResource.put(e, choosenDifficult.getInitialResourceQuantity()));
        this.genWarehouse.increaseValue(initialResource, 1);

        this.treasury.addMoreGold(choosenDifficult.getInitialGoldQuantity());
        this.granary.addMoreFood(choosenDifficult.getInitialResourceQuantity(), this.summary);
    }

    @Override
    public BuildValue checkBuildingCost(final Building toBuild) {
        // Population is checked before materials, so a building short of both reports
        // NOT_ENOUGH_POP. Nothing is reserved or spent here.
        if(!this.popHandler.isPopolationAvailable(toBuild.getWorker())){ 
            return BuildValue.NOT_ENOUGH_POP;
        }
        for(final Map.Entry<GameElement,Integer> e : toBuild.getBuildingCost().entrySet()) {
            if(!this.genWarehouse.isQuantityAvaible(e.getKey(), e.getValue())){
                return BuildValue.NOT_ENOUGH_RESOURCE;
            }
        }
        return BuildValue.OK_OPERATION;
    }

    @Override
    public void addNewBuilding(final Building toBuild) {
        // The building is enabled (workers and count) before its cost leaves the warehouse.
        this.changedStateBuilding(true, toBuild);
        this.genWarehouse.decreaseValue(toBuild.getBuildingCost());
    }

    @Override
    public synchronized BuildValue changedStateBuilding(final boolean value, final Building toChange) {
        if(value){
            // Workers are checked and assigned only when the building needs some, and the count
            // rises only after that, so NOT_ENOUGH_POP leaves the summary unchanged.
            if(toChange.getWorker() > 0){
                if(!this.popHandler.isPopolationAvailable(toChange.getWorker())){
                    return BuildValue.NOT_ENOUGH_POP;
                }
                this.popHandler.addNewWorkers(toChange.getWorker(), this.summary);	
            }
            this.addBuildingToSummary(toChange);
        }
        else{
            // Disabling drops the count first, throwing IllegalStateException if the building was
            // never counted, then releases its workers.
            this.removeBuildingToSummary(toChange);
            if(toChange.getWorker() > 0){
                this.popHandler.removeWorker(toChange.getWorker(), this.summary);
            }
            // Losing a house lowers housing capacity, so a turn computation runs at once; both
            // methods are synchronized on this object and Java monitors are reentrant, so the
            // nested call does not block.
            if(toChange == Building.HOUSE) {
                this.doNewComputation();
            }
        }
        return BuildValue.OK_OPERATION;
    }

    @Override
    public void removedBuilding(final Building toRemove) {
        this.changedStateBuilding(false, toRemove);
    }

    private List<Building> toDisableForPop(final int overComing){
        /*
         * The unemployed people are removed first; then buildings with workers are selected
         * until enough workers are removed.
         */

        final List<Building> toDisableForOverComing = new LinkedList<>();

        // People left to remove once every unemployed person is gone: 10 over capacity with 4
        // unemployed gives 6.
        final int workerToKill = overComing - this.popHandler.getComputation().get(GameElement.UNEMPLOYED_POPULATION);

        this.popHandler.removePeople(this.popHandler.getComputation().get(GameElement.UNEMPLOYED_POPULATION));

        // Picks every counted building instance with workers while the picked workers total less
        // than workerToKill, so it can overshoot: with 6 to remove and 4-worker buildings, two are
        // picked (8 workers). The summary does not change during the walk; callers disable the
        // picks.
        this.summary.values().forEach(m -> m.entrySet().forEach(b -> {
            for(int i = 0; i < b.getValue(); i++ ){
                if(workerToKill > toDisableForOverComing.stream().mapToInt(x -> x.getWorker()).sum() && 
                        !this.summary.values().stream().allMatch(v -> v.isEmpty()) &&
                        b.getKey().getWorker() > 0){
                    toDisableForOverComing.add(b.getKey());
                }
        }}));
        return toDisableForOverComing;
    }


    @Override
    public synchronized void doNewComputation() {
        final int popAmount = this.popHandler.getComputation().values().stream().mapToInt(x -> x).sum();

        final List<Building> toDisableForOverComing = new LinkedList<>();

        // Capacity is house capacity times the houses counted under UNEMPLOYED_POPULATION,
        // defaulting to 1 house when none; the excess is removed directly if isPopolationAvailable
        // allows, otherwise buildings are picked by toDisableForPop.
        if(popAmount > ContainerType.HOUSE.getCapacity() * this.summary.get(GameElement.UNEMPLOYED_POPULATION).getOrDefault(Building.HOUSE, 1)){
            final int overComingPeople = popAmount - ContainerType.HOUSE.getCapacity() * 
                    this.summary.get(GameElement.UNEMPLOYED_POPULATION).getOrDefault(Building.HOUSE, 1);
            if(this.popHandler.isPopolationAvailable(overComingPeople)){
                this.popHandler.removePeople(overComingPeople);
            }
            else{
                toDisableForOverComing.addAll(this.toDisableForPop(overComingPeople));
            }
        }

        toDisableForOverComing.forEach(e -> this.changedStateBuilding(false, e));

        // Population is recomputed after evictions; the warehouse then uses the WAREHOUSE count
        // under ELEMENT_AREA (1 if none) and reports buildings short of materials, which are
        // disabled before food is computed.
        this.popHandler.doNewComputation(this.summary);

        this.genWarehouse.doNewComputation(this.summary, //
                this.summary.get(GameElement.ELEMENT_AREA).getOrDefault(Building.WAREHOUSE, 1));
        final List<Building> toDisableForLack = this.genWarehouse.getBuildingToDisable();
        toDisableForLack.forEach(e -> this.changedStateBuilding(false, e));

        this.granary.doNewComputation(this.summary);

        // consumeFood returns the starved count, removed directly or through building picks as
        // with the excess above.
        final int deadPeople = this.granary.consumeFood(this.popHandler.getComputation());
        // A new list each turn, so getBuildingToDisable reports only this turn.
        this.toDisable = new LinkedList<>();
        if(deadPeople > 0){
            if(this.popHandler.isPopolationAvailable(deadPeople)){
                this.popHandler.removePeople(deadPeople);
            }
            else{
                this.toDisable.addAll(this.toDisableForPop(deadPeople));
            }
        }

        // Only the starvation picks are disabled here; the other two lists were disabled earlier
        // and are appended just for reporting.
        this.toDisable.forEach(e -> this.changedStateBuilding(false, e));
        this.toDisable.addAll(toDisableForLack);
        this.toDisable.addAll(toDisableForOverComing);

        this.treasury.doNewComputation(this.popHandler.getComputation());

        this.indicatorManager.computeIndicatorLevel(this.treasury.getTaxLevel(), this.treasury.getSalaryLevel(), //
                this.popHandler.getComputation().values().stream().mapToInt(x -> x).sum(), this.getSummary());
    }

    @Override
    public Map<GameElement, Integer> getElementSituation() {
        // Merges warehouse, food, population and gold in that order; a key in two sources keeps
        // the later value.
        final Map<GameElement, Integer> situation = new EnumMap<>(GameElement.class);
        this.genWarehouse.getComputation().entrySet().forEach(e -> situation.put(e.getKey(), e.getValue()));
        this.granary.getFoodQuantity().entrySet().forEach(e -> situation.put(e.getKey(), e.getValue()));
        this.popHandler.getComputation().entrySet().forEach(e -> situation.put(e.getKey(), e.getValue()));
        this.treasury.getGoldQuantity().entrySet().forEach(e -> situation.put(e.getKey(), e.getValue()));
        return Collections.unmodifiableMap(situation);
    }

    @Override
    public void setTaxLevel(final TaxLevel taxLvl) {
        this.treasury.setTaxLevel(taxLvl);
    }

    @Override
    public TaxLevel getTaxLevel(){
        return this.treasury.getTaxLevel();
    }

    @Override
    public void setSalaryLevel(final SalaryLevel level) {
        this.treasury.setSalaryLevel(level);
    }

    @Override
    public SalaryLevel getSalaryLevel(){
        return this.treasury.getSalaryLevel();
    }

    @Override
    public synchronized List<Building> getBuildingToDisable(){
        return Collections.unmodifiableList(this.toDisable);
    }

    @Override
    public Map<GameElement, Integer> getIndicatorSituation() {
        return Collections.unmodifiableMap(this.indicatorManager.getIndicators());
    }

    protected Map<GameElement,Map<Building,Integer>> getSummary(){
        // Only the outer map is read-only; the inner maps are the live counts.
        return Collections.unmodifiableMap(this.summary);
    }

    private void addBuildingToSummary(final Building toBuild) {
        final Map<Building,Integer> temp = this.summary.get(toBuild.getToProduce());
        if(!temp.containsKey(toBuild)){ 
            temp.put(toBuild, 1);
        }
        else{ 
            temp.replace(toBuild, temp.get(toBuild) + 1);
        }
    }

    private void removeBuildingToSummary(final Building toRemove) {
        final Map<Building,Integer> temp = this.summary.get(toRemove.getToProduce());
        if(!temp.containsKey(toRemove)){
            throw new IllegalStateException();
        }
        // Removing the key instead of storing 0 is what lets getOrDefault(Building.HOUSE, 1) treat
        // zero houses as one.
        if(temp.get(toRemove) == 1){
            temp.remove(toRemove);
        }
        else{
            temp.replace(toRemove, temp.get(toRemove) - 1);
        }
    }

    @Override
    public List<ExceptionalEvent> getOccuredEvents(){
        // Always empty here; SpecialResourceManager returns real events.
        return new LinkedList<>();
    }
}
