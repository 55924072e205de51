package com.ibm.xtools.notation;

/**
 * A view drawn as a shape, placed by its layout constraint.
 */
public interface Node extends View {

	/**
	 * The 'layoutConstraint' reference.
	 */
	LayoutConstraint getLayoutConstraint();

	/**
	 * Sets the 'layoutConstraint' reference.
	 */
	void setLayoutConstraint(LayoutConstraint value);
}
