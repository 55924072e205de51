package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;

import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.VisibilityKind;

/**
 * Label provider for Attribute sort & filter dialog
 * 
 */
public class AttributeLabelProvider
	extends SortFilterLabelProvider {

	/**
	 * Returns the text for the specified element column index.
	 * 
	 * @param element Object used to retrieve label text
	 * @param columnIndex Column index whose corresponding property value is retrieved as label text
	 * @return String - label text for element column
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Every row handed in by the dialog is a SortFilterElement wrapper; the model object sits
		// behind getData().
		Assert.isTrue(element instanceof SortFilterElement);
		Object data = ((SortFilterElement)element).getData();
		// Rows whose data is not a Property, and columns outside 1 to 3, keep this empty label.
		String res = "";//$NON-NLS-1$
		if (data instanceof Property) {
			Property property = (Property)data;
			switch (columnIndex) {
				// Column 0 gets no text here; columns 1 to 3 show visibility, name and type in
				// that order.
				case 1 : {
					VisibilityKind type = property.getVisibility();
					{
						res = type.getName();
					}
					break;
				}
				case 2 :
					res = property.getName();
					break;
				case 3 :
					{
						// The property type may be a proxy into another resource, so it is
						// resolved before its name is read.
						Type type = (org.eclipse.uml2.Type)ProxyUtil
							.resolve((InternalEObject)property.getType());
						// An untyped property shows an empty type cell rather than failing.
						if (type != null) {
							res = type.getName();
						} else {
							res = "";//$NON-NLS-1$
						}
						break;
					}
				default :
					break;
			}
		}
		return res;
	}
}
