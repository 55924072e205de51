/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'ObjectFlow' metaclass.
 */
public interface ObjectFlow extends ActivityEdge {

	/**
	 * The 'isMulticast' attribute.
	 */
	boolean isMulticast();

	void setIsMulticast(boolean value);

	/**
	 * The 'isMultireceive' attribute.
	 */
	boolean isMultireceive();

	void setIsMultireceive(boolean value);

	/**
	 * The 'transformation' reference.
	 */
	Behavior getTransformation();

	void setTransformation(Behavior value);

	/**
	 * The 'selection' reference.
	 */
	Behavior getSelection();

	void setSelection(Behavior value);

}
