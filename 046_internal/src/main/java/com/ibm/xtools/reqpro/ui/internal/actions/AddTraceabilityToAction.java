package com.ibm.xtools.reqpro.ui.internal.actions;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.reqpro.core.internal.commands.set.SetTraceabilityCommand;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpRequirement;
import com.ibm.xtools.reqpro.ui.internal.ReqProIntegrationUiPlugin;
import com.ibm.xtools.reqpro.ui.internal.l10n.ResourceManager;
import com.ibm.xtools.reqpro.ui.internal.util.ErrorUtil;
import com.ibm.xtools.reqpro.ui.internal.util.RequirementUtil;
import com.ibm.xtools.reqpro.ui.internal.views.trace.ReqProTraceView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PlatformUI;

/**
 * Class to add traceability to a target requirement in a RequisitePro project.
 * 
 * This action instantiates the trace relationship in RequisitePro between the selected
 * RpRequirement and the requirements provided by a RememberRequirementAction. It only
 * accepts a single selected requirement when invoked.
 * 
 */
public class AddTraceabilityToAction
	extends Action
{
	/**
	 * the viewer that contains the requirement-object selection set.
	 */
	private StructuredViewer structuredViewer;

	/**
	 * List of requirements, retrieved from RememberRequirementAction, which we want to add
	 * traceability relationships to.
	 */
	private List requirements;

	/**
	 * @param viewer
	 *            the viewer that provides the selected requirement
	 */
	public AddTraceabilityToAction(final StructuredViewer viewer) {
		structuredViewer = viewer;
		setText(ResourceManager.getI18NString("AddTraceabilityToAction.text")); //$NON-NLS-1$
		setToolTipText(ResourceManager
			.getI18NString("AddTraceabilityToAction.tooltip")); //$NON-NLS-1$
		setImageDescriptor(ResourceManager.getInstance().getImageDescriptor(
			"elcl16/trace_to.gif")); //$NON-NLS-1$
		setEnabled(false);
	}

	/**
	 * Instantiates the trace relationship for each remembered requirement and shows the
	 * ReqProTraceView with the current selection.
	 */
	public void run() {
		// Get current selection.
		ISelection selection = this.structuredViewer.getSelection();

		// Obtain the selected requirement
		Object currentObject = ((IStructuredSelection) selection)
			.getFirstElement();
		RpRequirement currentRequirement = null;
		if (currentObject instanceof RpRequirement) {
			currentRequirement = (RpRequirement) currentObject;
			// The requirements list comes from the last updateEnabledState call; if that call
			// never reached the lookup, the list is null.
			Iterator i = requirements.iterator();
			while (i.hasNext()) {
				RpRequirement requirement = (RpRequirement) i.next();

				// Execute the SetTraceabilityCommand to instantiate the trace
				SetTraceabilityCommand setTraceabilityCommand = new SetTraceabilityCommand(
					currentRequirement, requirement, false);
				CommandResult result = CommandManager.getDefault().execute(
					setTraceabilityCommand);
				// Each failure opens its own error dialog, and the loop continues with the
				// remaining requirements.
				if (result.getStatus().isOK()) {
					try {
						// If successful, show the trace viewer
						// (ReqProTraceView.java) with the current selection
						IWorkbench wb = PlatformUI.getWorkbench();
						IWorkbenchPage page = wb.getActiveWorkbenchWindow()
							.getActivePage();
						ReqProTraceView traceView = (ReqProTraceView) page
							.showView("com.ibm.xtools.reqpro.ui.internal.views.trace.ReqProTraceView"); //$NON-NLS-1$
						traceView.getViewer().setInput(selection);
					} catch (Exception e1) {
						// Only trace the failure when debugging is enabled.
						if (ReqProIntegrationUiPlugin.OPTION_DEBUG
							.isEnabled()) {
							ReqProIntegrationUiPlugin.OPTION_DEBUG.catching(
								getClass(), "refreshAndShow", e1); //$NON-NLS-1$
						}
					}
				} else {
					ErrorUtil.openError(ResourceManager
						.getI18NString("_ERROR_AddTraceAction.Error.text"), //$NON-NLS-1$
						result.getStatus().getException());
				}
			}
		}
	}

	/**
	 * Based on the types of objects selected, set the display text for the action.
	 * 
	 * Only a single selected requirement is accepted.
	 */
	public void updateEnabledState(IStructuredSelection structuredSelection) {
		if (structuredSelection.size() != 1) { // Traceability requires exactly one selected object.
			setImageDescriptor(ResourceManager.getInstance()
				.getImageDescriptor("dlcl16/trace_to.gif")); //$NON-NLS-1$
			setEnabled(false);
			return;
		}

		// Update and enable only when a single RpRequirement is selected.
		Object currentObject = structuredSelection.getFirstElement();
		// The remembered list is changed in place by removeAll below, so requirements that are
		// already related are removed from the list that was returned.
		requirements = RememberRequirementAction.getRememberedRequirements();
		List invalidRequirements = new ArrayList();
		if (currentObject instanceof RpRequirement && requirements.size() > 0) {
			RpRequirement currentRequirement = (RpRequirement) currentObject;

			// Only enable the trace menu when there isn't an existing relationship between the
			// objects
			for (Iterator i = requirements.iterator(); i.hasNext();) {
				RpRequirement req = (RpRequirement) i.next();
				Object relationship = RequirementUtil.getRelationship(
					currentRequirement, req);
				// Any existing relationship, whichever kind it is, excludes that requirement.
				if (relationship != null)
					invalidRequirements.add(req);
			}
			requirements.removeAll(invalidRequirements);
			if (requirements.size() > 0) {
				// The same key is used for the singular and plural forms, so the text does not
				// change with the count.
				String label = ActionUtil
					.createLabelFromRequirements(
						"AddTraceabilityToAction.Enabled.text", //$NON-NLS-1$
						"AddTraceabilityToAction.Enabled.text", //$NON-NLS-1$
						requirements);
				setText(label);
				setImageDescriptor(ResourceManager.getInstance()
					.getImageDescriptor("elcl16/trace_to.gif")); //$NON-NLS-1$
				setEnabled(true);
				return;
			}
		}
		// Disable traceability menu/button
		setImageDescriptor(ResourceManager.getInstance()
			.getImageDescriptor("dlcl16/trace_to.gif")); //$NON-NLS-1$
		setEnabled(false);
	}

}
