package com.ibm.r2a.internal.refactoring.wizards;

import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Wizard that represents any number of refactorings in which there isn't 
 * any user input that needs to be collected.
 * 
 */
public final class R2ARefactoringWizard extends RefactoringWizard {

    public R2ARefactoringWizard(final Refactoring refactoring, final String pageTitle){
        super(refactoring, 4);
        setDefaultPageTitle(pageTitle);
    }

    /**
     * Left empty on purpose because these refactorings take no user input, so only the framework
     * pages appear.
     */
    protected void addUserInputPages() {

    }
}
