/*
 * Removes one security role from its project's deployment descriptor. doExecute reads the
 * SecurityRole held as this command's element, stores its project in currentProject, and calls
 * redo(). doRedo fills a RemoveSecurityRoleDataModel by property key with the project name and a
 * one-element role list, then runs the model's default operation.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands;

import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.j2ee.common.operations.RemoveSecurityRoleDataModel;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteSecurityRoleCommand extends AbstractPSMElementCommand {
	/**
	 * Only doExecute assigns this, so doRedo needs doExecute to have run first.
	 */
	protected IProject currentProject = null;
	
	public DeleteSecurityRoleCommand(PSMElementInfo psmElementInfo) {
		super(EJBResourceManager.getI18NString("DeleteSecurityRoleCommand.Tooltip"), psmElementInfo);
	}
	
	protected CommandResult doExecute(IProgressMonitor pm) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING,
				"DeleteSecurityRoleCommand.doExecute - Entering");

		SecurityRole securityRole = (SecurityRole)getPSMElementInfo().getPsmElement();
	    currentProject = ProjectUtilities.getProject(securityRole);

		redo();

		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING,
				"DeleteSecurityRoleCommand.doExecute - Exiting");
		return getCommandResult();
	}
	
	protected CommandResult doRedo() {
		try {
			RemoveSecurityRoleDataModel model = new RemoveSecurityRoleDataModel();
	        model.setProperty("EditModelOperationDataModel.PROJECT_NAME", currentProject.getName());
	        // The list holds exactly the one role from the element info; unlike the other delete
	        // commands in this package, no editing domain is set on the model.
	        model.setProperty("RemoveSecurityRoleDataModel.ROLE_LIST",
	        		Collections.singletonList(getPSMElementInfo().getPsmElement()));
			WTPOperation operation = model.getDefaultOperation();
			// Operation failures are logged, not rethrown, and the result is OK in every case.
			operation.run(null);
		} catch (InvocationTargetException x) {
            Logger.getLogger().logError(x);
		} catch (InterruptedException x) {
            Logger.getLogger().logError(x);
		}

		return newOKCommandResult();
	}
}
