/*
 * Fills the template parameter rows of the sort and filter dialog, and only the name column
 * carries text.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.ui.dialogs.sortfilter;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterElement;
import com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider;

import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.TemplateParameter;

/**
 * Label Provider for displaying Template Parameters in the Template Parameters list of the sort and
 * filter menu
 *
 */
public class TemplateLabelProvider
	extends SortFilterLabelProvider {

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.xtools.presentation.internal.ui.dialogs.sortfilter.SortFilterLabelProvider#getColumnText(java.lang.Object,
	 * int)
	 */
	public String getColumnText(Object element, int columnIndex) {

		// A row that is not a SortFilterElement fails this assertion before its data is read.
		Assert.isTrue(element instanceof SortFilterElement);
		Object data = ((SortFilterElement) element).getData();

		// Data that is not a TemplateParameter, and any column outside 1 to 3, also gets empty
		// text.
		String result = "";
		if (data instanceof TemplateParameter) {
			TemplateParameter template = (TemplateParameter) data;
			switch (columnIndex) {
			// Columns 1 and 3 are set blank on purpose for a template parameter.
			case 1:
				result = "";
				break;
			case 2:
				// The displayed name is looked up through EObjectUtil.getName for the parameter.
				result = EObjectUtil.getName(template);
				break;
			case 3:
				result = "";
				break;
			}
		}
		return result;
	}

}
