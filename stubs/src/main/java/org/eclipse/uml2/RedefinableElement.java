/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'RedefinableElement' metaclass.
 */
public interface RedefinableElement extends NamedElement {

	/**
	 * The 'isLeaf' attribute.
	 */
	boolean isLeaf();

	void setIsLeaf(boolean value);

	EList getRedefinedElements();

	/** The classifiers in whose context this element may be redefined: its owner if a classifier. */
	EList getRedefinitionContexts();

	boolean isConsistentWith(RedefinableElement redefinee);
}
