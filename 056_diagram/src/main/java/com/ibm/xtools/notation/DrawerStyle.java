package com.ibm.xtools.notation;

/**
 * Whether a compartment is collapsed.
 */
public interface DrawerStyle extends Style {

	/**
	 * The 'collapsed' attribute.
	 */
	boolean isCollapsed();

	/**
	 * Sets the 'collapsed' attribute.
	 */
	void setCollapsed(boolean value);
}
