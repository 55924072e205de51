/*
 * Renders collection rows in a two-column table. Column 0 shows the row's index. Column 1 reads
 * the current value from the row's extended descriptor's property source and formats it with the
 * ICollectionItemLabelProvider supplied at construction. No images are supplied. Any other column,
 * any non-CollectionItemEObject element, and any non-extended descriptor yields an empty string.
 */
package com.ibm.xtools.uml.ui.properties.internal.stereotypes.collections;

import com.ibm.xtools.common.ui.services.properties.internal.extended.IExtendedPropertyDescriptor;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

/**
 * Label provider to render the contents of rows of tables used to display the
 * elements in list attributes in properties dialogs. 
 */
public class StereotypeContributedCollectionLabelProvider extends LabelProvider
		implements ITableLabelProvider {

	private ICollectionItemLabelProvider labelProvider;
	
	public StereotypeContributedCollectionLabelProvider(ICollectionItemLabelProvider provider){
		labelProvider = provider;
	}

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	public String getColumnText(Object element, int columnIndex) {
		if (element instanceof CollectionItemEObject) {
			CollectionItemEObject item = (CollectionItemEObject) element;
			// For example, a row built with index 2 shows "2" in column 0.
			if (columnIndex == 0) {
				return Integer.toString(item.getIndex());
			} else if (columnIndex == 1) {
				IPropertyDescriptor propertyDescriptor = item
						.getPropertyDescriptor();
				if(propertyDescriptor instanceof IExtendedPropertyDescriptor){
					IExtendedPropertyDescriptor extPropertyDescriptor = 
						(IExtendedPropertyDescriptor)propertyDescriptor;
					Object extendedDesc = extPropertyDescriptor.getPropertySource().getPropertyValue(propertyDescriptor.getId());
					// The property name passed to the label provider is an empty string.
					return labelProvider.getLabel(extendedDesc, ""); //$NON-NLS-1$
				}
			}
		}
		return ""; //$NON-NLS-1$
	}

	public Image getImage(Object element) {
		return null;
	}

	/**
	 * Returns an empty string because the table gets its text per column from getColumnText.
	 */
	public String getText(Object element) {
		return ""; //$NON-NLS-1$
	}
}
