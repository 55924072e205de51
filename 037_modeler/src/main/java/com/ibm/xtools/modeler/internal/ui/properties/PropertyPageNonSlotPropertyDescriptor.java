/*
 * A descriptor whose only property page is a CollectionPage built from the element and collection
 * given at construction, with editing left enabled.
 */
package com.ibm.xtools.modeler.internal.ui.properties;

import com.ibm.xtools.modeler.internal.ui.dialogs.collections.PropertyCollection;
import com.ibm.xtools.modeler.internal.ui.dialogs.collections.editor.CollectionPage;

import java.util.Arrays;
import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * Property descriptor that exposes the property page "CollectionPage" to edit any enumerable
 *  collection.
 */
public class PropertyPageNonSlotPropertyDescriptor
		extends ModelPropertyPagePropertyDescriptor {

	private final EObject element;
	private final PropertyCollection collection;

	public PropertyPageNonSlotPropertyDescriptor(Object id, String displayName, EObject element, PropertyCollection collection) {
		super(id, displayName);
		this.element = element;
		this.collection = collection;
	}

	/**
	 * Each call builds a new CollectionPage, and the list is fixed-size, so callers cannot add or
	 * remove pages.
	 */
	public List createPropertyPages() {
		CollectionPage collectionPage = new CollectionPage(element, collection);
		return Arrays.asList(new Object[] { collectionPage });
	}

}
