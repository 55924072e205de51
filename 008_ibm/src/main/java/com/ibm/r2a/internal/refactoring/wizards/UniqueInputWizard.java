/*
 * Builds a refactoring wizard with one input page for a single value. The constructors store the
 * label, initial value, field width and validator. addUserInputPages later hands all four to a new
 * UniqueInputPage, so the page is built from whatever was fixed at construction.
 */
package com.ibm.r2a.internal.refactoring.wizards;

import com.ibm.r2a.internal.refactoring.wizards.pages.UniqueInputPage;
import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;

import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Wizard in which only one user input model is ever needed.  
 * 
 */
public final class UniqueInputWizard extends RefactoringWizard {

    private String labelName;
    private String inputInitialValue;
    private int fieldWidth;
    private ICustomInputValidator inputValidator;
    
    public UniqueInputWizard(final Refactoring refactoring, final String pageTitle, 
                      final String labelName, final String initialValue, final int width,
                      final ICustomInputValidator inputValidator){
        super(refactoring, 4);
        setDefaultPageTitle(pageTitle);
        this.labelName = labelName;
        this.inputInitialValue = initialValue;
        this.fieldWidth = width;
        this.inputValidator = inputValidator;
    }
    
    public UniqueInputWizard(final Refactoring refactoring, final String pageTitle, 
                      final String labelName, final String initialValue, 
                      final ICustomInputValidator inputValidator) 
    {
        // Uses -1 as the width when none is given, and this wizard passes it to UniqueInputPage
        // unchanged.
        this(refactoring, pageTitle, labelName, initialValue, -1, inputValidator);
    }

    /**
     * Unlike TangleWizard, this method keeps its fields after adding the page, so a repeated call
     * would build an identical page.
     */
    protected void addUserInputPages() {
        addPage(new UniqueInputPage(labelName, inputInitialValue, fieldWidth, 
                                    inputValidator));
    }
}
