/*
 * A mutable style record: a name fixed at construction, an id that starts equal to the name and
 * can change later, a font, foreground and background colors, and an optional numbering format and
 * wallpaper image path.
 */
package com.ibm.rational.jscrib.core;

/**
 * A report style; its id is what document items name in their "style".
 */
public class DStyle implements IDStyle {

	private String id;
	private String name;
	private IDFont font;
	private IDColor foreColor;
	private IDColor backColor;
	private String numberingFormat;
	private String wallpaper;

	public DStyle(String name, IDFont font, IDColor foreColor, IDColor backColor) {
		this.name = name;
		// The id starts as the name; after setID, registry lookups by id no longer match the name,
		// and items already given this style keep the old id.
		this.id = name;
		this.font = font;
		this.foreColor = foreColor;
		this.backColor = backColor;
	}

	public String getID() {
		return id;
	}

	public void setID(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public IDFont getFont() {
		return font;
	}

	public void setFont(IDFont font) {
		this.font = font;
	}

	public IDColor getForeColor() {
		return foreColor;
	}

	public void setForeColor(IDColor color) {
		foreColor = color;
	}

	public IDColor getBackColor() {
		return backColor;
	}

	public void setBackColor(IDColor color) {
		backColor = color;
	}

	public String getNumberingFormat() {
		return numberingFormat;
	}

	public void setNumberingFormat(String format) {
		numberingFormat = format;
	}

	public String getWallpaper() {
		return wallpaper;
	}

	public void setWallpaper(String imagePath) {
		wallpaper = imagePath;
	}

	public String toString() {
		return name;
	}
}
