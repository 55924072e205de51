package com.ibm.xtools.notation;

/**
 * An anchor named by an identifier that the shape figure understands.
 */
public interface IdentityAnchor extends Anchor {

	/**
	 * The 'id' attribute.
	 */
	String getId();

	/**
	 * Sets the 'id' attribute.
	 */
	void setId(String value);
}
