package com.ibm.r2a.internal.refactoring.wizards;

import com.ibm.r2a.internal.refactoring.wizards.pages.LoggerInfoInputPage;

import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Wizard for the "Logger Info Replacement" refactoring that prompts for user input.
 * 
 */
public final class LoggerInfoWizard extends RefactoringWizard {

    public LoggerInfoWizard(final Refactoring refactoring, final String pageTitle) {
        // The same flag value as the other single-page wizards, passed straight to
        // RefactoringWizard.
        super(refactoring, 4);
        setDefaultPageTitle(pageTitle);
    }

    protected void addUserInputPages() {
        // This is the only input page, so all logger input is gathered on it.
        addPage(new LoggerInfoInputPage());
    }
}
