package com.ibm.xtools.modeler.internal.ui.dialogs;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the fields (name, documentation) of the find and replace dialog: they
 * are their own labels.
 */
public class FindAndReplaceDialogFieldsLabelProvider
	extends LabelProvider {

	public String getText(Object element) {
		// A null element shows as "null" instead of failing.
		return String.valueOf(element);
	}
}
