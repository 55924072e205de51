package com.ibm.r2a.internal.refactoring.wizards.pages;

import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

/**
 * Basic implementation of a text input verifier.
 */
class BasicTextInputVerifier implements ModifyListener {
  /** The wizard page the verifier is attached to. */
  private UserInputWizardPage wizardPage;
  /** The text control being monitored. */
  private Text                textField; 

  /**
   * Creates a verifier for the wizard page <code>wizardPage</code>.
   * 
   * @param wizardPage The page this verifier is attached to.
   */
  public BasicTextInputVerifier(UserInputWizardPage wizardPage) {
    // One verifier serves one page and one text field.
    this.wizardPage = wizardPage;
  }
  
  /*
   * (non-Javadoc)
   * @see org.eclipse.swt.events.ModifyListener#modifyText(org.eclipse.swt.events.ModifyEvent)
   */
  public final void modifyText(final ModifyEvent e) {
    verifyDataValidity();
  }

  /**
   * Returns this verifier's wizard page.
   * 
   * @return This verifier's wizard page.
   */
  final UserInputWizardPage getWizardPage() {
    return wizardPage;
  }

  /**
   * Sets <code>textCtrl</code> as the text control this verifier monitors.
   * 
   * @param textCtrl The text control to set.
   */
  final void setTextControl(final Text textCtrl) {
    this.textField = textCtrl;
  }

  /**
   * Performs checks of the input data.
   * 
   * @param value The data value.
   * 
   * @return <code>true</code> if the data is considered valid,
   * <code>false</code> otherwise.
   */
  protected boolean isTextFieldValid(final String value) {
    return true;
  }

  /**
   * Performs actions when data has been modified.
   */
  protected void verifyDataValidity() {
    // setTextControl must be called before the first modify event, or textField is null.
    wizardPage.setPageComplete(isTextFieldValid(textField.getText()));
  }
}
