/*
 * Opens the method-permission wizard for a single enterprise bean and records the permission it
 * creates. The caller passes in a MethodPermissionInfo that carries the bean's viz ref. doExecute
 * resolves that ref, prefills an AddMethodPermissionDataModel with the project, editing domain,
 * EJB jar and bean, and skips the wizard page named "pageTwo". After the wizard finishes,
 * doExecute reads the new permission from the model's METHOD_PERMISSION property into the same
 * info. The model is kept in a field so that doRedo can re-run its default operation.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ui.wizards.MethodPermissionWizard;
import com.ibm.etools.ejb.ui.wizards.operations.AddMethodPermissionDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.common.ui.wizard.WTPWizardSkipPageDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.CreateEditingDomainHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.Collections;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Runs the wizard for the EJB Method Permission dialog to add a
 * Method Permission to the deployment descriptor.
 * 
 */
public class CreateMethodPermissionCommand extends AbstractPSMElementCommand
{
	/**
	 * The information needed by CreateMethodPermissionCommand.
	 * 
	 */
	public static class MethodPermissionInfo
		extends PSMElementInfo
	{
		/**
		 * The viz ref must resolve to an EnterpriseBean, because doExecute casts the resolved
		 * element to that type.
		 */
		private VizRef beanVizRef = null;
		/**
		 * MethodPermissionInfo constructor.
		 * 
		 */
		public MethodPermissionInfo(VizRef beanVizRef)
		{
			super();
			this.beanVizRef = beanVizRef;
		}
		public VizRef getBeanVizRef() {
			return beanVizRef;
		}
	}
	
	/**
	 * doExecute sets this field and doRedo reads it. The field is null until doExecute has run,
	 * and while it is null doRedo does nothing.
	 */
	protected AddMethodPermissionDataModel model = null;
	
	/**
	 * CreateMethodPermissionCommand constructor
	 * 
	 * @param info The dialog information.
	 */
	public CreateMethodPermissionCommand(MethodPermissionInfo info)
	{
		super(EJBResourceManager.getI18NString("CreateMethodPermission.Text"), info); //$NON-NLS-1$
	}
	
	protected CommandResult doExecute(IProgressMonitor monitor)
	{
		Trace.trace(
			UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_ENTERING,
			"CreateMethodPermissionCommand.doExecute - Entering" //$NON-NLS-1$
		);

		// The cast is valid because the constructor accepts only a MethodPermissionInfo.
		MethodPermissionInfo info = (MethodPermissionInfo)this.getPSMElementInfo();
		EnterpriseBean bean = (EnterpriseBean)VizRefManager.resolveToPSMElement(info.getBeanVizRef());
		IProject project = ProjectUtilities.getProject(bean);
		
		this.model = new AddMethodPermissionDataModel();

		// Listing "pageTwo" in the nested skip-page model makes the wizard skip that page.
		WTPWizardSkipPageDataModel skipPageDataModel = new WTPWizardSkipPageDataModel();
		skipPageDataModel.setProperty(
			"WTPWizardSkipPageDataModel.SKIP_PAGES", //$NON-NLS-1$
			Collections.singletonList("pageTwo")); //$NON-NLS-1$

		this.model.addNestedModel("WTPWizardSkipPageDataModel.SKIP_PAGES", skipPageDataModel); //$NON-NLS-1$

		this.model.setProperty("EditModelOperationDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
		
		// The editing domain is created from the visualization edit model of the bean's project
		// found above.
		this.model.setProperty(
			"ModelModifierOperationDataModel.EDITING_DOMAIN", //$NON-NLS-1$
			CreateEditingDomainHelper.createEditingDomain(EJBVizEditModelManager.getInstance().getEditModelForProject(project)));
		
		this.model.setProperty("EJBDataModel.EJB_JAR", bean.getEjbJar()); //$NON-NLS-1$
		// The single bean is passed as a one-element array.
		this.model.setProperty("EJBDataModel.BEANS", Collections.singletonList(bean).toArray()); //$NON-NLS-1$
		
		MethodPermissionWizard wizard = new MethodPermissionWizard(this.model);
		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		dialog.create();

		// On cancel, the monitor is flagged and a cancelled result is returned without touching
		// the info's PSM element.
		if (dialog.open() == Window.CANCEL)
		{
			Trace.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateMethodPermissionCommand.doExecute - Exiting"); //$NON-NLS-1$

			monitor.setCanceled(true);
			return this.newCancelledCommandResult();
		}

		// The permission comes from the data model after the wizard finishes, not from the
		// deployment descriptor. It becomes the info's PSM element exactly as the model returns
		// it.
		Object methodPermission = this.model.getProperty("AddMethodPermissionDataModel.METHOD_PERMISSION"); //$NON-NLS-1$
		info.setPsmElement(methodPermission);
		
		Trace.trace(
			UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_EXITING,
			"CreateMethodPermissionCommand.doExecute - Exiting" //$NON-NLS-1$
		);
		  
		return this.newOKCommandResult();
	}

	protected CommandResult doRedo()
	{
		Trace.trace(
			UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG,
			"CreateMethodPermissionCommand.doRedo" //$NON-NLS-1$
		);

		// The operation is re-run only when doExecute has built the model and the model has a
		// default operation. Otherwise the result is simply OK.
		if (null != this.model)
		{
			WTPOperation wtpOperation = model.getDefaultOperation();
			
			if (null != wtpOperation)
			{
				IRunnableWithProgress op = WTPUIPlugin.getRunnableWithProgress(wtpOperation);
				ProgressMonitorDialog opDialog = new ProgressMonitorDialog(EJBUIUtil.getShell());
				
				try {
					// The operation runs on the UI thread (fork false) and can be cancelled by the
					// user (cancelable true).
					opDialog.run(false, true, op);
				}
				catch (InvocationTargetException e){
					// Failures are written to the trace and not rethrown, so control still reaches
					// the OK result.
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());
				}
				catch (InterruptedException e) {
					Trace.trace(UMLEjbUIPlugin.getDefault(), e.toString());						
				}

			}
		}

		return this.newOKCommandResult();
	}
	
}
