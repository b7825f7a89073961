package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

/**
 * Options for the graphic representation of raw material {@link GameElement} type elements.
 *
 */
public enum RawMaterial {
	
	/**
	 * Covers only the raw-material subset of GameElement.
	 */
	WOOD(GameElement.WOOD),
	STONE(GameElement.STONE),
	FOOD(GameElement.FOOD),
	GOLD(GameElement.GOLD),
	IRON(GameElement.IRON),
	HOP(GameElement.HOP),
	BEER(GameElement.BEER),
	UNEMPLOYED_POPULATION(GameElement.UNEMPLOYED_POPULATION),
	WORKERS(GameElement.WORKERS);

	private final GameElement element;
	private final String name;
	
	/**
	 * Specifies the raw material format according to the game element
	 * @param gelement type of the element
	 */
	RawMaterial(final GameElement gelement){
		this.element = gelement;
		// Upper-cased once at enum initialization using the default locale. GameElement.getName()
		// must therefore be non-null for every listed element.
		this.name = gelement.getName().toUpperCase();
	}

	/**
	 * Gets the raw material type
	 * @return {@link GameElement} containing the element
	 */
	public GameElement getElement() {
		return this.element;
	}

	/**
	 * Gets the upper-case name of the raw material
	 * @return String containing name
	 */
	public String getName() {
		return this.name;
	}
}
