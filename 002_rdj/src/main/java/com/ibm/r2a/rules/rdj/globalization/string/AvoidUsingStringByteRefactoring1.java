/*
 * Appends a user-chosen charset name, as a string literal, to the end of the argument list of one
 * String-from-bytes constructor call, and returns the result as a single change. getInputNotifier
 * must be called before buildChanges. buildChanges reads the charset from the notifier held in
 * inputNotifier, and that field stays null until getInputNotifier creates it.
 */
package com.ibm.r2a.rules.rdj.globalization.string;

import com.ibm.r2a.internal.refactoring.builders.expression.StringLiteralBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertAtLastChild;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;
import com.ibm.r2a.internal.refactoring.wizards.data.impl.UniqueDataNotifier;
import com.ibm.r2a.rules.rdj.common.AbstractRDJRefactoring;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ClassInstanceCreation;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Replace 
 *   String(byte[], <other_exp>...) 
 * with 
 *   String(byte[], <other_exp>..., "<charset>") 
 * where "<charset>" is the charset name entered by the user
 *  
 */
final class AvoidUsingStringByteRefactoring1 extends AbstractRDJRefactoring
{
  private ClassInstanceCreation classCreation;
  /**
   * Receives the charset name. It is assigned only in getInputNotifier.
   */
  private UniqueDataNotifier inputNotifier;
  
  public AvoidUsingStringByteRefactoring1(ICompilationUnit cu, ClassInstanceCreation creation)
  {
    super(cu);
    classCreation = creation;
  }

  public IInputNotifier getInputNotifier()
  {
    // Each call replaces the notifier, so buildChanges reads only the data from the notifier
    // returned last.
    inputNotifier = new UniqueDataNotifier();
    return inputNotifier;
  }

  protected Change buildChanges(IProgressMonitor monitor) throws CoreException
  {
    RequestHandler handler = createRequestHandler(classCreation);
    // Inserting at the last child of ARGUMENTS_PROPERTY puts the literal after every existing
    // argument. For example, new String(b, 0, n) becomes new String(b, 0, n, "<charset>").
    IRefactoringRequest request = new ASTInsertAtLastChild(
        classCreation,
        new StringLiteralBuilder(inputNotifier.getData()),
        ClassInstanceCreation.ARGUMENTS_PROPERTY);
    handler.execute(request, 
        getRDJMessage("Refactor.Instantiation", "String( byte[] [, ...] )"),
        new SubProgressMonitor(monitor, 1));
    
    return getChanges(handler);
  }

  /**
   * One unit, matching the single tick given to the SubProgressMonitor in buildChanges.
   */
  protected int getTotalWorkUnits()
  {
    return 1;
  }
}
