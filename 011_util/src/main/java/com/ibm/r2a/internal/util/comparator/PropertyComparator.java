package com.ibm.r2a.internal.util.comparator;

import java.util.Comparator;

/**
 * Comparator that compares values retrieved from the target objects. When
 * comparing target objects, this comparator will retrieve a property value
 * (defined by the subclass) and pass it onto the actual comparator it
 * delegates to.
 * 
 */
public abstract class PropertyComparator extends AbstractNamedComparator {
	private Comparator comp;

	/**
	 * Create a new delegating comparator for properties
	 * 
	 * @param comp
	 *            Comparator which compares retrieved target property values.
	 */
	public PropertyComparator(Comparator comp) {
		// Every subclass gets the class name as its display name.
		super(PropertyComparator.class.getName());
		this.comp = comp;
	}

	/**
	 * Compares the values of the properties by using the actual comparator.
	 */
	public int compare(Object o1, Object o2) {
		// Both properties are taken first and then passed to the delegate, so it must handle
		// whatever getProperty returns, including null.
		return comp.compare(getProperty(o1), getProperty(o2));
	}

	/**
	 * Get the property to compare for the given entry
	 * 
	 * @param o
	 *            The object to compare
	 * @return the property to compare for the object
	 */
	protected abstract Object getProperty(Object o);
}
