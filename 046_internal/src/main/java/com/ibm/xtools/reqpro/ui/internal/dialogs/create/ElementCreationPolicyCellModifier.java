/*
 * Lets a JFace table edit two columns of CreationPolicy rows: the element kind and whether to link
 * after creation. Columns are matched by comparing the property name to localized strings from
 * ResourceManager, so the viewer's column properties must use those same strings. getValue turns a
 * policy into an Integer index, and modify writes the chosen index back to the policy in the
 * TableItem's data and refreshes the viewer.
 */
package com.ibm.xtools.reqpro.ui.internal.dialogs.create;

import com.ibm.xtools.linkage.core.internal.service.ILinkableKind;
import com.ibm.xtools.linkage.core.internal.settings.CreationPolicy;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;

import java.util.ArrayList;

import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.widgets.TableItem;

public class ElementCreationPolicyCellModifier implements ICellModifier {

	private StructuredViewer viewer;

	private ArrayList elementKinds;

	public ElementCreationPolicyCellModifier(StructuredViewer viewer, ArrayList elementKinds) {
		this.viewer = viewer;
		this.elementKinds = elementKinds;
	}

	public boolean canModify(Object element, String property) {
		if (property.equals(ResourceManager
			.getI18NString("PropertiesDialog.ElementCreation.ElementKindColumn.text")))
			return true;
		else if (property.equals(ResourceManager
			.getI18NString("PropertiesDialog.RequirementCreation.LinkAfterCreation.text")))
			return true;

		return false;
	}

	public Object getValue(Object element, String property) {

		CreationPolicy policy = (CreationPolicy) element;

		if (property.equals(ResourceManager
			.getI18NString("PropertiesDialog.ElementCreation.ElementKindColumn.text"))) {

			// indexOf gives -1 when the policy's kind is not in elementKinds, so the editor shows
			// no choice.
			return new Integer(elementKinds.indexOf(policy.getElementKind()));

		} else if (property.equals(ResourceManager
			.getI18NString("PropertiesDialog.RequirementCreation.LinkAfterCreation.text"))) {

			// 0 stands for linking after create and 1 for not; modify reads back the same mapping.
			if (policy.isLinkAfterCreate())
				return new Integer(0);
			else
				return new Integer(1);
		}

		// Properties other than the two editable columns get an empty string.
		return "";
	}

	public void modify(Object element, String property, Object value) {

		// Unlike getValue, modify receives the TableItem, so the policy is read from its data.
		TableItem item = (TableItem) element;
		CreationPolicy policy = (CreationPolicy) item.getData();
		int index = ((Integer) value).intValue();

		if (index >= 0 && property.equals(ResourceManager
			.getI18NString("PropertiesDialog.ElementCreation.ElementKindColumn.text"))) {

			// The index must be a valid position in elementKinds. An index of -1, which means no
			// choice was made, leaves the policy unchanged.
			ILinkableKind kind = (ILinkableKind) elementKinds.get(index);

			if (kind == CreationPolicy.ELEMENT_KIND_NONE)
				policy.setElementKindAsNone();
			else
				policy.setElementKind(kind);

		} else if (property.equals(ResourceManager
			.getI18NString("PropertiesDialog.RequirementCreation.LinkAfterCreation.text"))) {

			if (index == 0)
				policy.setLinkAfterCreate(true);
			else
				policy.setLinkAfterCreate(false);
		}

		// Refreshing with label updates makes the label provider show the changed text.
		viewer.refresh(true);
	}
}
