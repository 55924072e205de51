package com.ibm.rational.jscrib.core;

/**
 * An RGB color, written "#rrggbb".
 */
public class DColor implements IDColor {

	private final int red;
	private final int green;
	private final int blue;

	/**
	 * Black.
	 */
	public DColor() {
		this(0, 0, 0);
	}

	public DColor(int red, int green, int blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public int getRed() {
		return red;
	}

	public int getGreen() {
		return green;
	}

	public int getBlue() {
		return blue;
	}

	/**
	 * Returns the color of a "#rrggbb" text, or null when it is not one.
	 */
	public static DColor parse(String text) {
		if (text == null || text.length() != 7 || text.charAt(0) != '#')
			return null;
		try {
			int rgb = Integer.parseInt(text.substring(1), 16);
			// Each component is one byte of the value, e.g. "#FF8000" gives 255, 128, 0.
			return new DColor((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Returns the "#rrggbb" text of a color.
	 */
	public static String toString(IDColor color) {
		// The 0x1000000 bit forces seven hex digits, so dropping the first keeps leading zeros:
		// (1, 2, 3) gives "#010203".
		String hex = Integer.toHexString(0x1000000 | (color.getRed() << 16) | (color.getGreen() << 8) | color.getBlue());
		return "#" + hex.substring(1);
	}

	public String toString() {
		return toString(this);
	}

	public boolean equals(Object o) {
		return o instanceof IDColor && ((IDColor) o).getRed() == red && ((IDColor) o).getGreen() == green
			&& ((IDColor) o).getBlue() == blue;
	}

	public int hashCode() {
		// Uses the same components as equals, so equal colors hash alike.
		return (red << 16) | (green << 8) | blue;
	}
}
