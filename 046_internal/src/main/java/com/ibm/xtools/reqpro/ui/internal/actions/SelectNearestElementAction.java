package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.ILinkableRefInfo;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * Selects the model element that is nearest to a broken link in ReqPro.
 * 
 */
public class SelectNearestElementAction extends BusyAction {

	private StructuredViewer structuredViewer;

	public SelectNearestElementAction(StructuredViewer viewer) {

		super();

		structuredViewer = viewer;

		setText(ResourceManager.getI18NString("SelectNearestElementAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager
				.getI18NString("SelectNearestElementAction.toolTip")); //$NON-NLS-1$

		setEnabled(false);
	}

	public void doRun() {
		IStructuredSelection selection = (IStructuredSelection) structuredViewer
				.getSelection();
		// Reduce the selection to the one broken-link requirement that enabled the
		// action.
		RpRequirement requirement = (RpRequirement) RequirementUtil
				.getBrokenLinksRequirementSelection(selection).getFirstElement();

		ILinkable linkage = getNearestElement(requirement);
		// linkage is null when the URL cannot be decomposed; updateEnabledState is meant to rule
		// that case out before running.
		LinkUtil.select(linkage);
	}

	public void updateEnabledState(IStructuredSelection selection) {

		// Reduce the incoming selection to just those requirements
		// that correspond to broken links.
		IStructuredSelection newSelection = RequirementUtil.getBrokenLinksRequirementSelection(selection);

		// Enabled only when exactly one selected requirement has a broken link. Two broken links
		// disable it even if each has a nearest element.
		if (newSelection.size() == 1) {			
			RpRequirement requirement = (RpRequirement) newSelection
				.getFirstElement();			
			if (isBrokenQualifiedNameRequirement(requirement)) {
				if (hasNearestElement(requirement)) {
					setEnabled(true);				
					return;
				}			}
		}
		setEnabled(false);
	}

	/**
	 * This method checks if the linked resource of the requirement exists,
	 * so that the nearest element of its broken link can be searched for.
	 * It doesn't tell whether there is any nearest element.
	 * 
	 * @param requirement The requirement to check.
	 * @return <code>true</code> if the linked resource of the requirement exists.
	 */
	private boolean isBrokenQualifiedNameRequirement(RpRequirement requirement) {

		// The linked resource must still exist before its nearest element can be searched for.
		if (RequirementUtil.linkedResourceExists(requirement)) {
			return true;
		}

		return false;
	}

	private boolean hasNearestElement(RpRequirement requirement) {

		String uri = requirement.getAssociatedElementURL();
		// A URL that cannot be decomposed counts as having no nearest element.
		ILinkableRefInfo uriInfo =
			LinkUtil.decompose(uri);

		if (uriInfo == null) {
			return false;
		}

		return uriInfo.hasRelatedElement();
	}

	private ILinkable getNearestElement(RpRequirement requirement) {

		// Decomposes the URL again rather than reusing the result from the enablement check.
		String uri = requirement.getAssociatedElementURL();
		ILinkableRefInfo uriInfo =
			LinkUtil.decompose(uri);

		if (uriInfo == null) {
			return null;
		}

		return uriInfo.getRelatedElement();
	}
}
