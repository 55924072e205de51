package com.ibm.r2a.internal.refactoring.wizards.pages;

import com.ibm.r2a.internal.refactoring.wizards.utils.EnableDisableControlsObserver;

import org.eclipse.swt.widgets.Control;

/**
 * <p/>
 * This class is a decorator for the EnableDisableControlsObserver to perform some additional validations on the input
 * wizard page when some buttons have been enabled/disabled.
 * 
 */
final class EnhancedControlsActivator extends EnableDisableControlsObserver
{
  /**
   * <p/>
   * Constructor of the state observer.
   * 
   * @param controls The set of graphical controls to be enabled/disabled
   * @param textVerifier The input verifier where we test the data validity and update the status bar. Must be the
   *          same verifier object linked to the input page.
   */
  public EnhancedControlsActivator(final Control[] controls, final BasicTextInputVerifier textVerifier)
  {
    // The parent enables or disables these controls; this class only adds a step afterwards.
    super(controls);
    this.textVerifier = textVerifier;
  }

  /**
   * Enabling or disabling controls can change which inputs count, so the whole page is checked
   * again to keep the status and Finish button in step.
   */
  @Override
  protected void postProcessing()
  {
    // Check that all the input is still valid (status)
    textVerifier.verifyDataValidity();
  }

  private BasicTextInputVerifier textVerifier;

}
