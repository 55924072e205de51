/*
 * Opens the exclude-list wizard for the bean that owns the selected method item, pre-filled with
 * the methods already excluded for that bean, and turns the dialog's outcome into a command
 * result. doExecute gets the project from the bean and stores it in currentProject. It then fills
 * an EJBDataModel with a nested skip-pages model, an editing domain and the bean's current
 * exclusions, and shows the wizard in a dialog. getAffectedObjects adds the bean's resource file
 * to the superclass's affected objects. currentProject starts as null and gets a value only when
 * doExecute runs.
 */
package com.ibm.xtools.viz.ejb.ui.internal.deployment.modify.commands;

import com.ibm.etools.ejb.ExcludeList;
import com.ibm.etools.ejb.ui.wizards.ExcludeListWizard;
import com.ibm.etools.ejb.ui.wizards.operations.EJBDataModel;
import com.ibm.wtp.common.ui.wizard.WTPWizardSkipPageDataModel;
import com.ibm.wtp.ejb.ui.provider.AbstractMethodsContentProvider;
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
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Edit/Modify command for excludelist
 */
public class EditExcludeListCommand
	extends AbstractPSMElementCommand {
	/**
	 * current project
	 */
	protected IProject currentProject = null;

	/**
	 * The command label is looked up by key through the localisation resource manager and passed
	 * to the superclass.
	 */
	public EditExcludeListCommand(PSMElementInfo elementInfo) {
		super(EJBResourceManager.getI18NString("Command.Edit_Exclude_List"), elementInfo); //$NON-NLS-1$
	}

	protected CommandResult doExecute(IProgressMonitor monitor) {
		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_ENTERING,
				"EditCMPAttributeCommand.doExecute - Entering"); //$NON-NLS-1$

		// The selected element must be an EJBMethodItem, or this cast throws ClassCastException;
		// its ejb field is the bean whose exclusions are edited.
		AbstractMethodsContentProvider.EJBMethodItem psmElement = (AbstractMethodsContentProvider.EJBMethodItem) getPSMElementInfo()
			.getPsmElement();
		// currentProject is overwritten on each execution and is used below for both the project
		// name and the edit model lookup.
		currentProject = ProjectUtilities.getProject(psmElement.ejb);

		EJBDataModel model = new EJBDataModel();
		WTPWizardSkipPageDataModel nestedModel = new WTPWizardSkipPageDataModel();
		// Listing "pageOne" under SKIP_PAGES in the nested model tells the wizard not to show that
		// page.
		nestedModel.setProperty(
			"WTPWizardSkipPageDataModel.SKIP_PAGES", //$NON-NLS-1$
			Collections.singletonList("pageOne")); //$NON-NLS-1$

		// The nested model is attached under the same key it was configured with.
		model.addNestedModel("WTPWizardSkipPageDataModel.SKIP_PAGES", nestedModel); //$NON-NLS-1$
		// The chain requires the jar to have an assembly descriptor, and that descriptor to have
		// an exclude list.
		ExcludeList excludeList = psmElement.ejb.getEjbJar()
			.getAssemblyDescriptor()
			.getExcludeList();
		model.setProperty(
			"EditModelOperationDataModel.PROJECT_NAME", //$NON-NLS-1$
			currentProject.getName());
		// The wizard receives a new editing domain built over the edit model that the shared
		// EJBVizEditModelManager holds for this project.
		model.setProperty(
			"ModelModifierOperationDataModel.EDITING_DOMAIN", //$NON-NLS-1$
			CreateEditingDomainHelper.createEditingDomain(EJBVizEditModelManager
				.getInstance()
				.getEditModelForProject(currentProject)));
		model.setProperty(
			"EJBDataModel.EJB_JAR", //$NON-NLS-1$
			psmElement.ejb.getEjbJar());
		// Only the exclude-list entries for this one bean are passed, as an array, so the wizard
		// starts from that bean's current exclusions.
		model.setProperty(
			"EJBDataModel.METHOD_ELEMENTS", //$NON-NLS-1$
			excludeList.getMethodElements(psmElement.ejb).toArray());
		// The bean list holds just the one bean, converted to an Object array.
		model.setProperty(
			"EJBDataModel.BEANS", //$NON-NLS-1$
			Collections.singletonList(psmElement.ejb).toArray());

		ExcludeListWizard wizard = new ExcludeListWizard(model);
		WizardDialog dialog = new WizardDialog(EJBUIUtil.getShell(), wizard);
		// create() builds the dialog's controls before open() shows it.
		dialog.create();

		// open() blocks until the dialog closes, and comparing its return code with Dialog.CANCEL
		// separates the cancel path from every other outcome.
		if (dialog.open() == Dialog.CANCEL) {
			Trace
				.trace(
					UMLEjbUIPlugin.getDefault(),
					UMLEjbUIDebugOptions.METHODS_EXITING,
					"EditExcludeListCommand.doExecute - Exiting"); //$NON-NLS-1$
			// The cancel is reported in two ways: the monitor is marked cancelled and a cancelled
			// result is returned.
			monitor.setCanceled(true);

			return newCancelledCommandResult();
		}

		Trace
			.trace(
				UMLEjbUIPlugin.getDefault(),
				UMLEjbUIDebugOptions.METHODS_EXITING,
				"EditExcludeListCommand.doExecute - Exiting"); //$NON-NLS-1$
		return newOKCommandResult();
	}

	/**
	 * Returns the superclass's affected objects plus the bean's resource file, when one is found.
	 */
	public Collection getAffectedObjects() {
		List ao = new ArrayList();

		ao.addAll(super.getAffectedObjects());
		// The element is cast again on each call, so this method also requires an EJBMethodItem.
		IFile eResourceFile =
			EJBUtil.getEResourceFile(((AbstractMethodsContentProvider.EJBMethodItem) getPSMElementInfo()
				.getPsmElement()).ejb);

		if (eResourceFile != null) {
			ao.add(eResourceFile);
		}

		// An empty result is returned as the shared immutable Collections.EMPTY_LIST; otherwise
		// the mutable list built here is returned.
		return ao.isEmpty()
			? Collections.EMPTY_LIST
			: ao;
	}

}
