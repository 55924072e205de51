package com.ibm.xtools.modeler.internal.ui.dialogs;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;

import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.UML2Package;

/**
 * The FindInListElementItem is the one item/string of the vector given back from the find where
 * used engine.
 */
public class FindInListElementItem
{
	/**
	 * Access method for the elements property.
	 * 
	 * @return The elements property.
	 */
	public Vector getElements()
    {
		return elements;
	}

	/**
	 * To know if the element exists in the elements vector
	 * 
	 * @param element
	 *            The element we are looking for.
	 * @return true if found, else false.
	 */
	private boolean isElementExists(EObject element)
    {
		return elements.contains(element);
	}

	/**
	 * Insert(add) the given element to the Vector.
	 * 
	 * @param element
	 *            The element to be added.
	 */
	public void insertElement(EObject element)
    {
		// Duplicates are ignored, so neither the vector nor the path text changes for an element
		// already present.
		if (isElementExists(element))
			return;
		elements.add(element);

		//
		// Sit the string to display to the Tree
		//
		pathString = new StringBuffer().append(pathString).append(
		    pathString.compareTo("") == 0 ? "" : " ").append( //$NON-NLS-1$ //$NON-NLS-2$
		    EObjectUtil.getQName(element, false)).toString();
		// Only an exact Constraint metaclass gets the marker; subclasses are compared by identity
		// and do not match.
		if (element.eClass() == UML2Package.eINSTANCE.getConstraint()) {
			Assert.isTrue(element instanceof Constraint);
			pathString = new StringBuffer().append(pathString).append("<Constraint>").toString(); //$NON-NLS-1$
		}
	}

	/**
	 * Return the string used to display the tree in the result.
	 * 
	 * @return String
	 */
	public String getDisplayString()
    {
		return pathString;
	}
	/**
	 * The vector with the element path.
	 */
	Vector elements = new Vector();

	/**
	 * String used to describe the path
	 */
	private String pathString = new String();
}
