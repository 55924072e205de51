/*
 * Supplies the text of three columns for CreationPolicy rows: requirement type, element kind
 * description, and a localized yes or no for linking after creation; no column has an image.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.create;

import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ElementCreationPolicyLabelProvider
	extends LabelProvider
	implements ITableLabelProvider {

	public Image getColumnImage(Object element, int columnIndex) {
		return null;
	}

	/**
	 * @see org.eclipse.jface.viewers.ITableLabelProvider#getColumnText(java.lang.Object, int)
	 */
	public String getColumnText(Object element, int columnIndex) {
		CreationPolicy policy = (CreationPolicy) element;

		switch (columnIndex) {
			case 0 :
				return policy.getRequirementType();
			case 1 :
				// A policy set to no kind shows the localized None text instead of a kind
				// description.
				if (policy.isElementKindAsNone())
					return ResourceManager
						.getI18NString("PropertiesDialog.ElementCreation.None.text");

				return policy.getElementKind().getDescription();
			case 2 :

				if (policy.isLinkAfterCreate())
					return ResourceManager.getI18NString("PropertiesDialog.Yes.text");
				else
					return ResourceManager.getI18NString("PropertiesDialog.No.text");
		}

		// Any column index other than 0, 1 or 2 gets an empty string.
		return "";
	}
}
