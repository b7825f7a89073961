package it.zenvetec.oop15.mVillage.controller.viewInteractionEnum;

import java.awt.Font;

/**
 * Enum that contains all available font
 *
 */
public enum FontType {

	/**
	 * Plain font
	 */
	ALGERIAN_P_28("/font/algerian.TTF",Font.PLAIN,28F), 
	ALGERIAN_P_45("/font/algerian.TTF", Font.PLAIN, 45F),
	ALGERIAN_P_60("/font/algerian.TTF",Font.PLAIN,60F),
	
	ARDECODE_P_40("/font/arDecode.TTF", Font.PLAIN,40F),
	ARDECODE_P_50("/font/arDecode.TTF", Font.PLAIN,50F),
	ARDECODE_P_60("/font/arDecode.TTF", Font.PLAIN,60F),
	ARDECODE_P_70("/font/arDecode.TTF", Font.PLAIN,70F),
	/**
	 * Bold font
	 */
	ARDECODE_B_50("/font/arDecode.TTF",Font.BOLD,50F),
	
	CASTELLAR_B_15("/font/castellar.TTF",Font.BOLD,15F),
	CASTELLAR_B_18("/font/castellar.TTF",Font.BOLD,18F),
	CASTELLAR_B_20("/font/castellar.TTF",Font.BOLD,20F),
	CASTELLAR_B_22("/font/castellar.TTF",Font.BOLD, 22F),
	CASTELLAR_B_30("/font/castellar.TTF",Font.BOLD,30F),
	CASTELLAR_B_35("/font/castellar.TTF",Font.BOLD, 35F),
	CASTELLAR_B_40("/font/castellar.TTF",Font.BOLD,40F),
	CASTELLAR_B_50("/font/castellar.TTF",Font.BOLD,50F),
	CASTELLAR_B_60("/font/castellar.TTF",Font.BOLD,60F), 
	
	CASTELLAR_P_80("/font/castellar.TTF",Font.PLAIN,80F),
	/**
	 * Italic font
	 */
	ENGLISH_I_40("/font/english.TTF",Font.ITALIC,40F),
	ENGLISH_I_45("/font/english.TTF",Font.ITALIC,45F),
	ENGLISH_I_60("/font/english.TTF", Font.ITALIC,60F),
	/**
	 * Plain font
	 */
	ENGLISH_P_55("/font/english.TTF",Font.PLAIN,55F),
	ENGLISH_P_80("/font/english.TTF",Font.PLAIN,80F),
	/**
	 * Bold font
	 */
	TEMPUS_B_18("/font/tempus.TTF", Font.BOLD,18F),
	TEMPUS_B_25("/font/tempus.TTF", Font.BOLD,25F),
	TEMPUS_B_40("/font/tempus.TTF", Font.BOLD,40F),
	TEMPUS_B_50("/font/tempus.TTF", Font.BOLD, 50F),
	TEMPUS_B_70("/font/tempus.TTF", Font.BOLD, 70F),
	TEMPUS_B_80("/font/tempus.TTF", Font.BOLD, 80F);
	
	/**
	 * Several constants share one TTF file and differ only in style and size, so renaming a font
	 * file means updating every constant that points to it.
	 */
	private final String path;
	
	/**
	 * A java.awt.Font style value: PLAIN, BOLD, ITALIC, or BOLD|ITALIC combined.
	 */
	private final int style;
	
	/**
	 * Boxed Float, so callers get an object; every declared constant supplies a non-null value.
	 */
	private final Float size;
	
	FontType(final String pathF, final int styleF, final Float sizeF){
		this.path = pathF;
		this.style = styleF;
		this.size = sizeF;
	}

	/**
	 * Gets font path in resources
	 * @return the resource path 
	 */
	public String getPath() {
		return this.path;
	}

	/**
	 * Gets font style consisting of plain, bold, italic, or bold italic
	 * @return the style of the font
	 */
	public int getStyle() {
		return this.style;
	}

	/**
	 * Gets the size of the font
	 * @return the font size
	 */
	public Float getSize() {
		return this.size;
	}
	
	
	
}
