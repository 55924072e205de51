package com.ibm.rational.jscrib.core;

/**
 * A named report style: font, colors, numbering format and wallpaper image.
 */
public interface IDStyle {
	/**
	 * Items name a style by this id in their style attribute. The HTML writer writes no CSS class
	 * for a style whose id is null.
	 */
	public String getID();
	public void setID(String id);
	public String getName();
	public IDFont getFont();
	public void setFont(IDFont font);
	public IDColor getForeColor();
	public void setForeColor(IDColor color);
	public IDColor getBackColor();
	public void setBackColor(IDColor color);
	public String getNumberingFormat();
	public void setNumberingFormat(String format);
	public String getWallpaper();
	public void setWallpaper(String imagePath);
}
