package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * One row of a collection table: the position of an item in the
 * multi-valued stereotype property and
 * the descriptor through which the table reads and writes the item (the
 * table reads the item's current value through it).
 */
public class CollectionItemEObject extends EObjectImpl {

	/**
	 * The item's index in the model's list.
	 */
	private final int index;

	/**
	 * The descriptor of the item's property source.
	 */
	private final IPropertyDescriptor propertyDescriptor;

	/**
	 * Creates a row for the item at <code>index</code>.
	 * 
	 * @param index the item's index in the model's list
	 * @param value the item's value when the row was built
	 * @param propertyDescriptor the descriptor that reads and writes the item
	 */
	public CollectionItemEObject(int index, Object value,
			IPropertyDescriptor propertyDescriptor) {
		// The value is not kept, because the table reads the current value through the descriptor.
		// The index is fixed when the row is built and points to the same item only while no items
		// before it are added or removed.
		super();
		this.index = index;
		this.propertyDescriptor = propertyDescriptor;
	}

	/**
	 * @return the item's index in the model's list
	 */
	public int getIndex() {
		return index;
	}

	/**
	 * @return the descriptor that reads and writes the item
	 */
	public IPropertyDescriptor getPropertyDescriptor() {
		return propertyDescriptor;
	}
}
