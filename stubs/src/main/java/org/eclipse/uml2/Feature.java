/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Feature' metaclass.
 */
public interface Feature extends RedefinableElement {

	/**
	 * The 'isStatic' attribute.
	 */
	boolean isStatic();

	void setIsStatic(boolean value);

	/** The classifiers that own this feature. */
	EList getFeaturingClassifiers();
}
