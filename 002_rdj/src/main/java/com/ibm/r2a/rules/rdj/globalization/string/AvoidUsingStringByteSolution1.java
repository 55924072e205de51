/*
 * Quick fix that appends a charset argument to a flagged String-from-bytes creation. fixLink
 * converts the flagged node to a ClassInstanceCreation and hands AvoidUsingStringByteRefactoring1,
 * together with that node, to apply. createRefactoringWizard wraps the refactoring in a
 * CharsetSensitiveWizard.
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
 *  Replace 
 *   new String(byte[], <other_exp>...) 
 * with 
 *   new String(byte[], <other_exp>..., "<charset>") 
 */
public class AvoidUsingStringByteSolution1 extends AbstractRDJSolution
{

  protected final RefactoringWizard createRefactoringWizard( Refactoring refactoring, String wizardTitle )
  {
    return new CharsetSensitiveWizard( refactoring, wizardTitle );
  }

  protected final boolean fixLink( ICompilationUnit cu, ASTNode madeNode ) throws Exception
  {
    ClassInstanceCreation creation = ASTNodeUtils.toClassInstanceCreation( madeNode );
    // The refactoring and apply receive the same creation node, and apply's result becomes
    // fixLink's result.
    return apply(new AvoidUsingStringByteRefactoring1(cu, creation), creation);
  }
}
