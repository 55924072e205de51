/*
 * Removes one EJB method item from an exclude list. doExecute reads the EJBMethodItem stored as
 * this command's element, records the project of its bean in currentProject, and then calls
 * redo(). doRedo builds a RemoveExcludeListDataModel for that project, with an editing domain made
 * from the project's edit model and the item as the single entry, and runs the model's default
 * operation.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands;

import com.ibm.etools.ejb.ui.wizards.operations.RemoveExcludeListDataModel;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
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

public class DeleteExcludeListCommand extends AbstractPSMElementCommand {
	/**
	 * Set only by doExecute; doRedo calls getName() on it, so doExecute must run before any redo.
	 */
	protected IProject currentProject = null;
	
	public DeleteExcludeListCommand(PSMElementInfo psmElementInfo) {
		super(EJBResourceManager.getI18NString("DeleteExcludeListCommand.Tooltip"), psmElementInfo);
	}
	
	protected CommandResult doExecute(IProgressMonitor pm) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING,
				"DeleteExcludeListCommand.doExecute - Entering");

		AbstractMethodsContentProvider.EJBMethodItem ejbMethodItem =
			(AbstractMethodsContentProvider.EJBMethodItem)getPSMElementInfo().getPsmElement();
	    // The project is taken from the bean the method item belongs to, not from the item itself.
	    currentProject = ProjectUtilities.getProject(ejbMethodItem.ejb);

		redo();

		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING,
				"DeleteExcludeListCommand.doExecute - Exiting");
		return getCommandResult();
	}
	
	protected CommandResult doRedo() {
		try {
			RemoveExcludeListDataModel model = RemoveExcludeListDataModel.createModel(
					currentProject.getName(),
					CreateEditingDomainHelper.createEditingDomain(
							EJBVizEditModelManager.getInstance().getEditModelForProject(currentProject)),
					Collections.singletonList(getPSMElementInfo().getPsmElement()));
			WTPOperation operation = model.getDefaultOperation();
			// A null monitor is passed; errors from the operation are logged and not passed on,
			// and the command reports an OK result either way.
			operation.run(null);
		} catch (InvocationTargetException x) {
            Logger.getLogger().logError(x);
		} catch (InterruptedException x) {
            Logger.getLogger().logError(x);
		}

		return newOKCommandResult();
	}
}
