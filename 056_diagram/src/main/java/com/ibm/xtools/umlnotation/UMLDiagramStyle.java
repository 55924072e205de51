package com.ibm.xtools.umlnotation;

import com.ibm.xtools.notation.Style;

/**
 * Whether the shapes of a diagram show aliases for names.
 */
public interface UMLDiagramStyle extends Style {

	/**
	 * The 'useAliasName' attribute.
	 */
	boolean isUseAliasName();

	/**
	 * Sets the 'useAliasName' attribute.
	 */
	void setUseAliasName(boolean value);
}
