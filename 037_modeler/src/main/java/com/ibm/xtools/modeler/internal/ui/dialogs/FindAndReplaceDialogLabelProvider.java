package com.ibm.xtools.modeler.internal.ui.dialogs;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

import com.ibm.xtools.common.core.internal.services.icon.IconService;
import com.ibm.xtools.uml.core.internal.util.UMLType;

/**
 * Labels the UML types of the find and replace dialog: their display name and
 * icon.
 */
public class FindAndReplaceDialogLabelProvider
	extends LabelProvider {

	public String getText(Object element) {
		// Anything other than a UMLType keeps the inherited text.
		return element instanceof UMLType ? ((UMLType) element).getDisplayName() : super.getText(element);
	}

	public Image getImage(Object element) {
		// Anything other than a UMLType gets no icon at all, not the inherited one.
		return element instanceof UMLType ? IconService.getInstance().getIcon((UMLType) element) : null;
	}
}
