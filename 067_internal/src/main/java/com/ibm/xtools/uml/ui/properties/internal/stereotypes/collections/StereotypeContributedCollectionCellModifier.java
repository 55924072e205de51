/*
 * Lets a JFace table edit only the value column of collection rows. canModify allows edits only
 * when the property equals the value property. getValue reads the row's current value from the
 * property source behind its extended descriptor. modify writes the new value back through that
 * same property source and then refreshes the viewer. Rows are CollectionItemEObject objects, but
 * modify receives the TableItem that wraps the row and gets the row back through getData.
 */
package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertyDescriptor;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Cell modifier for table used for editing elements in a list attribute.
 */
public class StereotypeContributedCollectionCellModifier implements
		ICellModifier {
	private TableViewer viewer;
	
	private String indexProperty;

	private String valueProperty;

	
	public StereotypeContributedCollectionCellModifier(String anIndexProperty, String aValueProperty,
			TableViewer aViewer){
		indexProperty = anIndexProperty;
		valueProperty = aValueProperty;
		viewer = aViewer;
	}


	
	/**
	 * Only the value column is editable, so the index column can never be changed through the
	 * table.
	 */
	public boolean canModify(Object element, String property) {
		if (valueProperty.equals(property)) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null for any other property, for non-CollectionItemEObject elements, or when the
	 * descriptor is not an IExtendedPropertyDescriptor.
	 */
	public Object getValue(Object element, String property) {
		if (valueProperty.equals(property)
				&& element instanceof CollectionItemEObject) {
			CollectionItemEObject item = (CollectionItemEObject) element;
			IPropertyDescriptor propertyDescriptor = item
			.getPropertyDescriptor();
			if(propertyDescriptor instanceof IExtendedPropertyDescriptor){
				IExtendedPropertyDescriptor extPropertyDescriptor = 
					(IExtendedPropertyDescriptor)propertyDescriptor;
				return extPropertyDescriptor.getPropertySource().getPropertyValue(propertyDescriptor.getId());
			}
		}
		return null;
	}

	public void modify(Object element, String property, Object value) {
		// A null value is dropped and no write happens, and edits to the index column are ignored,
		// which matches canModify.
		if(value == null || indexProperty.equals(property)){
			return;
		}
		if (valueProperty.equals(property) && element instanceof TableItem) {
			TableItem item = (TableItem) element;
			// move data object to model
			IPropertyDescriptor propertyDescriptor = ((CollectionItemEObject) item.getData()).getPropertyDescriptor();
			if(propertyDescriptor instanceof IExtendedPropertyDescriptor){
				IExtendedPropertyDescriptor extPropertyDescriptor = 
					(IExtendedPropertyDescriptor)propertyDescriptor;
				extPropertyDescriptor.getPropertySource().setPropertyValue(extPropertyDescriptor.getId(),value);
			}
			// Refreshing makes the label provider re-read the value that was just stored, so the
			// displayed text follows the model.
			viewer.refresh();
		}
	}
}
