/*
 * Opens the method-permission wizard pre-filled from an existing MethodPermission, with its method
 * elements, beans, roles and unchecked flag, and turns the dialog's outcome into a command result.
 * doExecute takes the permission from the element info and stores its project in currentProject.
 * It then fills an AddMethodPermissionDataModel with a nested skip-pages model, an editing domain
 * and the permission's current values, and shows the wizard. getAffectedObjects adds the
 * permission's resource file to the superclass's list.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands;

import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.ejb.ui.wizards.MethodPermissionWizard;
import com.ibm.etools.ejb.ui.wizards.operations.AddMethodPermissionDataModel;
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
 * Edit/Modify command for MethodPermission.
 */
public class EditMethodPermissionCommand
	extends AbstractPSMElementCommand {
	/**
	 * current project
	 */
	protected IProject currentProject = null;

	public EditMethodPermissionCommand(PSMElementInfo elementInfo) {
		// The command label is looked up by key through the localisation resource manager.
		super(EJBResourceManager.getI18NString("Command.Edit_Method_Permission"), elementInfo); //$NON-NLS-1$
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"EditCMPAttributeCommand.doExecute - Entering"); //$NON-NLS-1$

		// The selected element must be a MethodPermission, or this cast throws ClassCastException.
		MethodPermission psMethodPermission =
			(MethodPermission) getPSMElementInfo().getPsmElement();
		currentProject = ProjectUtilities.getProject(psMethodPermission);

		AddMethodPermissionDataModel model =
			new AddMethodPermissionDataModel();
		WTPWizardSkipPageDataModel nestedModel = new WTPWizardSkipPageDataModel();
		// Here "pageTwo" is skipped, whereas the exclude-list command skips "pageOne".
		nestedModel.setProperty(
			"WTPWizardSkipPageDataModel.SKIP_PAGES", //$NON-NLS-1$
			Collections.singletonList("pageTwo")); //$NON-NLS-1$

		model.addNestedModel("WTPWizardSkipPageDataModel.SKIP_PAGES", nestedModel); //$NON-NLS-1$
		// The permission itself is handed to the model, as well as the individual values copied
		// from it below.
		model.setProperty(
			"AddMethodPermissionDataModel.METHOD_PERMISSION", //$NON-NLS-1$
			psMethodPermission);
		model.setProperty(
			"EditModelOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
			currentProject.getName());
		model.setProperty(
			"ModelModifierOperationDataModel.EDITING_DOMAIN", //$NON-NLS-1$
			CreateEditingDomainHelper.createEditingDomain(EJBVizEditModelManager
				.getInstance()
				.getEditModelForProject(currentProject)));
		// The jar is reached through the permission's assembly descriptor.
		model.setProperty(
			"EJBDataModel.EJB_JAR", //$NON-NLS-1$
			psMethodPermission.getAssemblyDescriptor().getEjbJar());
		// Both METHOD_ELEMENTS and BEANS are computed by the model from the same method elements:
		// this call takes the list, and the next takes its array form.
		model.setProperty("EJBDataModel.METHOD_ELEMENTS", model //$NON-NLS-1$
			.getMethodElementsAndParentBeans(psMethodPermission
				.getMethodElements())
		);
		model.setProperty(
			"EJBDataModel.BEANS", //$NON-NLS-1$
			model.getEnterpriseBeans(psMethodPermission
				.getMethodElements()
				.toArray())
		);
		// The permission's roles, converted to an array, are stored under the SERVER_ID key.
		model.setProperty("AddMethodPermissionDataModel.SERVER_ID", //$NON-NLS-1$
		psMethodPermission.getRoles().toArray()
		);
		// The two flags are set as opposites from isUnchecked(), so exactly one is true: an
		// unchecked permission sets Uncheck, and any other sets Security_Roles.
		model.setBooleanProperty(
			"AddMethodPermissionDataModel.Security_Roles", //$NON-NLS-1$
			!psMethodPermission.isUnchecked());
		model.setBooleanProperty(
			"AddMethodPermissionDataModel.Uncheck", //$NON-NLS-1$
			psMethodPermission.isUnchecked());

		MethodPermissionWizard wizard = new MethodPermissionWizard(model);
		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		// create() builds the dialog's controls before open() shows it.
		dialog.create();

		// Only a CANCEL return code gives a cancelled result; any other return code is reported as
		// OK.
		if (dialog.open() == Dialog.CANCEL) {
			Trace
				.trace(
					UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
					"EditMethodPermissionCommand.doExecute - Exiting"); //$NON-NLS-1$
			// The monitor is also marked cancelled, so callers can see the cancel there as well as
			// in the result.
			monitor.setCanceled(true);

			return newCancelledCommandResult();
		}

		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"EditMethodPermissionCommand.doExecute - Exiting"); //$NON-NLS-1$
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

		// An empty result is returned as the shared immutable EMPTY_LIST instead of the new list.
		return ao.isEmpty()
			? Collections.EMPTY_LIST
			: ao;
	}

}
