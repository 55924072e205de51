package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Generic wizard page that receives one user input.
 */
public final class UniqueInputPage extends AbstractUserInputWizardPage {

    /** Default control's value. */
    private String defaultValue;
    /** Width of the control's field in char. */
    private int fieldWidthInChars;    
    /** Custom Input Validator of the control. */
    private ICustomInputValidator customInputValidator;
    /** Name of the label that's next to the wizard's field. */
    private String labelName;
    /** Text field that receives input from the user. */
    private Text textField;    

    /**
     * Constructor that instantiates the page with the widget's basic
     * information.
     * 
     * @param labelName name of the label that goes next to the field
     * @param defaultValue default value of the field
     * @param fieldWidthInChars width of the field in chars
     * @param customInputValidator custom input validator of the field
     * 
     */
    public UniqueInputPage(
            final String labelName, final String defaultValue, 
            final int fieldWidthInChars, final ICustomInputValidator customInputValidator) {
        
        super("");
        
        this.labelName = labelName;
        this.defaultValue = defaultValue;
        this.fieldWidthInChars = fieldWidthInChars;
        this.customInputValidator = customInputValidator;
    }


    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    
    public void createControl(final Composite parent) {

        Composite container = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        container.setLayout(layout);

        initializeDialogUnits(container);

        Composite labelAndFieldContainer = new Composite(container, SWT.NULL);
        GridData groupGD = new GridData(GridData.FILL_HORIZONTAL);
        labelAndFieldContainer.setLayoutData(groupGD);
        GridLayout groupLayout = new GridLayout(); 
        groupLayout.numColumns = 2;
        groupLayout.verticalSpacing = 8;
        labelAndFieldContainer.setLayout(groupLayout);

        Label fieldLabel = new Label(labelAndFieldContainer, SWT.NULL);
        fieldLabel.setText(labelName);

        GridData fieldLabelGD;
        
        // -1 means no fixed width: the field then fills the row horizontally instead of using the
        // width hint.
        if (fieldWidthInChars != -1) {
            
            fieldLabelGD = new GridData();
        } else {
            
            fieldLabelGD = new GridData(GridData.FILL_HORIZONTAL);
        }
        
        fieldLabelGD.widthHint = convertWidthInCharsToPixels(fieldWidthInChars);
        textField = createTextInputField(
            labelAndFieldContainer, fieldLabelGD, true, 
                defaultValue, new CustomInputVerifier(this, customInputValidator));
        // The page starts complete only when a default value exists; after that the verifier
        // updates completion on each edit.
        setPageComplete(defaultValue != null);
        
        setControl(container);
        Dialog.applyDialogFont(container);
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see org.eclipse.jface.wizard.IWizardPage#getNextPage()
     */
    
    public IWizardPage getNextPage() {
        
        // Stores the current text under "JavaElement" before moving on; performFinish stores it
        // too, so the value is set whichever way the user leaves the page.
        getInputNotifier().setInput("JavaElement", 
            textField.getText());
        return super.getNextPage();
        
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.r2a.internal.refactoring.wizards.pages.AbstractUserInputWizardPage#performFinish()
     */
    
    public boolean performFinish() {
        
        getInputNotifier().setInput("JavaElement", 
            textField.getText());
        return super.performFinish();
    }
}
