/*
 * A one-page JFace wizard that asks for a diagram owner and then creates a UML diagram of a fixed
 * kind under it. addPages adds a single-select SelectUMLElementsWizardPage checked against that
 * kind. performFinish takes the chosen element, passes it through DiagramOwnerFactory for that
 * kind, and runs a CreateUMLDiagramCommand through the default CommandManager. The resulting
 * diagram view is kept so callers can read it through getUMLDiagram after the wizard closes.
 */
package com.ibm.xtools.uml.diagram.internal.ui.wizards;

import com.ibm.xtools.common.core.internal.command.CommandManager;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.uml.core.internal.util.DiagramOwnerFactory;
import com.ibm.xtools.uml.diagram.internal.commands.CreateUMLDiagramCommand;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;

/**
 * Wizard for creating a UML Diagram based on user-selected UML Element.
 * 
 */
public class NewUMLDiagramWizard
		
		extends
			Wizard {

	/**
	 * Localized strings are resolved once at class load; the title also labels the create command.
	 */
	private static String WIZARD_TITLE = UMLDiagramResourceManager
		.getI18NString(
			"NewUMLDiagramWizard.WizardTitle"); //$NON-NLS-1$

	private static String PAGE_NAME = UMLDiagramResourceManager
		.getI18NString(
			"NewUMLDiagramWizard.SelectDiagramOwnerPage.Name"); //$NON-NLS-1$

	private static String PAGE_TITLE = UMLDiagramResourceManager
		.getI18NString(
			"NewUMLDiagramWizard.SelectDiagramOwnerPage.Title"); //$NON-NLS-1$	

	private static String PAGE_DESC = UMLDiagramResourceManager
		.getI18NString("NewUMLDiagramWizard.SelectDiagramOwnerPage.Description"); //$NON-NLS-1$

	private IDiagramView wizardResult = null;

	private final UMLDiagramKind diagramKindType;

	private SelectUMLElementsWizardPage selectDiagramOwnerWizardPage;

	private final IStructuredSelection selection;

	public NewUMLDiagramWizard(IStructuredSelection selection,
			UMLDiagramKind diagramKindType) {
		super();
		this.diagramKindType = diagramKindType;
		this.selection = selection;
		setWindowTitle(WIZARD_TITLE);
	}

	public void addPages() {
		super.addPages();

		selectDiagramOwnerWizardPage = new SelectUMLElementsWizardPage(
			PAGE_NAME, PAGE_TITLE, PAGE_DESC, selection, diagramKindType,
			/* multi select page */false);

		addPage(selectDiagramOwnerWizardPage);
	}

	public boolean performFinish() {
		// Index 0 exists whenever Finish is enabled, because the page completes only with a
		// non-empty valid selection.
		EObject owner = (EObject) selectDiagramOwnerWizardPage
			.getSelectedUMLElements().get(0);
		// The factory may return a different element than the one picked, suited to the diagram
		// kind.
		owner = DiagramOwnerFactory.createDiagramOwner(owner, diagramKindType);
		ICommand command = new CreateUMLDiagramCommand(WIZARD_TITLE, owner,
			diagramKindType);
		CommandResult result = CommandManager.getDefault().execute(command);
		wizardResult = (IDiagramView) result.getReturnValue();
		// Returning false keeps the wizard open when the command produced no diagram view.
		if (wizardResult != null)
			return true;
		return false;
	}

	/**
	 * Null until a finish has succeeded.
	 */
	public IDiagramView getUMLDiagram() {
		return wizardResult;
	}

}
