package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import org.eclipse.emf.ecore.EObject;

/**
 * An element of a requirements project that carries a name: the project itself, its packages,
 * requirements, requirement types, views and documents. Feature 0 of every named element is its
 * name.
 */
public interface RpNamedElement extends EObject {

	/**
	 * @return the element's name
	 */
	String getName();

	/**
	 * @param name the new name
	 */
	void setName(String name);
}
