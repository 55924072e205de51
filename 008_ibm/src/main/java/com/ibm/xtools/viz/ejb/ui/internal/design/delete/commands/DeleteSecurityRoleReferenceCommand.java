/*
 * Deletes a security role reference through the EJB remove-reference operation. doExecute traces
 * its entry and exit around redo, which leads to doRedo. doRedo takes the SecurityRoleRef from the
 * PSM element info given at construction, fills a RemoveReferenceDataModel with that reference as
 * the selection and with its project's name, and then runs RemoveReferenceOperation. Exceptions
 * from the operation are logged, and the command still returns an OK result.
 */
package com.ibm.xtools.viz.ejb.ui.internal.design.delete.commands;

import com.ibm.etools.ejb.ui.operations.RemoveReferenceDataModel;
import com.ibm.etools.ejb.ui.operations.RemoveReferenceOperation;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Deletes a security role reference.
 */
public class DeleteSecurityRoleReferenceCommand extends AbstractPSMElementCommand {
	
	/**
	 * Default constructor.
	 * 
	 * @param psmElement
	 *            Information about the element to delete
	 */
	public DeleteSecurityRoleReferenceCommand(PSMElementInfo psmElement) {
		// The tooltip text doubles as the command label, and the element info is kept by the
		// superclass for doRedo.
		super(EJBResourceManager.getI18NString("DeleteSecurityRoleReferenceCommand.Tooltip"), psmElement); //$NON-NLS-1$
	}
	
	/**
	 * Overriding the doExecute() method.
	 * 
	 * @param monitor
	 *            The progress monitor to use
	 * @return The CommandResult from the execution
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING, "DeleteSecurityRoleReferenceCommand.doExecute - Entering"); //$NON-NLS-1$

		// Executing and redoing share the deletion in doRedo.
		redo();
		
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING, "DeleteSecurityRoleReferenceCommand.doExecute - Exiting"); //$NON-NLS-1$

		return getCommandResult();	
	}
	
	/*
	 * Removes the security role reference through the remove reference operation.
	 */
	protected CommandResult doRedo() {
		// The PSM element held in the info must be a SecurityRoleRef, or this cast fails.
		SecurityRoleRef securityRoleRef = (SecurityRoleRef)getPSMElementInfo().getPsmElement();
		IProject project = ProjectUtilities.getProject(securityRoleRef);
		
		RemoveReferenceDataModel dm = new RemoveReferenceDataModel();
		// The data model is configured through string property keys: the selection that names the
		// reference to remove and the name of the project that contains it.
		dm.setProperty("RemoveReferenceDataModel.STRUCTURED_SELETION", new StructuredSelection(securityRoleRef)); //$NON-NLS-1$
		dm.setProperty("EditModelOperationDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
		RemoveReferenceOperation oper = new RemoveReferenceOperation(dm);
		
		try {
			// The operation runs with a null progress monitor.
			oper.run(null);
		} catch (InvocationTargetException e) {
			// Both exception types are logged only as text, and the command result stays OK.
			Logger.getLogger().log(e.toString());
		} catch (InterruptedException e) {
			Logger.getLogger().log(e.toString());
		}
		
		return newOKCommandResult();	
	}

}
