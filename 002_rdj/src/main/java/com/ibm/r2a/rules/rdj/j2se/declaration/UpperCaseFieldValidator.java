/*
 * Warns, rather than rejects, when a proposed name contains any lowercase character, and returns
 * an OK status otherwise.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;
import com.ibm.r2a.internal.refactoring.wizards.validation.AbstractCustomInputValidator;
import com.ibm.r2a.rules.rdj.internal.utils.RDJMessages;

import org.eclipse.core.runtime.IStatus;

final class UpperCaseFieldValidator extends AbstractCustomInputValidator
{
  protected IStatus getValidationStatus( final String input )
  {
    int index = input.length();
    // The scan runs from the last character to the first. An empty input never enters the loop and
    // is OK; "MAX_SIZE" is OK, while "Max" gets the warning.
    while ( --index >= 0 )
    {
      if ( Character.isLowerCase( input.charAt( index ) ) )
        return CoreRuntimeUtils.createWarningStatus( RDJMessages.get( getClass(), "Warning.LowerCase" ) );
    }
    return CoreRuntimeUtils.createOkStatus();
  }
}
