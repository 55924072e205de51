package com.ibm.xtools.notation;

/**
 * Whether a compartment shows its title.
 */
public interface TitleStyle extends Style {

	/**
	 * The 'showTitle' attribute.
	 */
	boolean isShowTitle();

	/**
	 * Sets the 'showTitle' attribute.
	 */
	void setShowTitle(boolean value);
}
