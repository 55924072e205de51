package com.ibm.xtools.modeler.internal.utils;

import java.util.Vector;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.core.runtime.Assert;

/**
 * A vector of found elements.
 */

public class FoundElements {
	
	private Resource[] models = null;
	
	private Vector foundElementsVector;
	
	/**
	 * Constructor
	 */
	public FoundElements() {
		
		foundElementsVector = new Vector();
		// Always passes, since the vector was just created.
		Assert.isNotNull(foundElementsVector);
		
	}
	
	/**
	 * Returns the element at the specified index.
	 */
	public FoundElement getElementAt(int index)
	{
		return (FoundElement) foundElementsVector.elementAt(index);
	}

	/**
	 * Inserts a new element.
	 */
	public boolean insertFoundElement(FoundElement foundElement, boolean forceInsert) {
		
		// Search for a matching element in the vector.
		// If not found, or duplicates are allowed, insert.
		// Return true if insert performed.
		if (!forceInsert) {
			for (int i = 0; i < foundElementsVector.size(); i++) {
				// An element counts as a duplicate only when the element, path string and property
				// type all match. Each check computes path strings, so inserting is linear in the
				// list size.
				if ((foundElement.getElement() == getElementAt(i).getElement()) &&
					(foundElement.getPathString().compareTo(getElementAt(i).getPathString()) == 0) &&
					(foundElement.getPropertyType() == getElementAt(i).getPropertyType())) {
					return false;
				}
			}
		}
		foundElementsVector.add(foundElement);
		return true; 
    }

	/**
	 * Returns the count of elements.
	 */
	public int getCount() {
		
        return foundElementsVector.size();
    }

	/**
	 * Clears the vectors.
	 */
	public void clear() {
		
        foundElementsVector.clear();
		
	}
	
	/**
	 * Returns a subset foundElements with a given domain element (not the view)
	 * @param element
	 * @return the matching found elements, or null if there are none
	 */
	public FoundElement[] contains(EObject element) {
		
		Vector matchingElements = new Vector();
		
		for (int i = 0; i < getCount(); i++) {
			if (getElementAt(i).getElement() == element) {
				matchingElements.add(getElementAt(i));
			}
		}
		// Returns null rather than an empty array when nothing matches.
		if (matchingElements.size() == 0) {
			return null;
		}
		
		FoundElement[] foundElementsArray = new FoundElement[matchingElements.size()];
		
		for (int i = 0; i < matchingElements.size(); i++) {
			foundElementsArray[i] = (FoundElement) matchingElements.elementAt(i);
		}
		
		return foundElementsArray;
	}

	
	/**
	 * Returns an array of the models of the found elements, or null if there
	 * are none. The array is cached unless force is true.
	 */
	public Resource[] getModels(boolean force) {
		
		// The cache is not cleared by insertFoundElement or clear(); pass force to rebuild it
		// after a change.
		if ((models == null) || force) {
			Vector matchingModels = new Vector();
			
			for (int i = 0; i < getCount(); i++) {
				Resource modelToAdd = getElementAt(i).getElement().eResource();
				if (!matchingModels.contains(modelToAdd)) {
					matchingModels.add(modelToAdd);
				}
			}
			// With no elements, returns null and leaves any earlier cached array unchanged.
			if (matchingModels.size() == 0) {
				return null;
			}
			
			models = new Resource[matchingModels.size()];
			
			for (int i = 0; i < matchingModels.size(); i++) {
				models[i] = (Resource) matchingModels.elementAt(i);
			}
		}
		
		return models;
	}
	
}
