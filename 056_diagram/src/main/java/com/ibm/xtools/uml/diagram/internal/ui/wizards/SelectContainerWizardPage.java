/*
 * A single-select page for picking a container, showing only Namespaces and hiding Models or
 * Profiles outside the workspace. A selection is valid only when exactly one displayable element
 * is chosen. The page also records whether a selection was ever supplied, at construction or
 * through setSelection, for callers to query with hasSelectionBeenSet.
 */
package com.ibm.xtools.uml.diagram.internal.ui.wizards;

import com.ibm.xtools.common.ui.internal.widgets.SelectionComposite;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;

import java.util.List;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Namespace;
import org.eclipse.uml2.Profile;

public class SelectContainerWizardPage
		extends AbstractSelectUMLElementWizardPage {

	private boolean selectionSet = false;

	public SelectContainerWizardPage(String pageName, String pageTitle,
			String pageDescription, IStructuredSelection selection) {
		super(pageName, pageTitle, pageDescription, selection, false);

		if (selection.isEmpty())
			selectionSet = false;
		else
			selectionSet = true;
	}

	protected boolean isValidSelection(List currentSelectedElements) {
		// Zero or several selected elements are invalid.
		if (currentSelectedElements.size() == 1) {
			Object obj = currentSelectedElements.get(0);
			return isDisplayable(obj);
		}
		return false;
	}

	protected boolean isDisplayable(Object element) {
		if (! (element instanceof Namespace)) {
			return false;
		}
		if (((element instanceof Model) || (element instanceof Profile))
			&& !UMLModelUtil
				.isInWorkspace((org.eclipse.uml2.Package) element)) {
			return false;
		}
		return true;
	}

	/**
	 * Public method for updating the selection displayed in the selection
	 * composite and the complete state of the page.
	 * 
	 * @param selection
	 *            current selection
	 */
	public void setSelection(IStructuredSelection selection) {
		// A null or empty selection changes nothing, and so does any call made before the
		// composite exists.
		if ((selection != null) && !selection.isEmpty()) {

			SelectionComposite selectionComposite = getSelectionComposite();
			if (selectionComposite != null) {
				selectionComposite.updateSelection(selection);
				selectionSet = true;
				// Completeness is judged on the passed selection rather than re-read from the
				// composite.
				setPageComplete(isValidSelection(selection.toList()));
			}
		}
	}
	
	public boolean hasSelectionBeenSet() {
		return selectionSet;
	}
}
