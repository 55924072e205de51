/*
 * Splits a field declaration with several declarators into one field declaration per declarator.
 * buildChanges inserts the new declarations before the original and deletes the original within
 * one request. The inherited createNewDeclarations drives the field fragments iterator and the
 * body declaration predicate to build those replacements.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeDeletion;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.iterators.FieldFragmentsIterator;
import com.ibm.r2a.internal.refactoring.iterators.IFragmentsIterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidMixedFieldDeclarationRefactoring extends AbstractMixedDeclarationRefactoring {

  private final FieldDeclaration fieldDeclaration;
  
  public AvoidMixedFieldDeclarationRefactoring(ICompilationUnit cpUnit, FieldDeclaration fieldDeclaration) {
    super(cpUnit);
    this.fieldDeclaration = fieldDeclaration;
  }
  
  /**
   * Insertion and deletion are chained into one request so they run as a single change; e.g.
   * private int a, b[][]; becomes private int a; and private int[][] b;.
   */
  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler requestHandler = createRequestHandler(fieldDeclaration);
    IRefactoringRequest insertRequest = new ASTInsertBefore(fieldDeclaration, createNewDeclarations(fieldDeclaration.fragments()));
    insertRequest.add(new ASTNodeDeletion(fieldDeclaration));
    requestHandler.execute(insertRequest, getChangesMessage(), new SubProgressMonitor(pm, 1));
    return getChanges(requestHandler);
  }

  protected int getTotalWorkUnits() {
    return 1;
  }

  protected IFragmentsIterator createFragmentsIterator() {
    return new FieldFragmentsIterator(fieldDeclaration);
  }

  /**
   * Each new field reuses the original declaration's type and modifiers, so modifiers such as
   * static or final carry over to every split field.
   */
  protected AbstractFragmentToNodeBuilderPredicate createFragmentPredicate() {
    return new BodyDeclNodeBuilderFromMixedDeclaration(fieldDeclaration.getType(), fieldDeclaration.getModifiers());
  }

}
