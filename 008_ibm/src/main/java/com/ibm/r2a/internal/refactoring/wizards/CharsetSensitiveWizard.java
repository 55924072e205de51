/*
 * Builds the wizard for the charset-sensitive refactoring. The constructor passes the refactoring
 * and flag value 4 to RefactoringWizard and sets the page title. A single CharsetInputPage gathers
 * the user input.
 */
package com.ibm.r2a.internal.refactoring.wizards;

import com.ibm.r2a.internal.refactoring.wizards.pages.CharsetInputPage;

import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Wizard for the "Charset Sensitive" refactoring that prompts for user input.
 * 
 */
public final class CharsetSensitiveWizard extends RefactoringWizard {

    public CharsetSensitiveWizard(final Refactoring refactoring, final String pageTitle){
        super(refactoring, 4);
        setDefaultPageTitle(pageTitle);
    }

    protected void addUserInputPages() {
        addPage(new CharsetInputPage());
    }
}
