/*
 * Checks a proposed name against the names of a fixed set of fields captured once at construction.
 * It returns an error status with a conflict message when the name is already taken, and an OK
 * status otherwise.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;
import com.ibm.r2a.internal.refactoring.wizards.validation.AbstractCustomInputValidator;
import com.ibm.r2a.rules.rdj.internal.utils.RDJMessages;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.dom.FieldDeclaration;

final class ConstantFieldValidator extends AbstractCustomInputValidator
{
  private String[] fieldsName;

  public ConstantFieldValidator( final FieldDeclaration[] fields )
  {
    super();
    fieldsName = ASTNodeUtils.getFieldsName( fields );
  }

  public IStatus getValidationStatus( final String input )
  {
    // Matching is exact and case-sensitive, and the first equal name ends the scan. A name
    // differing only in case, such as "max" against "MAX", passes.
    for ( int i = 0; i < fieldsName.length; i++ )
    {
      if ( fieldsName[ i ].equals( input ) )
        return CoreRuntimeUtils.createErrorStatus( RDJMessages.get( getClass(), "Error.Conflicts" ) );
    }
    return CoreRuntimeUtils.createOkStatus();
  }
}
