/*
 * Supplies the text for each column of the enumeration literal sort and filter table. It reads the
 * text from the UML enumeration literal held by each row element.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.EnumerationLiteral;
import org.eclipse.uml2.VisibilityKind;

/**
 * Label Proivder for the Enumeration Literals sort filter dialog
 * 
 * 
 */
public class EnumerationLiteralLabelProvider
	extends SortFilterLabelProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider#getColumnText(java.lang.Object,
	 * int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		
		// Rows must be SortFilterElement wrappers, and any other object fails this assertion
		// before the cast below.
		Assert.isTrue(element instanceof SortFilterElement);

		Object data = ((SortFilterElement) element).getData();
		// Data that is not an EnumerationLiteral, and any column other than 1 or 2, keeps this
		// empty text.
		String result = "";
		if (data instanceof EnumerationLiteral) {
			EnumerationLiteral literal = (EnumerationLiteral) data;
			switch (columnIndex) {
			// Column 1 shows the name of the literal's visibility kind, and column 2 shows the
			// literal's own name.
			case 1:
				VisibilityKind typeKind = literal
					.getVisibility();
				result = typeKind.getName();
				break;
			case 2:
				result = literal.getName();
				break;
			}
		}
		return result;
	}

}
