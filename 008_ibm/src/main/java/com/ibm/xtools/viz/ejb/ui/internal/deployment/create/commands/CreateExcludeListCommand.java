/*
 * Opens the exclude-list wizard for a single enterprise bean and records what the wizard produced.
 * The caller passes in an ExcludeListInfo that carries the bean's viz ref. doExecute resolves that
 * ref, prefills a data model with the bean's project, editing domain, EJB jar and the bean itself,
 * and skips the wizard's first page. After the wizard finishes, doExecute stores an EJBMethodItem
 * for the jar's exclude list back into the same info. The data model is kept in a field so that
 * doRedo can re-run its default operation later.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ExcludeList;
import com.ibm.etools.ejb.ui.wizards.ExcludeListWizard;
import com.ibm.etools.ejb.ui.wizards.operations.EJBDataModel;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.common.ui.wizard.WTPWizardSkipPageDataModel;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
import com.ibm.wtp.ejb.ui.provider.ExcludeListContentProvider;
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
 * Runs the wizard for the EJB/EJB role to add an "exclude list" to
 * the deployment descriptor.
 * 
 */
public class CreateExcludeListCommand extends AbstractPSMElementCommand
{
	/**
	 * The information needed by CreateExcludeListCommand.
	 * 
	 */
	public static class ExcludeListInfo
		extends PSMElementInfo
	{	
		/**
		 * The viz ref must resolve to an EnterpriseBean, because doExecute casts the resolved
		 * element to that type.
		 */
		private VizRef beanVizRef = null;
		/**
		 * ExcludeListInfo constructor.
		 * 
		 * @param beanVizRef The EnterpriseBean viz ref
		 */
		public ExcludeListInfo(VizRef beanVizRef)
		{
			super();
			this.beanVizRef = beanVizRef;
		}
		
		public VizRef getBeanVizRef() {
			return beanVizRef;
		}
	}
	
	/**
	 * doExecute sets this field and doRedo reads it. The field stays null until doExecute has run,
	 * and while it is null doRedo does nothing.
	 */
	protected EJBDataModel model = null;
	
	/**
	 * CreateExcludeListCommand constructor
	 * 
	 * @param info The dialog information.
	 */
	public CreateExcludeListCommand(ExcludeListInfo info)
	{
		super(EJBResourceManager.getI18NString("CreateExcludeList.Text"), info); //$NON-NLS-1$
	}
	
	protected CommandResult doExecute(IProgressMonitor monitor)
	{
		Trace.trace(
			UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_ENTERING,
			"CreateExcludeListCommand.doExecute - Entering" //$NON-NLS-1$
		);
		
		// The cast is valid because the constructor accepts only an ExcludeListInfo.
		ExcludeListInfo info = (ExcludeListInfo)this.getPSMElementInfo();
		
		EnterpriseBean bean = (EnterpriseBean)VizRefManager.resolveToPSMElement(info.getBeanVizRef());
		// The bean's project supplies both the project name and the edit model used to build the
		// editing domain below.
		IProject project = ProjectUtilities.getProject(bean);

		this.model = new EJBDataModel();

		// The nested skip-page model lists "pageOne", so the wizard skips that page.
		WTPWizardSkipPageDataModel skipPageDataModel = new WTPWizardSkipPageDataModel();
		skipPageDataModel.setProperty(
			"WTPWizardSkipPageDataModel.SKIP_PAGES", //$NON-NLS-1$
			Collections.singletonList("pageOne")); //$NON-NLS-1$

		this.model.addNestedModel("WTPWizardSkipPageDataModel.SKIP_PAGES", skipPageDataModel); //$NON-NLS-1$

		this.model.setProperty("EditModelOperationDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
		
		// The editing domain is created from the visualization edit model of the bean's project.
		this.model.setProperty(
			"ModelModifierOperationDataModel.EDITING_DOMAIN", //$NON-NLS-1$
			CreateEditingDomainHelper.createEditingDomain(EJBVizEditModelManager.getInstance().getEditModelForProject(project)));
		
		this.model.setProperty("EJBDataModel.EJB_JAR", bean.getEjbJar()); //$NON-NLS-1$
		// The bean is passed as a one-element array, so the wizard receives exactly this bean.
		this.model.setProperty("EJBDataModel.BEANS", Collections.singletonList(bean).toArray()); //$NON-NLS-1$
		
		ExcludeListWizard wizard = new ExcludeListWizard(this.model);
		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		dialog.create();

		// On cancel, the monitor is flagged and a cancelled result is returned, leaving the info's
		// PSM element as it was.
		if (dialog.open() == Window.CANCEL)
		{
			Trace.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateExcludeListCommand.doExecute - Exiting"); //$NON-NLS-1$

			monitor.setCanceled(true);
			return this.newCancelledCommandResult();
		}
	
		// After the wizard finishes, the exclude list is read from the jar's assembly descriptor
		// and paired with the bean in an EJBMethodItem. That item becomes the info's PSM element.
		ExcludeList excludeList = bean.getEjbJar().getAssemblyDescriptor().getExcludeList();
		ExcludeListContentProvider provider = new ExcludeListContentProvider(null);
		AbstractMethodsContentProvider.EJBMethodItem ejbMethod = provider.new EJBMethodItem(excludeList, bean);

		info.setPsmElement(ejbMethod);
		
		Trace.trace(
			UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_EXITING,
			"CreateExcludeListCommand.doExecute - Exiting" //$NON-NLS-1$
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

		// The default operation is re-run only if doExecute has created the model and the model
		// provides such an operation. Otherwise doRedo just returns OK.
		if (null != this.model)
		{
			WTPOperation wtpOperation = model.getDefaultOperation();
			
			if (null != wtpOperation)
			{
				IRunnableWithProgress op = WTPUIPlugin.getRunnableWithProgress(wtpOperation);
				ProgressMonitorDialog opDialog = new ProgressMonitorDialog(EJBUIUtil.getShell());
				
				try {
					// JFace runs the operation on the UI thread (fork false) and lets the user
					// cancel it (cancelable true).
					opDialog.run(false, true, op);
				}
				catch (InvocationTargetException e){
					// Exceptions are written to the trace and not rethrown, so the method still
					// reaches the OK result.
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
