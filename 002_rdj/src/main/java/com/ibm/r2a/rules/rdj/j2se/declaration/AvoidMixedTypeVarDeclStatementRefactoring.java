/*
 * Splits a local variable declaration statement with several declarators into one statement per
 * declarator. buildChanges inserts the rebuilt statements before the original and deletes the
 * original in a single chained request. The inherited createNewDeclarations produces the
 * statements using a local variable fragments iterator and a statement-building predicate.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTStatementInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.iterators.IFragmentsIterator;
import com.ibm.r2a.internal.refactoring.iterators.VarFragmentsIterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidMixedTypeVarDeclStatementRefactoring extends AbstractMixedDeclarationRefactoring {

  private final VariableDeclarationStatement varDeclStatement;

  public AvoidMixedTypeVarDeclStatementRefactoring(ICompilationUnit cpUnit, VariableDeclarationStatement varDeclStatement) {
    super(cpUnit);
    this.varDeclStatement = varDeclStatement;
  }

  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler requestHandler = createRequestHandler(varDeclStatement);
    // The cast requires the predicate's result builder to build statements, which statement
    // insertion needs.
    IRefactoringRequest insertRequest = new ASTStatementInsertBefore(varDeclStatement, (IStatementBuilder) createNewDeclarations(varDeclStatement.fragments()));
    // Deleting the original in the same request as the insertion avoids each variable being
    // declared twice in the block.
    insertRequest.add(new ASTNodeDeletion(varDeclStatement));
    requestHandler.execute(insertRequest, getChangesMessage(), new SubProgressMonitor(pm, 1));
    return getChanges(requestHandler);
  }

  protected int getTotalWorkUnits() {
    return 1;
  }

  protected IFragmentsIterator createFragmentsIterator() {
    return new VarFragmentsIterator(varDeclStatement);
  }

  /**
   * Uses the default accept-all filter, so every fragment, plain or array, becomes its own
   * statement with the original type and modifiers.
   */
  protected AbstractFragmentToNodeBuilderPredicate createFragmentPredicate() {
    return new StatementNodeBuilderFromMixedDeclaration(varDeclStatement.getType(), varDeclStatement.getModifiers());
  }

}
