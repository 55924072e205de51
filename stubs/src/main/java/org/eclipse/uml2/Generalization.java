/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'Generalization' metaclass.
 */
public interface Generalization extends DirectedRelationship {

	/**
	 * The 'isSubstitutable' attribute.
	 */
	boolean isSubstitutable();

	void setIsSubstitutable(boolean value);

	/**
	 * The 'general' reference.
	 */
	Classifier getGeneral();

	void setGeneral(Classifier value);

	/**
	 * The 'specific' container reference.
	 */
	Classifier getSpecific();

	void setSpecific(Classifier value);

	/**
	 * The 'generalizationSet' reference list.
	 */
	EList getGeneralizationSets();

}
