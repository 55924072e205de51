/*
 * Lets the user pick a security role from the jar's assembly descriptor and links the selected
 * security role reference to it. doExecute shows a table dialog of the descriptor's roles, and
 * cancelling it returns a cancelled result. If the chosen role's name differs from the reference's
 * current link, it runs a ModifySecurityRoleRefLinkOperation in a progress dialog, using the
 * project's nature runtime and a new editing domain. Failures in that run are logged and printed,
 * and the command still reports OK. getAffectedObjects adds the reference's resource file to the
 * superclass's list.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands;

import com.ibm.etools.common.ui.nls.IJ2EEConstants;
import com.ibm.etools.common.ui.operations.ModifySecurityRoleRefLinkOperation;
import com.ibm.etools.common.ui.sections.SelectFromTableDialog;
import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.ui.providers.SecurityRoleAdapterFactoryLabelProvider;
import com.ibm.etools.ejb.ui.providers.SimpleEJBSecurityRoleContentProvider;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.wtp.common.logger.proxy.Logger;
import com.ibm.wtp.common.ui.WTPUIPlugin;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
import com.ibm.wtp.emf.workbench.edit.DynamicAdapterFactory;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.internal.util.EJBVizEditModelManager;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.helpers.CreateEditingDomainHelper;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

/**
 * Edit/Modify command for linkToSecurityRole.
 */
public class LinkToSecurityRoleCommand
	extends AbstractPSMElementCommand {
	/**
	 * current project
	 */
	protected IProject currentProject = null;

	public LinkToSecurityRoleCommand(PSMElementInfo elementInfo) {
		super(EJBResourceManager.getI18NString("Command.Link_To_Security_Role"), elementInfo); //$NON-NLS-1$
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"LinkToSecurityRoleCommand.doExecute - Entering"); //$NON-NLS-1$

		// The selected element must be a SecurityRoleRef, or this cast throws ClassCastException.
		SecurityRoleRef psSecRoleRef = (SecurityRoleRef) getPSMElementInfo().getPsmElement();
		currentProject = ProjectUtilities.getProject(psSecRoleRef);

		// The reference's container is cast to EnterpriseBean, and the roles offered come from
		// that bean's jar's assembly descriptor.
		EnterpriseBean enterpriseBean = (EnterpriseBean) psSecRoleRef.eContainer();
		AssemblyDescriptor descriptor = enterpriseBean.getEjbJar().getAssemblyDescriptor();

		// One adapter factory is shared by the content provider and the label provider below.
		DynamicAdapterFactory factory = new DynamicAdapterFactory(null);
		SelectFromTableDialog dialog =
			new SelectFromTableDialog(
					EJBUIUtil.getShell(),
					IJ2EEConstants.SELECT_SECURITY_ROLE_TITLE,
					descriptor,
				new SimpleEJBSecurityRoleContentProvider(
					factory),
				new SecurityRoleAdapterFactoryLabelProvider(
					factory));

		// Cancelling returns before anything is modified.
		if (dialog.open() == Dialog.CANCEL) {
			Trace
				.trace(
					UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
					"LinkToSecurityRoleCommand.doExecute - Exiting"); //$NON-NLS-1$
			monitor.setCanceled(true);

			return newCancelledCommandResult();
		}
		// A null selection skips the update below.
		SecurityRole securityRole = (SecurityRole) dialog.getSelectedObject();
		String oldLinkValue = psSecRoleRef.getLink();

		// The update runs only when a role is chosen and its name differs from the current link.
		// For example, if the link is already "Manager" and "Manager" is picked, nothing changes
		// and OK is returned. A null old link never equals a role name, so in that case the update
		// runs.
		if (securityRole != null && (!securityRole.getRoleName().equals(oldLinkValue))) {
			EJBNatureRuntime runtime = EJBNatureRuntime.getRuntime(currentProject);
			// The helper's result is cast to AdapterFactoryEditingDomain before it is handed to
			// the operation.
			AdapterFactoryEditingDomain editingDomain =
					(AdapterFactoryEditingDomain) CreateEditingDomainHelper
					.createEditingDomain(EJBVizEditModelManager.getInstance()
						.getEditModelForProject(currentProject));

			ModifySecurityRoleRefLinkOperation modifyOper =
				new ModifySecurityRoleRefLinkOperation(
						runtime,
					editingDomain,
					psSecRoleRef,
					securityRole);

			// WTPUIPlugin wraps the operation as a runnable that the progress dialog can run.
			IRunnableWithProgress workspaceRunnable =
					WTPUIPlugin.getRunnableWithProgress(modifyOper);
			ProgressMonitorDialog monDialog =
				new ProgressMonitorDialog(EJBUIUtil.getShell());

			try {
				// With fork false the runnable runs in the UI thread, and with cancelable false
				// the dialog gives the user no way to stop the link change midway.
				monDialog.run(false, false, workspaceRunnable);
			} catch (InvocationTargetException e) {
				// Failures are logged and printed but not rethrown, so execution falls through to
				// the OK result.
				Logger.getLogger().logError(e);
				e.printStackTrace();
			} catch (InterruptedException e) {
				Logger.getLogger().logError(e);
				e.printStackTrace();
			}
		}
		// return results
		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"LinkToSecurityRoleCommand.doExecute - Exiting"); //$NON-NLS-1$
		return newOKCommandResult();
	}

	/**
	 * The element is cast to EObject to find its resource file, which is added to the superclass's
	 * affected objects when found.
	 */
	public Collection getAffectedObjects() {
		List ao = new ArrayList();

		ao.addAll(super.getAffectedObjects());
		IFile eResourceFile =
			EJBUtil.getEResourceFile((EObject) getPSMElementInfo()
				.getPsmElement());

		if (eResourceFile != null) {
			ao.add(eResourceFile);
		}

		// An empty result is returned as the shared immutable EMPTY_LIST.
		return ao.isEmpty()
			? Collections.EMPTY_LIST
			: ao;
	}

}
