/*
 * Builds the wizard for the System.getenv replacement refactoring. The constructor passes the
 * refactoring and flag value 2 to RefactoringWizard and sets the page title. addUserInputPages
 * then adds the first and second input pages in that order.
 */
package com.ibm.r2a.internal.refactoring.wizards;

import com.ibm.r2a.internal.refactoring.wizards.pages.AvoidSystemGetEnvFirstInputPage;
import com.ibm.r2a.internal.refactoring.wizards.pages.AvoidSystemGetEnvSecondInputPage;

import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Wizard for the "Avoid System.getenv" refactoring that prompts for user input.
 * 
 */
public final class AvoidSystemGetEnvWizard extends RefactoringWizard {
    
    public AvoidSystemGetEnvWizard(final Refactoring refactoring, final String pageTitle){
        super(refactoring, 2);
        setDefaultPageTitle(pageTitle);
    }

    /**
     * Returns true unconditionally, telling RefactoringWizard that the input spans more than one
     * page.
     */
    public boolean hasMultiPageUserInput() {
        return true;
    }

    protected void addUserInputPages() {
        addPage(new AvoidSystemGetEnvFirstInputPage());
        addPage(new AvoidSystemGetEnvSecondInputPage());
    }
}
