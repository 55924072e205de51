package com.ibm.r2a.internal.refactoring.wizards;

import com.ibm.r2a.internal.refactoring.wizards.data.CycleProperties;
import com.ibm.r2a.internal.refactoring.wizards.pages.TangleInputPage;
import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;

import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Wizard that prompts the user for input on a structural dependency cycle.
 *   
 */
public final class TangleWizard extends RefactoringWizard {
    
    private IJavaProject javaProject;
    private CycleProperties tangleProperties;
    private ICustomInputValidator customInputValidator;
    
    /**
     * Constructs a <code>TangleWizard</code>.
     * 
     * @param refactoring - the refactoring that will utilize this wizard
     * @param pageTitle - the title of the refactoring
     * @param javaProject - the <code>IJavaProject</code> that is being utilized
     *                      in the refactoring
     * @param tangleProperties - a <code>CycleProperties</code> object 
     *                      representing a structural dependency cycle
     * @param customInputValidator - the validator for the user input
     */
    public TangleWizard (final Refactoring refactoring, final String pageTitle, 
                         final IJavaProject javaProject, final CycleProperties tangleProperties,
                         final ICustomInputValidator customInputValidator)
    {
        // Takes the same wizard flags as the other single-page wizards in this package.
        super(refactoring, 4);
        setDefaultPageTitle(pageTitle);
        this.javaProject = javaProject;
        this.tangleProperties = tangleProperties;
        this.customInputValidator = customInputValidator;
    }


    /**
     * The fields are used only here, to build the page, so they must be set before this method
     * runs.
     */
    protected void addUserInputPages() {
        addPage(new TangleInputPage(javaProject, tangleProperties, customInputValidator));
        // After the page is built the wizard drops its references and the page keeps them. A
        // second call would therefore pass nulls to a new TangleInputPage.
        this.javaProject = null;
        this.tangleProperties = null;
        this.customInputValidator = null;
    }
}
