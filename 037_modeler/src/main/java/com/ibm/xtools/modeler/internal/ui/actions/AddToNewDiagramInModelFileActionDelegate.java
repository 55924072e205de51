/*
 * Creates a new diagram of the kind named by the action id, owned by an element the user confirms
 * in a dialog, and filled with the selected elements. doRun resolves the kind with getDiagramKind
 * and collects the selection. It then asks getDiagramContext for an owner, which proposes the
 * nearest container of the first selected element that may own that diagram type and lets the user
 * pick from a filtered tree. The command runs through the command manager; failure shows an
 * information dialog, and success starts inline editing of the new diagram.
 */
package com.ibm.xtools.modeler.internal.ui.actions;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.ui.internal.action.AbstractActionDelegate;
import com.ibm.xtools.common.ui.internal.util.SelectionUtil;
import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.providers.label.ModelLabelProvider;
import com.ibm.xtools.modeler.internal.utils.SemanticRulesUtil;
import com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate;
import com.ibm.xtools.msl.ui.internal.dialogs.SelectElementDialog;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.uml.core.internal.util.SemanticCreationRules;
import com.ibm.xtools.uml.core.internal.util.UMLModelUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.core.internal.util.UMLTypeUtil;
import com.ibm.xtools.uml.diagram.internal.commands.CreateModelerDiagramWithElementsCommand;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.IStructuredSelection;
import java.text.MessageFormat;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.PlatformUI;
import org.eclipse.uml2.Model;
import org.eclipse.uml2.Package;
import org.eclipse.uml2.Profile;

