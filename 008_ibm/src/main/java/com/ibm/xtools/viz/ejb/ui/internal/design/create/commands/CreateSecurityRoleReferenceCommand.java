package com.ibm.xtools.viz.ejb.ui.internal.design.create.commands;

import com.ibm.etools.common.ui.wizards.SecurityRoleReferenceWizard;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.reference.SecurityRoleReferenceDataModel;
import com.ibm.etools.j2ee.common.SecurityRoleRef;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ejb.internal.util.EJBUtil;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIDebugOptions;
import com.ibm.xtools.viz.ejb.ui.internal.UMLEjbUIPlugin;
import com.ibm.xtools.viz.ejb.ui.internal.l10n.EJBResourceManager;
import com.ibm.xtools.viz.ejb.ui.internal.util.EJBUIUtil;
import com.ibm.xtools.viz.ui.internal.commands.AbstractPSMElementCommand;
import com.ibm.xtools.viz.ui.internal.util.PSMElementInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Command that opens the security role reference wizard on a bean and records the reference it
 * created.
 */
public class CreateSecurityRoleReferenceCommand extends AbstractPSMElementCommand {

	public static class SecurityRoleReferenceInfo extends PSMElementInfo {

		private VizRef beanVizRef = null;

		public SecurityRoleReferenceInfo(VizRef beanVizRef) {
			this.beanVizRef = beanVizRef;
		}

		public VizRef getBeanVizRef() {
			return beanVizRef;
		}
	}

	/**
	 * Creates a <code>CreateSecurityRoleReferenceCommand</code>.
	 * 
	 * @param inPSMElementInfo
	 *            an info object containing information necessary to create a
	 *            security role reference.
	 */
	public CreateSecurityRoleReferenceCommand(SecurityRoleReferenceInfo inPSMElementInfo) {
		super(EJBResourceManager.getI18NString("Command.Create_SecurityRoleReference"), inPSMElementInfo); //$NON-NLS-1$
	}

	protected IProject currentProject = null;

	protected String beanName = null;

	protected SecurityRoleReferenceDataModel model = null;

	/**
	 * Performs the command-specific execution and returns the command result.
	 * This implementation is lazy and assumes that all project validation has
	 * been performed by a wizard.
	 * 
	 * @return the command result.
	 */
	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
			.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"CreateSecurityRoleReferenceCommand.doExecute - Entering"); //$NON-NLS-1$

		SecurityRoleReferenceInfo info = (SecurityRoleReferenceInfo) getPSMElementInfo();
		EnterpriseBean bean = (EnterpriseBean) VizRefManager.resolveToPSMElement(info.getBeanVizRef());

		model = new SecurityRoleReferenceDataModel();
		// The wizard adds the reference to this owner bean.
		model.setProperty("ReferenceDataModel.OWNER", bean); //$NON-NLS-1$

		SecurityRoleReferenceWizard wizard = new SecurityRoleReferenceWizard(model);

		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		int returnCode = dialog.open();
		// A cancelled wizard marks the monitor cancelled and creates nothing.
		if (returnCode == Window.CANCEL) {
			Trace.trace(UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"CreateBeanCommand.doExecute - Exiting"); //$NON-NLS-1$
			monitor.setCanceled(true);
			return newCancelledCommandResult();
		}
		// Look up the reference the wizard created by its name
		String refName = model.getStringProperty("ReferenceDataModel.REF_NAME"); //$NON-NLS-1$
		List refs = bean.getSecurityRoleRefs();
		SecurityRoleRef retVal = null;
		boolean foundIt = false;
		int size = refs.size();
		// Stops at the first reference with that name.
		for (int i = 0; i < size && !foundIt; i++) {
			retVal = (SecurityRoleRef) refs.get(i);
			if (retVal.getName().equals(refName)) {
				foundIt = true;
			}

		}

		// If no name matched, retVal holds the last reference in the list, or null when the bean
		// has none.
		info.setPsmElement(retVal);
		Trace.trace(UMLEjbUIPlugin.getDefault(),
			UMLEjbUIDebugOptions.METHODS_EXITING,
			"CreateSecurityRoleReferenceCommand.doExecute - Exiting"); //$NON-NLS-1$
		return newOKCommandResult();
	}


	/**
	 * Returns a collection of affected objects of this command.
	 * 
	 * @return the collection of affected objects; may be empty if none.
	 */
	public Collection getAffectedObjects() {
		List affectedObjects = new ArrayList();
		affectedObjects.addAll(super.getAffectedObjects());
		// The file of the bean the reference belongs to is affected
		EnterpriseBean bean = (EnterpriseBean) VizRefManager
			.resolveToPSMElement(((SecurityRoleReferenceInfo) getPSMElementInfo()).getBeanVizRef());
		IFile file = EJBUtil.getEResourceFile(bean);
		if (file != null) {
			affectedObjects.add(file);
		}
		// Returns the shared empty list rather than the new list when nothing was added.
		return (affectedObjects.isEmpty() ? Collections.EMPTY_LIST
			: affectedObjects);
	}
}
