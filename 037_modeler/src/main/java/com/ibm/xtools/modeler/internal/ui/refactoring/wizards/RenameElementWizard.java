/*
 * Wraps an ElementRenameProcessor for one model element and a proposed name in a
 * RenameRefactoring. It titles its pages with the refactoring's name and adds one
 * RenameElementWizardPage for that element.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

import com.ibm.xtools.modeler.internal.ui.refactoring.processors.ElementRenameProcessor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class RenameElementWizard
		extends RefactoringWizard {
	
	private final EObject element;
	
	public RenameElementWizard(EObject element, String name) {
		super(
				new RenameRefactoring(new ElementRenameProcessor(element,name)),
				4);
		this.element = element;
		String title = getRefactoring().getName();
		setDefaultPageTitle(title);
	}

	protected void addUserInputPages() {
		// The page receives the element only to read its current name; the proposed name given to
		// the constructor goes only to the processor.
		addPage(new RenameElementWizardPage(element));
	}
}
