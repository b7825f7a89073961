package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

import it.zenvetec.oop15.mVillage.controller.utilities.LoadedImage;
import it.zenvetec.oop15.mVillage.model.principalElement.Field;

/**
 * Graphic information for {@link Field} type elements.
 *
 */
public enum GraphicField implements LoadedImage{

	/**
	 * Pairs each model Field with its display label and tile image path.
	 */
	GROUND("Ground",Field.GROUND, "/image/small/field/ground.JPG"),
	FOREST("Forest",Field.FOREST, "/image/small/field/wood.JPG"),
	STONE_MOUNTAIN("Stone Mountain",Field.STONE_MOUNTAIN, "/image/small/field/stoneMountain.JPG"),
	IRON_MOUNTAIN("Iron Mountain",Field.IRON_MOUNTAIN, "/image/small/field/ironMountain.JPG"),
	WATER("Water",Field.WATER, "/image/small/field/water.JPG"),
	CASTLE("Castle",Field.CASTLE, "/image/small/field/castle.JPG");
	
	private final String name;
	private final Field field;
	private final String path;

	/**
	 * Specifies the graphic field according to the name, type
	 * and the path of the logo.
	 * @param n String containing the name
	 * @param f name of the field type
	 * @param p String containing the path of the logo
	 */
	GraphicField(final String n, final Field f,  final String p){
		this.name = n;
		this.field = f;
		this.path = p;
	}

	/**
	 * Gets the name of the field
	 * @return the field's name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets the field type
	 * @return the field type
	 */
	public Field getField() {
		return this.field;
	}

	/**
	 * Gets the path of the field's logo
	 * @return the logo resource path
	 */
	@Override
	public String getPath() {
		return this.path;
	}
	
	/**
	 * Gets the description of the field
	 * @return the description
	 */
	public String getDescription() {
		// Example: for FOREST the result is "A Forest tile.\n" followed by the wood-gathering
		// sentence.
		return new StringBuilder("A ")
				.append(getName())
				.append(" tile.\n")
				.append(getCharacteristic(this))
				.toString();
		
	}
	
	/**
	 * Gets the field description
	 * @param gf type of the field
	 * @return the description
	 */
	private String getCharacteristic(GraphicField gf){
		
		String allowedBuild = "";
		
		// Among the current constants only CASTLE reaches default, so its characteristic text
		// stays empty and its description is just "A Castle tile.\n".
		switch(gf) {
		
			case GROUND:
				allowedBuild = "You can build on this area but you need money and proper natural elements "
						+ "to create your favourite buildings. Keep playing and collect more and more resources!";
				break;
			case FOREST:
				allowedBuild = "You can't build on this area but is it possible to get some wood in order to create new buildings.";
				break;
			case STONE_MOUNTAIN:
				allowedBuild = "You can't build in this area but is it possible to get some stone in order to create new buildings.";
				break;
			case IRON_MOUNTAIN:
				allowedBuild = "You can't build in this area but is it possible to get some iron in order to create new buildings.";
				break;
			case WATER:
				// Built from GraphicBuilding.CULTIVATED_FIELD's label, so renaming that building
				// changes this text too.
				allowedBuild = new StringBuilder("You can't build directly on this area but is it possible to create ")
					.append(GraphicBuilding.CULTIVATED_FIELD.getName())
					.append(" near water! Water is an essential resource for ")
					.append("your medieval village to keep working properly and for villagers safety! Dont ")
					.append("waste water areas but try to get the best from them!")
					.toString();
				break;
			default:
				break;
			}
		
		return allowedBuild;
	}
	
}
