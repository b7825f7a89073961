package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

/**
 * Information of the different saving options.
 *
 */
public enum Saving {
	/**
	 * Five fixed slots. The name is the label and the path is a bare file name with no leading
	 * '/', unlike the resource paths elsewhere.
	 */
	SAVING1("Saving1", "save1.dat"),
	SAVING2("Saving2", "save2.dat"),
	SAVING3("Saving3", "save3.dat"),
	SAVING4("Saving4", "save4.dat"),
	SAVING5("Saving5", "save5.dat");
	
	private final String name;
	private final String path;
	
	/**
	 * Specifies the single saving according to the name of the
	 * saving and the saving path.
	 * @param save String containing the name
	 * @param savePath String containing the path
	 */
	Saving(final String save, final String savePath){
		this.name = save;
		this.path = savePath;
	}

	/**
	 * Gets the name of the saving object
	 * @return String containing the name of the object
	 */
	public String getName() {
		return this.name;
	}

	/**
	 * gets the path of the single saving
	 * @return String containing the path property
	 */
	public String getPath() {
		return this.path;
	}
}
