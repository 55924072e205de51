package com.ibm.xtools.notation;

/**
 * The description text of a view.
 */
public interface DescriptionStyle extends Style {

	/**
	 * The 'description' attribute.
	 */
	String getDescription();

	/**
	 * Sets the 'description' attribute.
	 */
	void setDescription(String value);
}
