/*
 * Removes a single method permission from an EJB deployment descriptor. doExecute takes the
 * MethodPermission stored as this command's element, records its project, and calls redo(). doRedo
 * wraps that one permission in a singleton list, builds a RemoveMethodPermissionsDataModel from
 * the project name and an editing domain made from the project's edit model, and runs the model's
 * default operation.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands;

import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.ui.wizards.operations.RemoveMethodPermissionsDataModel;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.CreateEditingDomainHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteMethodPermissionCommand extends AbstractPSMElementCommand {
	/**
	 * Null until doExecute fills it from the permission; doRedo dereferences it, so doExecute must
	 * come first.
	 */
	protected IProject currentProject = null;
	
	public DeleteMethodPermissionCommand(PSMElementInfo psmElementInfo) {
		super(EJBResourceManager.getI18NString("DeleteMethodPermissionCommand.Tooltip"), psmElementInfo);
	}
	
	protected CommandResult doExecute(IProgressMonitor pm) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING,
				"DeleteMethodPermissionCommand.doExecute - Entering");

		MethodPermission permission = (MethodPermission)getPSMElementInfo().getPsmElement();
	    currentProject = ProjectUtilities.getProject(permission);

		redo();

		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING,
				"DeleteMethodPermissionCommand.doExecute - Exiting");
		// Returns the result the base class holds after redo(), rather than building a new one
		// here.
		return getCommandResult();
	}
	
	protected CommandResult doRedo() {
		try {
			RemoveMethodPermissionsDataModel model = RemoveMethodPermissionsDataModel.createModel(
					currentProject.getName(),
					CreateEditingDomainHelper.createEditingDomain(
							EJBVizEditModelManager.getInstance().getEditModelForProject(currentProject)),
					Collections.singletonList(getPSMElementInfo().getPsmElement()));
			WTPOperation operation = model.getDefaultOperation();
			// A null monitor is passed; an invocation or interruption error is logged and
			// swallowed, and an OK result is returned regardless.
			operation.run(null);
		} catch (InvocationTargetException x) {
            Logger.getLogger().logError(x);
		} catch (InterruptedException x) {
            Logger.getLogger().logError(x);
		}

		return newOKCommandResult();
	}
}
