/*
 * Deletes a service reference as a command. doExecute traces entry and exit around a call to
 * redo() and returns getCommandResult(), while doRedo removes the element held by the PSM element
 * info through the service reference helper and reports OK.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.ServiceReferenceHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

/**
 * Deletes a service reference.
 */
public class DeleteServiceReferenceCommand extends AbstractPSMElementCommand {

	/**
	 * Default constructor.
	 * 
	 * @param psmElement
	 *            Information about the element to delete
	 */
	public DeleteServiceReferenceCommand(PSMElementInfo psmElement) {
		// The base command receives the localized tooltip text together with the element info.
		super(EJBResourceManager.getI18NString("DeleteServiceReferenceCommand.Tooltip"), psmElement); //$NON-NLS-1$
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, "DeleteServiceReferenceCommand.doExecute - Entering"); //$NON-NLS-1$

		// Execution goes through redo() instead of deleting here directly, so the returned result
		// is whatever getCommandResult() holds after it.
		redo();

		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, "DeleteServiceReferenceCommand.doExecute - Exiting"); //$NON-NLS-1$

		return getCommandResult();
	}

	/*
	 * Removes the service reference through the service reference helper.
	 */
	protected CommandResult doRedo() {
		// The cast requires the PSM element to be an EObject; any other type throws
		// ClassCastException.
		ServiceReferenceHelper.getInstance().delete((EObject) getPSMElementInfo().getPsmElement());

		return newOKCommandResult();
	}

}
