/*
 * Keeps a count for each element of one ContainerType, all starting at zero, and caps their
 * combined total at the type's capacity times the number of containers passed in. Production from
 * buildings and direct increases use the same capping formula, decreases reject any that would go
 * below zero, and readers get a read-only live view of the counts. The key set is fixed at
 * construction, and incoming keys are checked against it.
 */
package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

/**
 * This class is a very generic one, which can be configurable by its own
 * enumeration. It represents a container, which contains the resources of its
 * container type. It permits to update, increase or decrease quantity.
 */
public final class GeneralContainer implements Container {

    private static final long serialVersionUID = -7777898779433798253L;
    /**
     * Shared by every method; a ConcurrentHashMap, so null keys or values are rejected, and keys
     * are only added in the constructor.
     */
    private final Map<GameElement, Integer> warehouseQuantity;
    private final ContainerType type;

    /**
     * Constructs a new GeneralContainer.
     * 
     * @param contenitorType Container specification.
     */
    public GeneralContainer(final ContainerType contenitorType) {
        this.type = contenitorType;
        this.warehouseQuantity = new ConcurrentHashMap<>();
        // Seeding every element with zero fixes the key set that the checks below rely on.
        this.type.getElementContained().forEach(e -> this.warehouseQuantity.put(e, 0));
    }

    @Override
    public void doNewComputation(final Map<GameElement, Map<Building, Integer>> buildingInfo, final int numContenitor) {
        // Entries keyed by an element this container does not hold are skipped, so the same
        // buildingInfo map can be passed to every container.
        buildingInfo.entrySet().forEach(e -> {
            if (this.warehouseQuantity.containsKey(e.getKey())) {
                e.getValue().entrySet().forEach(b -> {
                    // Each building's output is its count times its per-building production.
                    final int quantityProduced = b.getValue() * b.getKey().getQuantityProduce().get();
                    final int oldValue = this.warehouseQuantity.get(e.getKey());
                    final int actualCapacity = this.type.getCapacity() * numContenitor;
                    // The total is recomputed for each building, so later buildings see what
                    // earlier ones added, and the capacity is shared by all elements of the
                    // container rather than set per element.
                    final int totalQuantity = this.warehouseQuantity.values().stream().mapToInt(x -> x).sum();
                    // The full output is added while it fits; otherwise the stock is filled
                    // exactly to capacity. Example: 2 granaries give 400; with 380 stored and 50
                    // produced, 430 is not below 400, so only 20 is added.
                    final int toAdd = quantityProduced + totalQuantity < actualCapacity ? quantityProduced + oldValue : oldValue + (actualCapacity - totalQuantity);
                    this.replaceQuantity(e.getKey(), toAdd);
                });
            }
        });
    }

    @Override
    public void increaseValue(final Map<GameElement, Integer> toIncreaseElements, final int numContenitor) {
        // All keys are validated before any change, so an unknown element throws
        // IllegalArgumentException with nothing updated; a null map throws NullPointerException.
        this.checkElement(Objects.requireNonNull(toIncreaseElements));
        toIncreaseElements.entrySet().forEach(e -> {
            final int oldValue = this.warehouseQuantity.get(e.getKey());
            final int quantityToincrease = e.getValue();
            final int actualCapacity = this.type.getCapacity() * numContenitor;
            final int totalQuantity = this.warehouseQuantity.values().stream().mapToInt(x -> x).sum();
            // Same capping as production: the room left is capacity times numContenitor minus the
            // current total of all elements.
            final int toAdd = quantityToincrease + totalQuantity < actualCapacity ? quantityToincrease + oldValue : oldValue + (actualCapacity - totalQuantity);
            this.replaceQuantity(e.getKey(), toAdd);
        });
    }

    @Override
    public void decreaseValue(final Map<GameElement, Integer> toDecreaseElements) {
        this.checkElement(Objects.requireNonNull(toDecreaseElements));
        // Entries are applied one at a time, so when one lacks stock the exception leaves earlier
        // entries already decreased.
        toDecreaseElements.entrySet().forEach(e -> {
            final int oldValue = this.warehouseQuantity.get(e.getKey());
            if (oldValue - e.getValue() < 0) {
                throw new IllegalArgumentException("Not enough " + e.getKey());
            };
            this.replaceQuantity(e.getKey(), this.warehouseQuantity.get(e.getKey()) - e.getValue());
        });
    }

    @Override
    public Map<GameElement, Integer> getComputation() {
        // A read-only view of the live map, so callers see later changes but cannot write through
        // it.
        return Collections.unmodifiableMap(this.warehouseQuantity);
    }

    @Override
    public boolean isQuantityAvaible(final GameElement toCheck, final int quantity) {
        // Asking about an element the type does not hold throws instead of returning false.
        if (!this.warehouseQuantity.containsKey(toCheck)) {
            throw new IllegalArgumentException();
        }
        if (this.warehouseQuantity.get(toCheck) >= quantity) {
            return true;
        }
        return false;
    }

    private void replaceQuantity(final GameElement key, final Integer value) {
         // replace only updates existing keys, so it never adds elements outside the container
         // type.
         this.warehouseQuantity.replace(key, value);
    }

    private void checkElement(final Map<GameElement, Integer> toCheck) {
        toCheck.keySet().forEach(e -> {
            if (!this.warehouseQuantity.containsKey(e)) {
                throw new IllegalArgumentException();
            }
        });
    }
}
