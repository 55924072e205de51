/*
 * Stands in for the UML2 1.x API (org.eclipse.uml2), which no registry serves: a working
 * replacement built on EMF.
 */
package org.eclipse.uml2;

import org.eclipse.emf.common.util.EList;

/**
 * The 'GeneralizationSet' metaclass.
 */
public interface GeneralizationSet extends PackageableElement {

	/**
	 * The 'isCovering' attribute.
	 */
	boolean isCovering();

	void setIsCovering(boolean value);

	/**
	 * The 'isDisjoint' attribute.
	 */
	boolean isDisjoint();

	void setIsDisjoint(boolean value);

	/**
	 * The 'powertype' reference.
	 */
	Classifier getPowertype();

	void setPowertype(Classifier value);

	/**
	 * The 'generalization' reference list.
	 */
	EList getGeneralizations();

}