public class AddToNewDiagramInModelFileActionDelegate extends
		AbstractModelActionDelegate implements IObjectActionDelegate {

	/**
	 * Title of the owner selection dialog, read once from the localized resources when the class
	 * loads.
	 */
	private static final String SELECT_DIAGRAM_OWNER_TITLE = ResourceManager
			.getInstance().getString(
					"AddToNewDiagramInModelFileActionDelegate.selectDiagramOwnerDialogTitle"); //$NON-NLS-1$

	/**
	 * Pattern for the command label; its one argument is the action label with mnemonics removed.
	 */
	private static final String ADD_TO_NEW_DIAGRAM_COMMAND_LABEL = ResourceManager
			.getInstance().getString(
					"AddToNewDiagramInModelFileActionDelegate.commandLabel"); //$NON-NLS-1$

	/*
	 * @see com.ibm.xtools.msl.ui.internal.action.AbstractModelActionDelegate#doRun(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected void doRun(IProgressMonitor progressMonitor) {

		IAction action = getAction();
		UMLDiagramKind diagramKind = getDiagramKind(action);
		IStructuredSelection selection = getStructuredSelection();
		List eObjects = getEObjectSelection(selection);

		EObject diagramContext = getDiagramContext(diagramKind, eObjects);
		// The context is null only when the dialog was cancelled, so nothing is created.
		if (diagramContext != null) {
			String label = MessageFormat.format(
					ADD_TO_NEW_DIAGRAM_COMMAND_LABEL,
					new Object[] { AbstractActionDelegate.removeMnemonics(getLabel()) });

			CreateModelerDiagramWithElementsCommand diagramCommand = new CreateModelerDiagramWithElementsCommand(
					label, diagramContext, diagramKind, eObjects);
			CommandResult result = getCommandManager().execute(diagramCommand);
			// On failure the status message is itself used as a MessageFormat pattern, filled with
			// the same mnemonic-free label.
			if (!result.getStatus().isOK()) {
				String message = MessageFormat.format(result.getStatus()
						.getMessage(), new Object[] { AbstractActionDelegate.removeMnemonics(getLabel()) });
				// Falls back to the active workbench window's shell when the display has no active
				// shell.
				MessageDialog.openInformation(
						Display.getDefault().getActiveShell() != null ? Display
								.getDefault().getActiveShell() : PlatformUI
								.getWorkbench().getActiveWorkbenchWindow()
								.getShell(), label, message);
			} else {
				// On success the return value is the created Diagram, which is put into inline
				// edit in the current part.
				Diagram diagram = (Diagram) result.getReturnValue();
				SelectionUtil.startInlineEdit(getWorkbenchPart(), diagram);
			}
		}
	}

	protected UMLDiagramKind getDiagramKind(IAction action) {
		/*
		 * Actions will have ids that are the same as the kinds of diagrams to
		 * create.
		 */
		String actionId = action.getId();
		// An action id that names no diagram kind fails the assertion rather than returning null.
		UMLDiagramKind result = UMLDiagramKind.get(actionId);
		Assert.isNotNull(result, "Invalid diagram kind specified in action ID: " + actionId);//$NON-NLS-1$
		return result;
	}

	protected EObject getDiagramContext(UMLDiagramKind diagramKind,
			List eObjects) {
		EObject result = null;
		UMLType umlType = UMLTypeUtil.getTypeInfo(diagramKind);
		// With no selected elements or no UML type for the kind, no owner is proposed and the
		// dialog opens with a null initial selection.
		if (eObjects.size() > 0 && umlType != null) {
			EObject candidate = (EObject) eObjects.get(0);
			// Walks up through eContainer from the first selected element; e.g. if that element
			// cannot own the diagram but its parent package can, the package is proposed, and
			// reaching the root with no match leaves null.
			while (result == null && candidate != null) {
				if (SemanticCreationRules.canCreateElementOfType(umlType,
						candidate)) {
					result = candidate;
				}
				candidate = candidate.eContainer();
			}
		}

		ModelLabelProvider mlp = new ModelLabelProvider();
		SelectElementDialog dialog = getDiagramOwnerSelectionDialog(umlType,
				mlp);
		dialog.setInitialSelectedElement(result);
		// The dialog is single-select, so the first selected element is the choice; cancelling
		// discards the proposed owner and returns null.
		if (dialog.open() == Dialog.OK) {
			result = (EObject) dialog.getSelectedElements().get(0);

		} else {
			result = null;
		}

		// The label provider is created for this dialog only and disposed once it closes.
		mlp.dispose();
		return result;
	}

	protected SelectElementDialog getDiagramOwnerSelectionDialog(
			final UMLType diagramType, ModelLabelProvider mlp) {
		// The anonymous dialog filters the tree and checks the chosen element against diagramType.
		SelectElementDialog dialog = new SelectElementDialog(mlp) {
			protected boolean isDisplayable(Object element) {
				// Models and profiles outside the workspace are hidden; every other element is
				// left to the base filter.
				if ((element instanceof Model) || (element instanceof Profile)) {
					Package package_ = (Package) element;
					if (!UMLModelUtil.isInWorkspace(package_)) {
						return false;
					}
				}
				return super.isDisplayable(element);
			}

			// OK is valid only for an EObject that may own an element of the diagram type.
			protected boolean isValidSelection(List currentSelectedElements) {
				Object selection = currentSelectedElements.get(0);
				if (selection != null && selection instanceof EObject) {
					EObject eObject = (EObject) selection;
					return SemanticCreationRules.canCreateElementOfType(
							diagramType, eObject);
				}
				return false;
			}

			// Unlike isDisplayable, this applies no base rule and accepts any element that is not
			// an out-of-workspace model or profile.
			protected boolean isDisplayableRuleRecursive(Object element) {
				/*
				 * If a model or profile is not in the workspace, its whole
				 * branch of the object tree is taken out.
				 */
				if ((element instanceof Model) || (element instanceof Profile)) {
					Package package_ = (Package) element;
					if (!UMLModelUtil.isInWorkspace(package_)) {
						return false;
					}
				}
				return true;
			}
		};
		dialog.setIsMultiSelectable(false);
		dialog.setDialogTitle(SELECT_DIAGRAM_OWNER_TITLE);
		return dialog;
	}

	protected List getEObjectSelection(IStructuredSelection selection) {
		// Returns a fixed-size list view over the array from SemanticRulesUtil.
		return Arrays.asList(SemanticRulesUtil.getSelectedElements(selection));
	}

}
