/*
 * Runs an annotation-removal operation for the usage of a container-managed entity bean by a
 * session facade. The caller supplies both ends as viz elements in DeleteSessionFacadeUsageInfo.
 * doExecute resolves their VizRefs to the underlying EJB objects, keeps them in the cmp and facade
 * fields, and calls redo(). doRedo passes those two objects to an
 * SBFEntityUsageAnnotationRemovalOperationDataModel and runs its default operation, so a redo
 * reuses the objects resolved on execute instead of resolving them again.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.delete.commands;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.Session;
import com.ibm.etools.ejb.sbf.annotations.gen.internal.SBFEntityUsageAnnotationRemovalOperationDataModel;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteSessionFacadeUsageCommand extends AbstractPSMElementCommand {
	/**
	 * Holds the two diagram-side elements. The entity must resolve to a ContainerManagedEntity and
	 * the facade to a Session, or the casts in doExecute throw ClassCastException.
	 */
	public static class DeleteSessionFacadeUsageInfo extends PSMElementInfo {
		private IVizElement entity = null;
		private IVizElement facade = null;
		
		public DeleteSessionFacadeUsageInfo(IVizElement entity, IVizElement facade) {
			this.entity = entity;
			this.facade = facade;
		}

		public IVizElement getEntity() {
			return entity;
		}
		
		public IVizElement getFacade() {
			return facade;
		}
	}
	
	/**
	 * Both stay null until doExecute resolves them, and doRedo hands them to the data model as
	 * they are.
	 */
	protected ContainerManagedEntity cmp = null;
	protected Session facade = null;
	
	public DeleteSessionFacadeUsageCommand(PSMElementInfo psmElementInfo) {
		super(EJBResourceManager.getI18NString("DeleteSessionFacadeUsageCommand.Tooltip"), psmElementInfo);
	}
	
	protected CommandResult doExecute(IProgressMonitor pm) {
		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_ENTERING,
				"DeleteSessionFacadeUsageCommand.doExecute - Entering");
		
		DeleteSessionFacadeUsageInfo info = (DeleteSessionFacadeUsageInfo)getPSMElementInfo();
        cmp = (ContainerManagedEntity)VizRefManager.resolveToPSMElement(info.getEntity().getVizRef());
        facade = (Session)VizRefManager.resolveToPSMElement(info.getFacade().getVizRef());

		redo();

		Trace.trace(UMLEjbUIPlugin.getDefault(), UMLEjbUIDebugOptions.METHODS_EXITING,
				"DeleteSessionFacadeUsageCommand.doExecute - Exiting");
		return getCommandResult();
	}
	
	protected CommandResult doRedo() {
		try {
        	SBFEntityUsageAnnotationRemovalOperationDataModel model =
        		new SBFEntityUsageAnnotationRemovalOperationDataModel();
			model.setProperty("SBFCreationDataModel.ENTITY", cmp);
			model.setProperty("SBFCreationDataModel.SESSION_FACADE", facade);
			
			WTPOperation operation = model.getDefaultOperation();
			// A null monitor is passed; failures of the removal are only logged, and OK is
			// returned in all cases.
			operation.run(null);
		} catch (InvocationTargetException x) {
            Logger.getLogger().logError(x);
		} catch (InterruptedException x) {
            Logger.getLogger().logError(x);
		}

		return newOKCommandResult();
	}
}
