package it.zenvetec.oop15.mVillage.model.indicator;

import it.zenvetec.oop15.mVillage.model.indicator.behaviors.Behaviors;
import it.zenvetec.oop15.mVillage.model.indicator.behaviors.EventBehavior;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

/**
 * 
 * Option available for the indicators of the game.
 *
 */
public enum IndicatorEntity {
    /**
     * Indicator to simulate influence of God on village.
     */
    GOD_BENEVOLENCE(GameElement.RELIGION, Behaviors.religionBehavior()),

    /**
     * Indicator to simulate influence of the security on village.
     */
    SECURITY(GameElement.SECURITY, Behaviors.securityBehavior()),

    /**
     * Indicator to simulate influence of the healthiness on village.
     */
    PUBLIC_HEALTH(GameElement.HEALTHINESS, Behaviors.healthinessBehavior()),

    /**
     * Indicator to simulate influence of the popularity of the lord you control
     * on village.
     */
    POPULARITY(GameElement.POPULARITY, Behaviors.popularityBehavior()),

    /**
     * Indicator to simulate influence of the culture on village.
     */
    CULTURE(GameElement.CULTURE, Behaviors.cultureBehavior());

    /**
     * This is the key under which the score is stored and looked up. It differs from the
     * constant's name for GOD_BENEVOLENCE (RELIGION) and PUBLIC_HEALTH (HEALTHINESS).
     */
    private final GameElement relationedElement;
    /**
     * One behavior instance per constant, created when the enum is initialized and shared by every
     * caller of getLinkedBehavior.
     */
    private final EventBehavior linkedBehavior;

    private IndicatorEntity(final GameElement elementLinked, final EventBehavior behavior) {
        this.relationedElement = elementLinked;
        this.linkedBehavior = behavior;
    }

    /**
     * Getter of the {@link GameElement} description that an indicator represents.
     * 
     * @return the element represented by that indicator
     */
    public GameElement getElementRelationed() {
        return this.relationedElement;
    }

    /**
     * Getter of the linked behavior in relation of the indicator entity.
     * 
     * @return the behavior of the indicator
     */
    public final EventBehavior getLinkedBehavior() {
        return this.linkedBehavior;
    }
}
