package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

import it.zenvetec.oop15.mVillage.controller.utilities.LoadedImage;

/**
 * Contains the paths of the main wallpapers of different
 * scenes.
 *
 */
public enum Wallpaper implements LoadedImage {
	/**
	 * One image path per scene, exposed through LoadedImage. Constant names need not match file
	 * names; LOADING uses savingsW.JPG.
	 */
	START("/image/wallpaper/startW.JPG"),
	LOADING("/image/wallpaper/savingsW.JPG"),
	PLAYER("/image/wallpaper/playerW2.JPG"),
	BUTTON("/image/wallpaper/buttonW.JPG"), 
	INDICATORS("/image/wallpaper/indicators.JPG"),
	ECONOMY("/image/wallpaper/economy2.JPG"),
	GAME("/image/wallpaper/game.JPG");

	private final String path;
	
	Wallpaper(final String wpath){
		this.path = wpath;
	}

	/**
	 * gets the path of the wallpaper
	 * @return String containing the path
	 */
	@Override
	public String getPath() {
		return this.path;
	}
}
