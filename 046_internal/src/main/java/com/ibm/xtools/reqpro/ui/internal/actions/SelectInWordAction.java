/*
 * Asks ReqPro to select a document-based requirement inside its Word document. updateEnabledState
 * enables the action only for one selected RpRequirement whose isDocBased returns true. doRun then
 * reads the viewer's first element and reports an RpException in an error dialog naming the
 * requirement's tag.
 */
package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.reqpro.dataaccess.internal.api.exceptions.RpException;
import com.ibm.xtools.reqpro.dataaccess.internal.api.util.RpRequirementUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Selects a document-based Requirement in its Word document.
 * 
 */
public class SelectInWordAction extends BusyAction {

	private StructuredViewer structuredViewer;

	public SelectInWordAction(StructuredViewer viewer) {

		super();

		structuredViewer = viewer;

		setText(ResourceManager.getI18NString("SelectInWordAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager
				.getI18NString("SelectInWordAction.toolTip")); //$NON-NLS-1$

		setEnabled(false);
	}

	public void doRun() {
		IStructuredSelection selection = (IStructuredSelection) structuredViewer
				.getSelection();
		// Safe to cast only because enablement required a single RpRequirement selection.
		RpRequirement requirement = (RpRequirement) selection
				.getFirstElement();

		try {
			RpRequirementUtil.selectInWord(requirement);
		} catch (RpException e) {
			ErrorUtil.openError(ResourceManager.getMessage(
					"_ERROR_SelectInWordAction.Error.text", requirement.getTag()), e); //$NON-NLS-1$
		}
	}

	public void updateEnabledState(IStructuredSelection selection) {

		// The count and type checks come before the cast, so a non-requirement element never
		// reaches isDocBased.
		if (selection.size() == 1
				&& selection.getFirstElement() instanceof RpRequirement) {

			RpRequirement requirement = (RpRequirement) selection
					.getFirstElement();

			// A single requirement that is not document-based falls through to the disabled path
			// below.
			if (requirement.isDocBased()) {
				setEnabled(true);
				return;
			}
		}
		// Shared disabled path for a wrong count, a wrong type or a requirement that is not
		// document-based.
		setEnabled(false);
	}
}
