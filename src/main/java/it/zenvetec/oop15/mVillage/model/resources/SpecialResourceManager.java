/*
 * Wraps a ResourceManagerImpl and, after each ordinary turn, lets the indicator behaviours try in
 * random order to produce a special event, keeping at most one per turn for getOccuredEvents.
 */
package it.zenvetec.oop15.mVillage.model.resources;

import it.zenvetec.oop15.mVillage.model.indicator.ExceptionalEvent;
import it.zenvetec.oop15.mVillage.model.indicator.IndicatorEntity;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;

/**
 * Decorator of ResourceManagerImpl, which enables the model to be richer of "special" events. These are linked with Indicators.
 */
public final class SpecialResourceManager extends ManagerDecorator {

    private static final long serialVersionUID = 2254279446947964788L;

    private List<ExceptionalEvent> listEvent = new LinkedList<>();

    /**
     * @param toDecore {@link ResourceManagerImpl}
     */
    public SpecialResourceManager(final ResourceManagerImpl toDecore) {
        super(toDecore);
    }

    @Override
    public void doNewComputation(){
        // The base turn runs first, so behaviours see this turn's updated state.
        super.doNewComputation();

        this.listEvent = new LinkedList<>();

        final List<IndicatorEntity> indicators = new LinkedList<>();
        final SecureRandom randomGenerator = new SecureRandom();

        // Shuffles by repeatedly removing an entry at a random index, so each indicator appears
        // exactly once in a fresh order.
        final List<IndicatorEntity> originalIndicatorsList = new LinkedList<>(Arrays.asList(IndicatorEntity.values()));

        while(originalIndicatorsList.size() != 0){
            indicators.add(originalIndicatorsList.remove(randomGenerator.nextInt(originalIndicatorsList.size())));
        }

        for(final IndicatorEntity indicator : indicators){
            // Once an event is stored the remaining indicators are skipped, so the random order
            // decides which behaviour gets the first chance.
            if(this.listEvent.isEmpty()){
                // Behaviours receive the decorated manager's own container fields along with its
                // summary and indicators.
                final Optional<ExceptionalEvent> temp = indicator.getLinkedBehavior().applyBehavior(this.decorated.getSummary(), //
                        this.decorated.granary, this.decorated.genWarehouse, //
                        this.decorated.popHandler, this.decorated.treasury, this.decorated.getIndicatorSituation());
                if(temp.isPresent()){
                    this.listEvent.add(temp.get());
                }
            }
        }
    }

    @Override
    public List<ExceptionalEvent> getOccuredEvents(){
        return Collections.unmodifiableList(this.listEvent);
    }
}
