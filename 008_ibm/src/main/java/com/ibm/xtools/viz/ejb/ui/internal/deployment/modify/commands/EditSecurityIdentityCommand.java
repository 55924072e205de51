/*
 * Opens the security-identity wizard pre-filled from an existing SecurityIdentity, so the user can
 * choose between caller identity and a run-as role and edit the descriptions. doExecute looks up
 * the project's edit model once and uses it for both the editing domain and the EJB jar. It then
 * copies the identity's current kind, role and description into an AddSecurityIdentityDataModel
 * and shows the wizard. The identity's container is passed as the only bean. getAffectedObjects
 * adds the identity's resource file to the superclass's list.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ui.wizards.AddSecurityIdentityWizard;
import com.ibm.etools.ejb.ui.wizards.operations.AddSecurityIdentityDataModel;
import com.ibm.etools.j2ee.common.RunAsSpecifiedIdentity;
import com.ibm.etools.j2ee.common.SecurityIdentity;
import com.ibm.wtp.common.ui.wizard.WTPWizardSkipPageDataModel;
import com.ibm.wtp.emf.workbench.ProjectUtilities;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Edit/Modify command for Security Identity.
 */
public class EditSecurityIdentityCommand
	extends AbstractPSMElementCommand {
	/**
	 * current project
	 */
	protected IProject currentProject = null;

	public EditSecurityIdentityCommand(PSMElementInfo elementInfo) {
		// The command label is looked up by key through the localisation resource manager.
		super(EJBResourceManager.getI18NString("Command.Edit_SecurityIdentity"), elementInfo); //$NON-NLS-1$
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"EditSecurityIdentityCommand.doExecute - Entering"); //$NON-NLS-1$

		// The selected element must be a SecurityIdentity, or this cast throws ClassCastException.
		SecurityIdentity psSecurityID =
			(SecurityIdentity) getPSMElementInfo().getPsmElement();
		currentProject = ProjectUtilities.getProject(psSecurityID);

		// The edit model is fetched once and used twice below, for the editing domain and for the
		// jar, so both come from the same edit model.
		EJBEditModel editModel =
			EJBVizEditModelManager
				.getInstance()
				.getEditModelForProject(currentProject);

		AddSecurityIdentityDataModel model =
			new AddSecurityIdentityDataModel();
		WTPWizardSkipPageDataModel nestedModel = new WTPWizardSkipPageDataModel();

		nestedModel.setProperty(
			"WTPWizardSkipPageDataModel.SKIP_PAGES", //$NON-NLS-1$
			Collections.singletonList("pageTwo")); //$NON-NLS-1$
		// The nested model skips "pageTwo" and is attached under the same key it was configured
		// with.
		model.addNestedModel("WTPWizardSkipPageDataModel.SKIP_PAGES", nestedModel); //$NON-NLS-1$
		model.setProperty(
			"EditModelOperationDataModel.PROJECT_NAME", currentProject.getName()); //$NON-NLS-1$
		// The original identity is stored as OLD_SECURITY_ID_DESCRIPTION alongside the values
		// copied from it.
		model.setProperty(
			"AddSecurityIdentityDataModel.OLD_SECURITY_ID_DESCRIPTION", //$NON-NLS-1$
			psSecurityID);
		model.setProperty(
			"ModelModifierOperationDataModel.EDITING_DOMAIN", //$NON-NLS-1$
			CreateEditingDomainHelper.createEditingDomain(editModel));

		// The jar comes from the edit model.
		model.setProperty("EJBDataModel.EJB_JAR", editModel.getEJBJar()); //$NON-NLS-1$

		// For a run-as identity, the role flag is set, the caller flag is cleared, and the role
		// name and description come from the identity's nested role. The cast to
		// RunAsSpecifiedIdentity is reached only after isRunAsSpecifiedIdentity() returns true.
		if (psSecurityID.isRunAsSpecifiedIdentity()) {
			RunAsSpecifiedIdentity specifiedIdentity =
				(RunAsSpecifiedIdentity) psSecurityID;

			model.setBooleanProperty(
				"AddSecurityIdentityDataModel.CALLER_ID", false); //$NON-NLS-1$
			model.setBooleanProperty(
				"AddSecurityIdentityDataModel.ROLE_ID", true); //$NON-NLS-1$
			model.setProperty(
				"AddSecurityIdentityDataModel.ROLE_NAME", //$NON-NLS-1$
				specifiedIdentity.getIdentity().getRoleName());
			model.setProperty(
				"AddSecurityIdentityDataModel.ROLE_DESCRIPTION", //$NON-NLS-1$
				specifiedIdentity.getIdentity().getDescription());
		} else if (psSecurityID.isUseCallerIdentity()) {
			// A caller identity gets the reverse flags. If neither test holds, neither flag is set
			// here and the model keeps whatever values it already has.
			model.setBooleanProperty(
				"AddSecurityIdentityDataModel.CALLER_ID", true); //$NON-NLS-1$
			model.setBooleanProperty(
				"AddSecurityIdentityDataModel.ROLE_ID", false); //$NON-NLS-1$
		}
		// The description is copied whichever branch ran.
		model.setProperty(
			"AddSecurityIdentityDataModel.SECURITY_ID_DESCRIPTION", //$NON-NLS-1$
			psSecurityID.getDescription());
		// The identity's direct container, as returned by eContainer(), is the only entry in the
		// bean array.
		model.setProperty(
			"EJBDataModel.BEANS", new Object[] { //$NON-NLS-1$
			psSecurityID.eContainer()
		
		});

		AddSecurityIdentityWizard wizard =
			new AddSecurityIdentityWizard(model);

		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		// create() builds the dialog's controls before open() shows it.
		dialog.create();

		// A CANCEL return code marks the monitor cancelled and returns a cancelled result; any
		// other return code gives OK.
		if (dialog.open() == Dialog.CANCEL) {
			Trace
				.trace(
					UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
					"EditSecurityIdentityCommand.doExecute - Exiting"); //$NON-NLS-1$
			monitor.setCanceled(true);

			return newCancelledCommandResult();
		}

		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"EditSecurityIdentityCommand.doExecute - Exiting"); //$NON-NLS-1$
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
