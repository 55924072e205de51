package com.ibm.rational.jscrib.core;

/**
 * A font: name, family (either may be null: the reader's default), size in
 * points and style bits ({@link IDFont#BOLD}, {@link IDFont#ITALIC},
 * {@link IDFont#UNDERLINE}).
 */
public class DFont implements IDFont {

	private final String name;
	private final String family;
	private final int size;
	private final int style;

	public DFont(String name, String family, int size, int style) {
		this.name = name;
		this.family = family;
		this.size = size;
		this.style = style;
	}

	public String getName() {
		return name;
	}

	public String getFamily() {
		return family;
	}

	public int getSize() {
		return size;
	}

	public int getStyle() {
		return style;
	}

	public boolean equals(Object o) {
		if (!(o instanceof IDFont))
			return false;
		IDFont f = (IDFont) o;
		// String.valueOf lets a null name or family be compared without a null check.
		return String.valueOf(name).equals(String.valueOf(f.getName())) && String.valueOf(family).equals(String.valueOf(f.getFamily()))
			&& size == f.getSize() && style == f.getStyle();
	}

	public int hashCode() {
		// Built only from fields that equals compares, so equal fonts hash alike.
		return String.valueOf(name).hashCode() ^ size ^ (style << 8);
	}

	public String toString() {
		// Only bold and italic are shown, e.g. "Arial 10 bold".
		return name + " " + size + ((style & BOLD) != 0 ? " bold" : "") + ((style & ITALIC) != 0 ? " italic" : "");
	}
}
