package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.ResourceMoveProcessor;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ltk.core.refactoring.participants.MoveRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class MoveResourceWizard
		extends RefactoringWizard {
	private final IResource[] resources;
	private final IContainer destination;

	public MoveResourceWizard(IResource[] resources, IContainer destination) {
		// The dialog title depends on the first resource only, so a mixed selection is titled
		// after its first element.
		super(new MoveRefactoring(new ResourceMoveProcessor(resources, destination)), 4);
		this.resources = resources;
		this.destination = destination;
		
		setDefaultPageTitle(getTitle(resources));
	}
	/**
	 * Return the title given the resource is a file or a folder. The resource array cannot be empty
	 * 
	 * @param resources
	 *            The array of resources to be moved
	 * @return the title for the first resource's type
	 */
	private static String getTitle(IResource[] resources) {
		switch (resources[0].getType()) {
		case IResource.FILE:
			return ResourceManager.getI18NString("MoveResourceWizard.Title.moveFile"); //$NON-NLS-1$
		case IResource.FOLDER:
			return ResourceManager.getI18NString("MoveResourceWizard.Title.moveFolder"); //$NON-NLS-1$
		default:
			Assert.isTrue(false, "Not a file or folder"); //$NON-NLS-1$
			return ""; //$NON-NLS-1$
		}
	}	

	protected void addUserInputPages() {
		MoveResourceWizardPage mrwPage = new MoveResourceWizardPage(resources, destination);
		addPage(mrwPage);
	}
}
