package com.ibm.r2a.internal.refactoring.wizards.pages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;

/**
 * An implementation of a text field/new file verifier/status handler.
 */
abstract class CommonInputVerifier extends BasicTextInputVerifier {
  /**
   * Null until set; verifyDataValidity needs it set before a modify event arrives.
   */
  private IStatus  status;
  /**
   * Creates a verifier for the wizard page <code>wizardPage</code>.
   * 
   * @param wizardPage The page this verifier is attached to.
   */
  public CommonInputVerifier(UserInputWizardPage wizardPage) {
    super(wizardPage);
  }

  /* (non-Javadoc)
   * @see com.ibm.r2a.internal.refactoring.wizards.pages.BasicTextInputVerifier
   *      #verifyDataValidity()
   */
  protected final void verifyDataValidity() {
    // Sets page completeness from the subclass check; a subclass is expected to set the status
    // there.
    super.verifyDataValidity();

    getWizardPage().setErrorMessage(null);
    // Only ERROR becomes the error message; any severity other than OK is also shown as the normal
    // message.
    if (status.getSeverity() == IStatus.ERROR) {
      getWizardPage().setErrorMessage(status.getMessage());
    }
    getWizardPage().setMessage(status.getSeverity() != IStatus.OK ? 
                               status.getMessage() : null);
  }
  
  /**
   * Returns the current status of this verifier.
   * 
   * @return The current status.
   */
  protected final IStatus getStatus() {
    return status;
  }

  /**
   * Initializes the status of this verifier.
   */
  protected final void initStatus() {
    status = null;
  }

  /**
   * Sets <code>status</code> as the current status of this verifier.
   * 
   * @param newStatus The new status to set.
   */
  protected final void setStatus(final IStatus newStatus) {
    status = newStatus;
  }

  /**
   * Updates the current status of this verifier if the new status has a
   * more severe level than previously set.
   * 
   * @param newStatus The status used to update.
   */
  protected final void updateStatus(final IStatus newStatus) {
    // Severity constants rise with seriousness, so the most severe status wins. A status of equal
    // severity does not replace the earlier one.
    if ((getStatus() == null) ||
        (newStatus.getSeverity() > getStatus().getSeverity())) {
      status = newStatus;
    }
  }
}
