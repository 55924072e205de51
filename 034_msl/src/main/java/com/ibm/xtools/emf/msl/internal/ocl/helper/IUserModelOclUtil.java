package com.ibm.xtools.emf.msl.internal.ocl.helper;

import java.util.Set;

import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Stereotype;

/**
 * Makes the elements of a user model fit for OCL: an element with stereotypes
 * is seen as one object that has both the element's features and the
 * stereotypes' properties, so that an OCL expression on it can use both.
 */
public interface IUserModelOclUtil {

	/**
	 * @param element a model element
	 * @param stereotype a stereotype applied to it (or that its constraint is
	 *            defined on)
	 * @return an object of a class that extends the element's class with the
	 *         stereotype's properties: it reads the element's features from the
	 *         element, and the properties' values as the element holds them
	 */
	EObject createPseudoStereotypedEModelElement(EModelElement element, Stereotype stereotype);

	/**
	 * @param element a model element
	 * @param stereotypes the stereotypes applied to it
	 * @return an object as above, with the properties of all the stereotypes
	 */
	EObject createPseudoStereotypedEModelElement(EModelElement element, Set stereotypes);

	/**
	 * Drops the classes made for the pseudo-stereotyped objects.
	 */
	void release();
}
