package it.zenvetec.oop15.mVillage.model.indicator;

/**
 * 
 * Enum to define exceptional events with a explanation message. These events
 * are dispatched based on indicator levels
 *
 */
public enum ExceptionalEvent {

    /**
     * Famine exceptional event.
     */
    FAMINE(", God is very angry and sent you a famine", IndicatorEntity.GOD_BENEVOLENCE),

    /**
     * Great god food gift exceptional event.
     */
    GOD_FOOD_GIFT(", God is very proud of you and filled your granary", IndicatorEntity.GOD_BENEVOLENCE),

    /**
     * Great god elements gift exceptional event.
     */
    GOD_ELEMENT_GIFT(", God is very proud of you and filled your warehouse", IndicatorEntity.GOD_BENEVOLENCE),

    /**
     * Gold theft exceptional event.
     */
    GOLD_THEFT("...Oh no!! The thieves have stolen gold from our treasury, you must increase our security,my Lord!",
            IndicatorEntity.SECURITY),

    /**
     * Element theft exceptional event.
     */
    ELEMENT_THEFT("...Oh no!! the thieves have stolen iron from our warehouse,you must increase our security,my Lord!",
            IndicatorEntity.SECURITY),

    /**
     * Plague exceptional event.
     */
    PLAGUE("...Oh no,the plague come in out town, you must make the city more healthy",
            IndicatorEntity.PUBLIC_HEALTH),

    /**
     * People leaving exceptional event.
     */
    PEOPLE_LEAVING(", do you know that people aren't happy of you and they are leaving town?",
            IndicatorEntity.POPULARITY),

    /**
     * Great product exceptional event.
     */
    GREAT_CULTURE(", do you know that our extraordinary culture has a great effect on our production?",
            IndicatorEntity.CULTURE);

    /**
     * Some messages begin with ", " and only read as a sentence when other text is placed before
     * them.
     */
    private final String message;
    /**
     * Each event belongs to exactly one indicator, but one indicator can own several events:
     * GOD_BENEVOLENCE has three and SECURITY has two.
     */
    private final IndicatorEntity linkedIndicator;

    /**
     * The parameter called name is stored as the message text, not as an event name.
     */
    private ExceptionalEvent(final String name, final IndicatorEntity indicator) {
        this.message = name;
        this.linkedIndicator = indicator;
    }

    /**
     * Getter of message to decorate the event.
     * 
     * @return a string representing exceptional event description
     */
    public final String getMessage() {
        return this.message;
    }

    /**
     * Getter of entity that list this exceptional event.
     * 
     * @return the indicator entity
     */
    public final IndicatorEntity getLinkedIndicator() {
        return this.linkedIndicator;
    }
}
