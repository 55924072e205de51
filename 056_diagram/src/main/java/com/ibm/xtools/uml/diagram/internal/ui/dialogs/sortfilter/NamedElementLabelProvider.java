package com.ibm.xtools.uml.diagram.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.NamedElement;

/**
 * 
 * Label provider for named element sort & filter dialog. For Element lists with only one column (name).
 * 
 */
public class NamedElementLabelProvider
	extends SortFilterLabelProvider {

	/**
	 * Returns the text for the specified element column index.
	 * 
	 * @param element Object used to retrieve label text
	 * @param columnIndex Column index whose corresponding property value is retrieved as label text
	 * @return String - label text for element column
	 */
	public String getColumnText(Object element, int columnIndex) {
		// Every row handed in by the dialog is a SortFilterElement wrapper.
		Assert.isTrue(element instanceof SortFilterElement);
		Object data = ((SortFilterElement)element).getData();
		String res = "";//$NON-NLS-1$
		// Only column 0, the name, has text; other data types and other columns give an empty
		// string.
		if (data instanceof NamedElement) {
			NamedElement namedElement = (NamedElement)data;
			switch (columnIndex) {
				case 0 :
					res = namedElement.getName();
					break;
				default :
					break;
			}
		}
		return res;
	}
}
