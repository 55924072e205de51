/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2.internal.operation;

import org.eclipse.uml2.Element;
import org.eclipse.uml2.Model;

/**
 * Static forms of the element operations.
 */
public class ElementOperations {

	private ElementOperations() {
		super();
	}

	/** The nearest model that owns the element (or is the element), or null. */
	public static Model getModel(Element element) {
		return element.getModel();
	}
}
