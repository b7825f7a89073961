package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

/**
 * View options of the indicators of Game.
 * Links each indicator to its {@link GameElement}.
 *
 */

public enum Indicator {
	/**
	 * Maps each displayed indicator to exactly one GameElement; raw materials are listed
	 * separately in RawMaterial.
	 */
	RELIGION(GameElement.RELIGION),
	CULTURE(GameElement.CULTURE),
	POPULARITY(GameElement.POPULARITY),
	SECURITY(GameElement.SECURITY),
	HEALTHINESS(GameElement.HEALTHINESS);

	private final GameElement element;
	
	Indicator(final GameElement gelement){
		this.element = gelement;
	}

	/**
	 * Gets the game element of the indicator
	 * @return {@link GameElement} linked to the indicator
	 */
	public GameElement getElement() {
		return this.element;
	}
}
