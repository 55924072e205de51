/*
 * Quick fix that replaces a flagged String-from-bytes creation with a CharsetDecoder-based decode.
 * fixLink converts the flagged node to a ClassInstanceCreation and passes
 * AvoidUsingStringByteRefactoring2, together with that node, to apply. createRefactoringWizard
 * supplies a CharsetSensitiveWizard for the refactoring.
 */
package com.ibm.r2a.rules.rdj.globalization.string;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.wizards.CharsetSensitiveWizard;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

/**
 * Solution:
 *   Replace 
 *     new String(byte[], <other_exp>...) 
 *   with 
 *     charsetDecoder.decode(ByteBuffer.wrap(byte[], <other_exp>...)).toString() 
 *   where charsetDecoder is declared as Charset.forName("<charset>").newDecoder()
 * 
 */
public class AvoidUsingStringByteSolution2 extends AbstractRDJSolution
{

  protected final RefactoringWizard createRefactoringWizard( Refactoring refactoring, String wizardTitle )
  {
    return new CharsetSensitiveWizard( refactoring, wizardTitle );
  }

  protected final boolean fixLink( ICompilationUnit cu, ASTNode madeNode ) throws Exception
  {
    ClassInstanceCreation creation = ASTNodeUtils.toClassInstanceCreation( madeNode );
    // The same node is both the refactoring's target and apply's second argument, and apply's
    // boolean is returned unchanged.
    return apply(new AvoidUsingStringByteRefactoring2(cu, creation), creation);
  }    
}
