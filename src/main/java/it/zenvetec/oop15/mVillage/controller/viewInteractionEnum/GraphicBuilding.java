package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

import it.zenvetec.oop15.mVillage.controller.utilities.LoadedImage;
import it.zenvetec.oop15.mVillage.model.principalElement.Building;
import it.zenvetec.oop15.mVillage.model.principalElement.GameElement;

import java.util.Map;

/**
 * Graphic information for {@link Building} type elements.
 *
 */
public enum GraphicBuilding implements LoadedImage{

	/**
	 * Each constant pairs a display label, a model Building and a logo path. The constant name
	 * need not match the Building name: FARM maps to CATTLE_FARM and INN to BEER_HOUSE.
	 */
	CHURCH("Church",Building.CHURCH, "/image/small/building/church.JPG"),
	HOUSE("House",Building.HOUSE, "/image/small/building/house.JPG"),
	CULTIVATED_FIELD("Cultivated Field",Building.CULTIVATED_FIELD, "/image/small/building/field.JPG"),
	FARM("Cattle Farm",Building.CATTLE_FARM, "/image/small/building/farm.JPG"),
	QUARRY("Quarry",Building.QUARRY, "/image/small/building/quarry.JPG"),
	CARPENTER("Carpenter",Building.CARPENTRY, "/image/small/building/carpenter.JPG"),
	GRANARY("Granary",Building.GRANARY, "/image/small/building/granary.JPG"),
	WAREHOUSE("Warehouse",Building.WAREHOUSE, "/image/small/building/warehouse.JPG"),
	LIBRARY("Library",Building.LIBRARY,"/image/small/building/bibliotecary.JPG"),
	CATHEDRAL("Cathedral", Building.CATHEDRAL, "/image/small/building/cathedral.JPG"),
	BLACKSMITH("BlackSmith", Building.BLACKSMITH, "/image/small/building/blacksmith.JPG"),
	BREWERY("Brewery", Building.BREWERY, "/image/small/building/brewery.JPG"),
	GUARD_STATION("GuardStation", Building.GUARD_STATION, "/image/small/building/guardStation.JPG"),
	HOSPITAL("Hospital", Building.HOSPITAL, "/image/small/building/hospital.JPG"),
	SCHOOL("School", Building.SCHOOL, "/image/small/building/school.JPG"),
	WELL("Well", Building.WELL, "/image/small/building/well.JPG"),
	HOP_FIELD("Hop Field", Building.HOP_FIELD, "/image/small/building/hopField.JPG"),
	MINE("Mine", Building.MINE,"/image/small/building/mine.JPG"),
	INN("Inn",Building.BEER_HOUSE, "/image/small/building/inn.JPG");
	
	private final String name;
	private final Building element;
	private final String path;
	
	/**
	 * Specifies the graphic construction according to the name of the
	 * building and the path of the logo.
	 * @param n String containing the name
	 * @param elem name of the building type
	 * @param p String containing the path of the logo
	 */
	GraphicBuilding(final String n, final Building elem, final String p){
		this.name = n;
		this.element = elem;
		this.path = p;
	}

	/**
	 * Gets the name of the building
	 * @return the building's name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets the building type
	 * @return the building type
	 */
	public Building getElement() {
		return this.element;
	}

	/**
	 * Gets the path of the building's logo
	 * @return the logo resource path
	 */
	@Override
	public String getPath() {
		return this.path;
	}
	
	/**
	 * Gets the associated cost for the building
	 * @return {@link Map} containing Type and quantity to build
	 */
	public Map<GameElement,Integer> getBuildingCost(){
		
		// Returned straight from the model Building; this method makes no copy.
		return this.element.getBuildingCost();
	}
	
	/**
	 * Gets the number of workers needed for the building activity
	 * @return the number of workers needed
	 */
	public int getNumWorkers() {
		return this.element.getWorker();
	}
	
	/**
	 * Gets the description of the building
	 * @return the description
	 */
	public String getDescription() {
		// Example: for HOUSE the text starts "A House.\n" and is followed by the characteristic
		// paragraph.
		return new StringBuilder("A ")
				.append(getName())
				.append(".\n")
				.append(getCharacteristic(this))
				.toString();
		
	}
	
	/**
	 * Gets the building description
	 * @param gb type of the building
	 * @return the description
	 */
	private String getCharacteristic(GraphicBuilding gb){
				
		// This runs for every building, so each Building must have a product whose name can be
		// read.
		String linkedElement = this.element.getToProduce().getName();
		int worker = this.element.getWorker();
		
		// Buildings without field rules are described as placeable "in different areas".
		String fieldRules = (this.element.isRulesPresent())? this.element.getFieldRules().getName() : "in different areas";
		
		// Non-producing buildings report a quantity of 0, and their produce value is never read.
		Integer quantityProduce =  (this.element.isProducing()) ? this.element.getQuantityProduce().get() : 0;
				
		// The cost map must hold WOOD and STONE keys. A missing key gives null, and unboxing that
		// into int throws NullPointerException.
		int wood = this.element.getBuildingCost().get(GameElement.WOOD);
		int stone = this.element.getBuildingCost().get(GameElement.STONE);
		return new StringBuilder("This element increases or produces ")
				.append(linkedElement)
				.append(".")
				.append(" A number of ")
				.append(worker)
				.append(" workers is needed for this construction to be activated. ")
				.append("This building can be located ")
				.append(fieldRules)
				.append(" and it supplies you with a quantity of ")
				.append(quantityProduce)
				.append(" products created. ")
				.append(" Last but not least, you need ")
				.append(wood)
				.append(" pieces of wood and ")
				.append(stone)
				.append(" pieces of stone ")
				.append("to make it possible to create this building.")
				.toString();

	}
}
