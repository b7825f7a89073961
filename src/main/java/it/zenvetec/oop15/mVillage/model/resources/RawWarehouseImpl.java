/*
 * Stores raw materials and beer in one general-warehouse container sized by the number of
 * warehouses given on each computation. Each computation trims any stock above capacity, adds
 * building production, then charges each secondary building for the input it consumes. When stock
 * cannot cover every building, the input is drained and the unfed buildings are listed for
 * disabling. The disable list is rebuilt on every computation and handed out as a copy; the other
 * Container methods delegate unchanged.
 */
package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;
import it.zenvetec.oop15.mVillage.utilities.Pair;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * This is the class that is responsible of the resource pre-processing. It
 * includes both remove and add behaviors.
 */
public final class RawWarehouseImpl implements RawWarehouse {

    private static final long serialVersionUID = 2663864012593363618L;
    private final Container warehouse;
    /**
     * Holds one entry per building to disable, repeated for multiples; it is replaced, not
     * cleared, on each computation.
     */
    private LinkedList<Building> toDisable;

    /**
     * Constructs a new RawWarehouseImpl, initializing its internal container
     * with the GeneralWarehouse enumeration specification. During the
     * construction of the object is created a list, which contains the
     * buildings disabled.
     */
    public RawWarehouseImpl() {
        this.warehouse = new GeneralContainer(ContainerType.GENERAL_WAREHOUSE);
        this.toDisable = new LinkedList<>();
    }

    @Override
    public void doNewComputation(final Map<GameElement, Map<Building, Integer>> buildingInfo, final int numContenitor) {
        // Capacity is shared by all five elements, so the check compares their combined total.
        if (this.warehouse.getComputation().values().stream().mapToInt(x -> x).sum() > ContainerType.GENERAL_WAREHOUSE.getCapacity() * numContenitor) {
            final Map<GameElement, Integer> situation = this.warehouse.getComputation();
            final int overComing = this.warehouse.getComputation().values().stream().mapToInt(x -> x).sum() - (ContainerType.GENERAL_WAREHOUSE.getCapacity() * numContenitor);
            final Map<GameElement, Integer> toDecrease = new HashMap<>();

            // Each pass adds a tenth (integer division) of every positive stock to the removal
            // until the removal covers the excess; amounts are read before any change, so each
            // pass adds the same. Example: one warehouse holds 500; with 300 stone and 300 wood
            // the excess is 100, two passes remove 60 of each, leaving 480.
            while (toDecrease.values().stream().mapToInt(x -> x).sum() < overComing) {
                situation.entrySet().forEach(e -> {
                    if (e.getValue() > 0) {
                        toDecrease.put(e.getKey(), toDecrease.containsKey(e.getKey()) ? (toDecrease.get(e.getKey()) + (e.getValue() / 10)) : e.getValue() / 10);
                    }
                });
            }
            this.warehouse.decreaseValue(toDecrease);
        }

        // Production runs before consumption, so this turn's output can feed secondary buildings.
        this.warehouse.doNewComputation(buildingInfo, numContenitor);
        this.toDisable = new LinkedList<>();

        for (final SecondaryBuilding b : SecondaryBuilding.values()) {
            // Only secondary buildings present in the map, under the element their related
            // building produces, are charged; that element's entry must exist.
            if (buildingInfo.get(b.getRelatedBuilding().getToProduce()).containsKey(b.getRelatedBuilding())) {
                // The pair gives the consumed element and the amount each building needs.
                final Pair<GameElement, Integer> cost = b.getProducingCost();
                final int numBuilding = buildingInfo.get(b.getRelatedBuilding().getToProduce()).get(b.getRelatedBuilding());
                final int requiredAmount = (cost.getY()) * numBuilding;

                if (!this.warehouse.isQuantityAvaible(cost.getX(), requiredAmount)) {
                    // This counts buildings the stock cannot feed, rounding up, so a shortfall
                    // disables at least one. With a cost of 5, 4 buildings and 8 in stock:
                    // (20 - 8 + 4) / 5 = 3 disabled.
                    final int numToDisable = ((cost.getY() * numBuilding) - this.warehouse.getComputation().get(cost.getX()) + cost.getY() - 1) / cost.getY();

                    final Map<GameElement, Integer> toDecreaseElements = new HashMap<>();
                    // On a shortage all remaining stock of the input is used up, and the buildings
                    // that could not be fed are listed.
                    toDecreaseElements.put(cost.getX(), this.warehouse.getComputation().get(cost.getX()));
                    this.warehouse.decreaseValue(toDecreaseElements);

                    for (int i = 0; i < numToDisable; i++) {
                        this.toDisable.add(b.getRelatedBuilding());
                    }
                } else {
                    final Map<GameElement, Integer> toDecreaseElements = new HashMap<>();
                    toDecreaseElements.put(cost.getX(), requiredAmount);
                    this.warehouse.decreaseValue(toDecreaseElements);
                }
            }
        }
    }

    @Override
    public void increaseValue(final Map<GameElement, Integer> toIncreaseElements, final int numContenitor) {
        this.warehouse.increaseValue(toIncreaseElements, numContenitor);
    }

    @Override
    public void decreaseValue(final Map<GameElement, Integer> toDecreaseElements) {
        this.warehouse.decreaseValue(toDecreaseElements);
    }

    @Override
    public boolean isQuantityAvaible(final GameElement toCheck, final int quantity) {
        return this.warehouse.isQuantityAvaible(toCheck, quantity);
    }

    @Override
    public Map<GameElement, Integer> getComputation() {
        return this.warehouse.getComputation();
    }

    @Override
    public List<Building> getBuildingToDisable() {
        // A copy, so callers cannot alter the list kept until the next computation.
        return new LinkedList<>(this.toDisable);
    }
}
