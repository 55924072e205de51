package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.ltk.ui.refactoring.UserInputWizardPage;

/**
 * <p/>
 * This class is used to enable/disable the Finish button in a wizard, according to whether the specified input is
 * completely filled with valid information according to the rules defined by a custom verifier, and to update the status
 * message accordingly.
 * 
 */
public final class CustomInputVerifier extends CommonInputVerifier
{

  /**
   * <p/>
   * Creates an input verifier that delegates the validation to a custom validator.
   * 
   * @param inputPage The wizard page that is verified by this input verifier
   * @param customInputValidator The validator in charge of checking the value input by the user in the UI
   */
  public CustomInputVerifier(final UserInputWizardPage inputPage,
    final ICustomInputValidator customInputValidator)
  {
    // The validator is required here. Unlike the other verifiers, it is called with no null check.
    super(inputPage);
    this.customInputValidator = customInputValidator;
  }

  @Override
  protected boolean isTextFieldValid(final String modifiedText)
  {
    // The custom result replaces the status outright, so its severity alone decides whether the
    // input is accepted.
    setStatus(customInputValidator.validateInput(modifiedText));
    return (getStatus().getSeverity() != IStatus.ERROR);
  }

  private ICustomInputValidator customInputValidator;
}
