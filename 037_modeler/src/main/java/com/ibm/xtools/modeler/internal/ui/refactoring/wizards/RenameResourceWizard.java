/*
 * Builds a RenameRefactoring around a ResourceRenameProcessor for one file, folder or project, and
 * titles its pages by resource type. When a name is given to the constructor, no input page is
 * added, and the name passed to the processor is all the wizard uses. With a null name, a
 * RenameResourceWizardPage collects it.
 */
package com.ibm.xtools.modeler.internal.ui.refactoring.wizards;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;
import com.ibm.xtools.modeler.internal.ui.refactoring.processors.ResourceRenameProcessor;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ltk.core.refactoring.participants.RenameRefactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class RenameResourceWizard
		extends RefactoringWizard {
	
	private final IResource resource;
	private final String newName;
	
	public RenameResourceWizard(IResource resource, String name) {
		super(
				new RenameRefactoring(new ResourceRenameProcessor(resource,name)),
				4);
		this.resource = resource;
		this.newName = name;
		// getTitle picks a localized title for a file, folder or project; any other type makes
		// Assert throw during construction.
		String title = getTitle(resource);
		setDefaultPageTitle(title);
	}
	
	private static String getTitle(IResource resource) {
		String keySuffix, title = ""; //$NON-NLS-1$
		switch (resource.getType()) {
		case IResource.FILE:
			keySuffix = "RenameResourceWizard.Title.renameFile"; //$NON-NLS-1$
			title = ResourceManager.getI18NString(keySuffix);
			break;
		case IResource.FOLDER:
			keySuffix = "RenameResourceWizard.Title.renameFolder"; //$NON-NLS-1$
			title = ResourceManager.getI18NString(keySuffix);
			break;
		case IResource.PROJECT:
			keySuffix = "RenameResourceWizard.Title.renameProject"; //$NON-NLS-1$
			title = ResourceManager.getI18NString(keySuffix);
			break;
		default:
			Assert.isTrue(false, "Not a file, folder, or project"); //$NON-NLS-1$
			break;
		}
		return title;
	}

	protected void addUserInputPages() {
		// If a new name was supplied as a constructor parameter, skip the user input page
		if (newName==null) { 
			// Only reached when newName is null, so the page must supply the processor's new name
			// before the page can complete.
			addPage(new RenameResourceWizardPage(resource));
		}
	}
}
