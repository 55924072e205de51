package com.ibm.rational.jscrib.core;

/**
 * A font of a report style.
 */
public interface IDFont {
	public static final int NORMAL = 0;
	/**
	 * Powers of two, so styles combine with |: BOLD | ITALIC is 3.
	 */
	public static final int BOLD = 1;
	public static final int ITALIC = 2;
	public static final int UNDERLINE = 4;

	public String getName();
	public String getFamily();
	public int getSize();
	/** {@link #NORMAL}, or a combination of {@link #BOLD}, {@link #ITALIC} and {@link #UNDERLINE}. */
	public int getStyle();
}
