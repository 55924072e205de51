/*
 * Opens the move-element refactoring: the constructor wraps an ElementMoveProcessor for the given
 * elements and destination in a MoveRefactoring, and addUserInputPages adds one
 * MoveElementWizardPage with the same arguments. That page writes the user's choices back into the
 * processor, and a null destination makes it ask the user for one.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.ElementMoveProcessor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.participants.MoveRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class MoveElementWizard
		extends RefactoringWizard {
	private final EObject[] elements;
	private final EObject destination;

	public MoveElementWizard(EObject[] elements, EObject destination) {
		super(new MoveRefactoring(new ElementMoveProcessor(elements, destination)), 4);
		this.elements = elements;
		this.destination = destination;
		
		setDefaultPageTitle(ResourceManager.getI18NString("MoveElementWizard.defaultPageTitle"));  //$NON-NLS-1$
	}	

	protected void addUserInputPages() {
		MoveElementWizardPage mewPage = new MoveElementWizardPage(elements, destination);
		addPage(mewPage);
	}
}
