/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;


/**
 * The 'Extension' metaclass.
 */
public interface Extension extends Association {

	/** The metaclass this extension extends. */
	org.eclipse.uml2.Class getMetaclass();

	/** Whether the extension is required: its extension end has a lower bound of 1. */
	boolean isRequired();
}
