/*
 * Opens the security-identity wizard for a single enterprise bean and then records the security
 * role that the bean runs as. The caller passes in a SecurityIdentityInfo that carries the bean's
 * viz ref. doExecute resolves that ref, fills a data model with the project name, EJB jar and
 * bean, and skips the wizard page named "pageTwo". Unlike the sibling commands, it sets no editing
 * domain. After the wizard finishes, if the bean's identity is a run-as identity, doExecute stores
 * the matching role from the assembly descriptor in the info. The model field lets doRedo re-run
 * the model's default operation.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.create.commands;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ui.wizards.AddSecurityIdentityWizard;
import com.ibm.etools.ejb.ui.wizards.operations.AddSecurityIdentityDataModel;
import com.ibm.etools.j2ee.common.RunAsSpecifiedIdentity;
import com.ibm.etools.j2ee.common.SecurityIdentity;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.common.ui.wizard.WTPWizardSkipPageDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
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
 * Runs the wizard for the EJB Security Identity dialog to add a
 * Security Identity to the deployment descriptor.
 * 
 */
public class CreateSecurityIdentityCommand extends AbstractPSMElementCommand
{
	/**
	 * The information needed by CreateSecurityIdentityCommand.
	 * 
	 */
	public static class SecurityIdentityInfo
		extends PSMElementInfo
	{
		/**
		 * The viz ref must resolve to an EnterpriseBean, because doExecute casts the resolved
		 * element to that type.
		 */
		private VizRef beanVizRef = null;

		/**
		 * SecurityIdentityInfo constructor.
		 * 
		 */
		public SecurityIdentityInfo(VizRef beanVizRef)
		{
			super();
			this.beanVizRef = beanVizRef;
		}

		/**
		 * @return The beanVizRef.
		 */
		public VizRef getBeanVizRef() {
			return beanVizRef;
		}
	}
	
	/**
	 * doExecute sets this field and doRedo reads it. While the field is null, doRedo only returns
	 * OK.
	 */
	protected AddSecurityIdentityDataModel model = null;
	
	/**
	 * CreateSecurityIdentityCommand constructor
	 * 
	 * @param info The dialog information.
	 */
	public CreateSecurityIdentityCommand(SecurityIdentityInfo info)
	{
		super(EJBResourceManager.getI18NString("CreateSecurityIdentity.Text"), info); //$NON-NLS-1$
	}

	protected CommandResult doExecute(IProgressMonitor monitor)
	{
		Trace.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"CreateSecurityIdentityCommand.doExecute - Entering" //$NON-NLS-1$
			);

		// The cast is valid because the constructor accepts only a SecurityIdentityInfo.
		SecurityIdentityInfo info = (SecurityIdentityInfo) this.getPSMElementInfo();
		EnterpriseBean bean = (EnterpriseBean)VizRefManager.resolveToPSMElement(info.getBeanVizRef()); 
		IProject project = ProjectUtilities.getProject(bean);
		
		this.model = new AddSecurityIdentityDataModel();

		// Listing "pageTwo" in the nested skip-page model makes the wizard skip that page.
		WTPWizardSkipPageDataModel skipPageDataModel = new WTPWizardSkipPageDataModel();
		skipPageDataModel.setProperty(
			"WTPWizardSkipPageDataModel.SKIP_PAGES", //$NON-NLS-1$
			Collections.singletonList("pageTwo")); //$NON-NLS-1$

		this.model.addNestedModel("WTPWizardSkipPageDataModel.SKIP_PAGES", skipPageDataModel); //$NON-NLS-1$

		this.model.setProperty("EditModelOperationDataModel.PROJECT_NAME", project.getName()); //$NON-NLS-1$
		
		this.model.setProperty("EJBDataModel.EJB_JAR", bean.getEjbJar()); //$NON-NLS-1$
		// The single bean is passed as a one-element array.
		this.model.setProperty("EJBDataModel.BEANS", Collections.singletonList(bean).toArray()); //$NON-NLS-1$
		
		AddSecurityIdentityWizard wizard = new AddSecurityIdentityWizard(this.model);
		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		dialog.create();

		// On cancel, the monitor is flagged and a cancelled result is returned, leaving the info's
		// PSM element unchanged.
		if (dialog.open() == Window.CANCEL)
		{
			Trace.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateSecurityIdentityCommand.doExecute - Exiting"); //$NON-NLS-1$

			monitor.setCanceled(true);
			return this.newCancelledCommandResult();
		}
		
		// The identity is read from the bean after the wizard has finished. Only a run-as
		// specified identity sets a PSM element, and any other kind leaves the info as it was.
		SecurityIdentity identity = bean.getSecurityIdentity();
		if (identity.isRunAsSpecifiedIdentity()) {
			RunAsSpecifiedIdentity runAsIdentity = (RunAsSpecifiedIdentity) identity;
			// Only the role name is taken from the run-as identity. For example, a run-as role
			// named "Manager" leads to getSecurityRoleNamed("Manager") below.
			String secRoleName = runAsIdentity.getIdentity().getRoleName();
			
			// The jar is reached through the identity's EMF container, cast to EnterpriseBean. The
			// role with that name in the jar's assembly descriptor becomes the info's PSM element.
			EnterpriseBean bean2 = (EnterpriseBean) identity.eContainer();
			info.setPsmElement(bean2.getEjbJar().getAssemblyDescriptor().getSecurityRoleNamed(secRoleName));
		}
		
		Trace.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateSecurityIdentityCommand.doExecute - Exiting" //$NON-NLS-1$
			);
			  
		return this.newOKCommandResult();
	}

	protected CommandResult doRedo() {
		Trace.trace(
			UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.DEBUG,
			"CreateSecurityRoleCommand.doRedo" //$NON-NLS-1$
		);

		// The operation is re-run only when doExecute has built the model and the model has a
		// default operation.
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
					// Exceptions are written to the trace and not rethrown, so the method returns
					// OK in every case.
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
