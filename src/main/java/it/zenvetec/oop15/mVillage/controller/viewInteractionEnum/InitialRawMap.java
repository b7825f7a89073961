package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

/**
 * Contains information of the initial raw map.
 *
 */
public enum InitialRawMap {

	/**
	 * Each map has a display name, a small preview image, a big image for the save scene, a binary
	 * map file and a description. All paths start with '/'.
	 */
	MAP1("Standard1", "/rawMap/imageMap/smallMap/standard1.JPG",
			"/rawMap/imageMap/bigMap/standard1.JPG",
			"/rawMap/binMap/standard1.bin", standardMapDescription()),
	
	/**
	 * MAP1 to MAP3 share one description and differ only in name and files.
	 */
	MAP2("Standard2", "/rawMap/imageMap/smallMap/standard2.JPG",
			"/rawMap/imageMap/bigMap/standard2.JPG",
			"/rawMap/binMap/standard2.bin", standardMapDescription()),
	
	MAP3("Standard3", "/rawMap/imageMap/smallMap/standard3.JPG",
			"/rawMap/imageMap/bigMap/standard3.JPG",
			"/rawMap/binMap/standard3.bin", standardMapDescription()),
	
	MAP4("Desert", "/rawMap/imageMap/smallMap/desert.JPG",
			"/rawMap/imageMap/bigMap/desert.JPG",
			"/rawMap/binMap/desert.bin", desertMapDescription()),
	
	MAP5("Minas Tirith", "/rawMap/imageMap/smallMap/minasThirit.JPG",
			"/rawMap/imageMap/bigMap/minasThirit.JPG",
			"/rawMap/binMap/minasThirit.bin", minasMapDescription()),
	
	MAP6("Nilo", "/rawMap/imageMap/smallMap/nilo.JPG",
			"/rawMap/imageMap/bigMap/nilo.JPG",
			"/rawMap/binMap/nilo.bin", egyptMapDescription());
	
	private final String name;
	private final String pathSmallImg;
	private final String pathBigImg;
	private final String pathMap;
	private final String description;
	
	/**
	 * Specifies the raw map according to the image path and description.
	 * @param mname String containing the name
	 * @param mpathSmallImg String containing the path of the small map image
	 * @param mpathBigImg String containing the path of the big map image used for the save scene
	 * @param mpathMap String containing the map path
	 * @param mdescription String containing the map description
	 */
	InitialRawMap(final String mname, final String mpathSmallImg, final String mpathBigImg, final String mpathMap, final String mdescription){
		
		this.name = mname;
		this.pathSmallImg = mpathSmallImg;
		this.pathBigImg = mpathBigImg;
		this.pathMap = mpathMap;
		this.description = mdescription;
	}
	
	/**
	 * Gets the raw map's name
	 * @return String containing name
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * Gets the starting small image map path
	 * @return String containing path
	 */
	public String getPathSmallImg() {
		return this.pathSmallImg;
	}
	
	/**
	 * Gets the starting big image map path
	 * @return String containing path
	 */
	public String getPathBigImg() {
		return this.pathBigImg;
	}

	/**
	 * Gets the map's path
	 * @return String containing path
	 */
	public String getPathMap() {
		return this.pathMap;
	}

	/**
	 * Gets the map's description
	 * @return String containing the description
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * Gets the standard map description
	 * @return String containing the standard description
	 */
	private static String standardMapDescription() {
		
		// These helpers run while the enum constants are being built. They must only return
		// literals and never read static fields of this enum, because those fields are not
		// initialized yet.
		return "This map is a standard one with no peculiar features. "
				+ "\nThe multitude of water, iron mountains, stone mountains and forests allows you to build a huge village with absolutely no lack of resources. "
				+ "\nNot a very difficult map for an extraordinary Lord, but the best to choose if you want to experience the growth of a flourishing civilization.";
	}
	
	/**
	 * Gets the desert map description
	 * @return String containing the desert description
	 */
	private static String desertMapDescription() {
		
		return "This map will test your skills as an experienced king : "
				+ "\n you will have to face the build of a village without any traces of water! "
				+ "Forget about the cultivated fields and start to get in touch with cows and sheeps. "
				+ "\nJourney will be very tough but the glory you'll achieve will surely rewards you.";
	}
	
	/**
	 * Gets the Minas Tirith map description
	 * @return String containing the Minas Tirith description
	 */
	private static String minasMapDescription() {
		
		return "Minas Tirith is every Lord's secret dream. "
				+ "This map provides high defense and protection, but you will soon find out that it's not so easy to manage : "
				+ "the environment of this area will force you to divide the village in separated parts. "
				+ "\nThe secret to succeed is : \"concentrate and work hard, the village will be yours\".";
	}
	
	/**
	 * Gets the Egyptian map description
	 * @return String containing the Egyptian description
	 */
	private static String egyptMapDescription() {
		
		return "Forget every medieval setting you saw untill now :  "
				+ "you are moved to Ancient Egypt! "
				+ "\nYou will get some help from the well-known river Nilo that will allows you to have an overabundance of food. "
				+ "\nJust a little warning : you are in the Ancient Reign so, remember that no iron is available on this map. "
				+ "\nAs always : \"Good luck my Lord \" ";
	}
}
