package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.linkage.core.internal.service.ILinkable;
import com.ibm.xtools.linkage.core.internal.service.LinkUtil;
import com.ibm.xtools.linkage.ui.internal.views.linkclipboard.LinkClipboardModel;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpProject;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;

import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;

/**
 * This action can be set on ReqPro requirements of a given ReqPro project. It
 * will create a set of linkable elements matching any requirement selected and
 * place these into the linkage clipboard.
 * 
 */
public class RememberRequirementAction extends Action {

	/**
	 * The viewer provide by a part that this action can "listen" to.
	 */
	private StructuredViewer structuredViewer;

	/**
	 * Creates a new <code>RememberRequirementAction</code>.
	 * 
	 * @param viewer
	 *            The viewer that this action "listens" to.
	 */
	public RememberRequirementAction(StructuredViewer viewer) {

		structuredViewer = viewer;

		setText(ResourceManager.getI18NString("RememberRequirementAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager
			.getI18NString("RememberRequirementAction.toolTip")); //$NON-NLS-1$
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
			"obj16/ReqProRemember.gif")); //$NON-NLS-1$

		// Starts disabled; only updateEnabledState turns it on, once the selection holds at least
		// one requirement.
		setEnabled(false);
	}

	/**
	 * Runs this action on the current selection by creating a link from each
	 * selected thing and then storing this set of links on the linkage
	 * clipboard.
	 */
	public void run() {

		// Uses the viewer's live selection, not the one last passed to updateEnabledState, so the
		// clipboard gets everything selected, not just the requirements. The cast assumes the
		// viewer yields structured selections.
		IStructuredSelection sel = (IStructuredSelection) structuredViewer
			.getSelection();
		ILinkable[] requirementLinkables = LinkUtil.wrap2(sel);
		// Replaces whatever the linkage clipboard held before, so only the last remembered set is
		// kept.
		LinkClipboardModel.getInstance().setContents(requirementLinkables);
	}

	/**
	 * Updates the enabled state of this action including its label based on the
	 * given selection.
	 * 
	 * @param selection
	 *            The current selection based on which to enable or disable the
	 *            action.
	 */
	public void updateEnabledState(IStructuredSelection selection) {

		// Filters the selection down to requirements; the label and enabled state depend only on
		// these.
		IStructuredSelection requirements = RequirementUtil
			.getRequirementSelection(selection);
		if (requirements.size() > 0) {
			// The label is built from the single-text key or the multiple-text key, depending on
			// how many requirements there are.
			String label = ActionUtil.createLabelFromRequirements(
				"RememberRequirementAction.Single.text", "RememberRequirementAction.Multiple.text", requirements.toList()); //$NON-NLS-2$ //$NON-NLS-1$
			setText(label);
			setEnabled(true);
		} else {
			// The text keeps the last computed label while disabled; it is only reset when
			// requirements are selected again.
			setEnabled(false);
		}
	}

	/**
	 * Returns a list of all the requirements that are currently on the linkage
	 * clipboard.
	 * 
	 * @return A <code>java.util.List<code> of <code>RpRequirement</code>s representing
	 * 	the set of requirements currently in the linkage clipboard. This list may be empty.
	 */
	public static List getRememberedRequirements() {

		ILinkable[] rememberedElements = LinkClipboardModel.getInstance()
			.getContents();
		// Clipboard entries that do not resolve to requirements are left out, so the result may be
		// shorter than the clipboard or empty.
		return RequirementUtil.getRequirementList(rememberedElements);
	}

	/**
	 * Clears the linkage clipboard. The given parameter is not used.
	 * 
	 * @param project
	 *            The project for which the remembered requirements were
	 *            previously marked.
	 */
	public static void clearRememberedRequirements(RpProject project) {

		// Clears every entry, whatever project it came from, because the project argument is
		// ignored.
		LinkClipboardModel.getInstance().clearContents();
	}
}
