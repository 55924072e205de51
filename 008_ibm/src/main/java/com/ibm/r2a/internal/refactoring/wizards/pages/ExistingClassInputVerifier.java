package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;

/**
 * <p/>
 * This class is used to enable/disable the OK button in a wizard, according to whether the specified input is completely
 * filled with valid information, and to update the status message accordingly.
 * 
 */
final class ExistingClassInputVerifier extends CommonInputVerifier
{

  /**
   * <p/>
   * Creates an input verifier for a wizard page that asks the user name of an existing java class.
   * 
   * @param inputPage The wizard page that is verified by this input verifier
   * @param customInputValidator The service in charge of checking whether a user provided value is correct.
   */
  public ExistingClassInputVerifier(final UserInputWizardPage inputPage,
    final ICustomInputValidator customInputValidator)
  {
    // The custom validator is optional; a null value skips the extra check.
    super(inputPage);
    this.customInputValidator = customInputValidator;
  }

  /**
   * The syntax check sets the status first, and the custom result can only escalate it.
   */
  @Override
  protected boolean isTextFieldValid(final String modifiedText)
  {
    // Check that the class name is valid.
    setStatus(JavaConventions.validateJavaTypeName(modifiedText));

    // Apply the custom validation, if any
    if (customInputValidator != null)
      updateStatus(customInputValidator.validateInput(modifiedText));

    // Only an error rejects the input; warnings still let the user confirm.
    return (getStatus().getSeverity() != IStatus.ERROR);

  }

  private ICustomInputValidator customInputValidator;
}
