package com.ibm.xtools.notation;

/**
 * The font of the text of a view.
 */
public interface FontStyle extends Style {

	/**
	 * The 'fontColor' attribute.
	 */
	int getFontColor();

	/**
	 * Sets the 'fontColor' attribute.
	 */
	void setFontColor(int value);

	/**
	 * The 'fontName' attribute.
	 */
	String getFontName();

	/**
	 * Sets the 'fontName' attribute.
	 */
	void setFontName(String value);

	/**
	 * The 'fontHeight' attribute.
	 */
	int getFontHeight();

	/**
	 * Sets the 'fontHeight' attribute.
	 */
	void setFontHeight(int value);

	/**
	 * The 'bold' attribute.
	 */
	boolean isBold();

	/**
	 * Sets the 'bold' attribute.
	 */
	void setBold(boolean value);

	/**
	 * The 'italic' attribute.
	 */
	boolean isItalic();

	/**
	 * Sets the 'italic' attribute.
	 */
	void setItalic(boolean value);
}
