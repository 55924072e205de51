package com.ibm.xtools.common.core.internal.util;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.Assert;

/**
 * An implementation of <code>IAdaptable</code> which wraps one or more arbitrary objects as its adapters.
 */
public class ObjectAdapter implements IAdaptable {

	private List  theList = new ArrayList(); // List of objects

	/**
	 * Default constructor
	 */
	public ObjectAdapter() {
		super();
	}

	/**
	 * Constructor that sets the passed object
	 */
	public ObjectAdapter(Object theObject) {
		super();
		Assert.isNotNull(theObject);
		setObject(theObject);
	}

	/**
	 * Constructor that sets a list of passed objects
	 */
	public ObjectAdapter(List theList) {
		super();
		Assert.isNotNull(theList);
		// The elements are copied, so later changes to the caller's list are not seen.
		this.theList.addAll(theList);
	}

	
	/**
	 * Returns the first wrapped object that is an instance of the type requested in
	 * getAdapter(), or null if there is none
	 */
	public Object getAdapter(Class adapter) {
		ListIterator li = theList.listIterator();
		while (li.hasNext()) {
			Object theObject = li.next();
			// Any wrapped instance of the class or of a subtype matches. The first match in
			// insertion order wins, and null entries are skipped.
			if (theObject != null && adapter.isAssignableFrom(theObject.getClass()))
				return theObject;
		}
		return null;
	}

	/**
	 * Set the object to be adapted
	 */
	public void setObject(Object theObject) {
		// This replaces every wrapped object, including any from the list constructor. It does not
		// check for null.
		theList = new ArrayList();
		theList.add(theObject);
	}
}
