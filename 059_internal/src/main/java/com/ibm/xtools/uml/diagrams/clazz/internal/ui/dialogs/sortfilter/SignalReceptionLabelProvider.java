/*
 * Gives the column text for each reception row in the sort and filter dialog. It takes the
 * visibility, name and call concurrency from the UML Reception held by the row element.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.CallConcurrencyKind;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.VisibilityKind;

/**
 * Label provider for SignalReceptions in the Sort and Filter menu dialog
 * 
 * 
 */
public class SignalReceptionLabelProvider
	extends SortFilterLabelProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider#getColumnText(java.lang.Object,
	 * int)
	 */
	public String getColumnText(Object element, int columnIndex) {

		// A row that is not a SortFilterElement fails this assertion before the cast below.
		Assert.isTrue(element instanceof SortFilterElement);
		Object data = ((SortFilterElement) element).getData();

		// Empty text is returned for data that is not a Reception and for any column outside 1 to
		// 3.
		String result = "";
		if (data instanceof Reception) {
			Reception signal = (Reception) data;
			switch (columnIndex) {
			case 1:
				VisibilityKind typeKind = signal.getVisibility();
				result = typeKind.getName();
				break;
			case 2:
				result = signal.getName();
				break;
			// Column 3 shows the name of the concurrency kind, such as sequential, guarded or
			// concurrent.
			case 3:
				CallConcurrencyKind concurrency = signal
					.getConcurrency();
				result = concurrency.getName();
				break;
			}
		}
		return result;
	}

}
