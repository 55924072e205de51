/*
 * Splits a for-loop initializer that mixes plain and array declarators. Fragments with extra array
 * dimensions are rebuilt as separate statements inserted before the for statement. The initializer
 * is then replaced by an expression keeping only the plain fragments, e.g. for (int i = 0, a[] =
 * x; ...) yields a preceding int[] a = x; and an initializer int i = 0.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IVarFragmentFilter;
import com.ibm.r2a.internal.refactoring.builders.IExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.IStatementBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.MultiVarDeclarationBuilder;
import com.ibm.r2a.internal.refactoring.builders.declaration.var.VarDeclarationEncapsulation;
import com.ibm.r2a.internal.refactoring.builders.expression.VariableDeclExpressionBuilder;
import com.ibm.r2a.internal.refactoring.builders.type.TypeEncapsulation;
import com.ibm.r2a.internal.refactoring.handlers.IRefactoringRequest;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTNodeReplace;
import com.ibm.r2a.internal.refactoring.handlers.basic.ASTStatementInsertBefore;
import com.ibm.r2a.internal.refactoring.handlers.basic.RequestHandler;
import com.ibm.r2a.internal.refactoring.iterators.ForFragmentsIterator;
import com.ibm.r2a.internal.refactoring.iterators.IFragmentsIterator;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ForStatement;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.ltk.core.refactoring.Change;

final class AvoidMixedTypeVarDeclExpressionRefactoring extends AbstractMixedDeclarationRefactoring {
  
  /**
   * Accepts only fragments with bracket dimensions after the name, such as a[] or b[][], so only
   * those are moved out of the loop header.
   */
  private static class ArrayVarFragmentFilter implements IVarFragmentFilter {
    public boolean satisfies(VariableDeclarationFragment fragment) {
      return fragment.getExtraDimensions() > 0;
    }
  }
  
  private VariableDeclarationExpression varDeclExpr;

  public AvoidMixedTypeVarDeclExpressionRefactoring(ICompilationUnit cpUnit, VariableDeclarationExpression varDeclExpr) {
    super(cpUnit);
    this.varDeclExpr = varDeclExpr;
  }

  protected Change buildChanges(IProgressMonitor pm) throws CoreException {
    RequestHandler requestHandler = createRequestHandler(varDeclExpr);
    // The cast requires the declaration expression to sit directly in a for statement; any other
    // parent raises ClassCastException.
    ForStatement statement = (ForStatement)varDeclExpr.getParent();
    // The predicate's result builder must produce statements, because statement insertion before
    // the loop requires an IStatementBuilder.
    IRefactoringRequest insertRequest = new ASTStatementInsertBefore(statement, (IStatementBuilder) createNewDeclarations(varDeclExpr.fragments()));
    // Chained onto the insertion so moving the array fragments out and shrinking the initializer
    // happen as one change.
    insertRequest.add(new ASTNodeReplace(varDeclExpr, createVarDeclExpressionBuilder()));
    requestHandler.execute(insertRequest, getChangesMessage(), new SubProgressMonitor(pm, 1));
    return getChanges(requestHandler);
  }

  /**
   * Keeps each fragment with no extra dimensions, the complement of ArrayVarFragmentFilter, so
   * every original fragment ends up either in the loop header or in an inserted statement.
   */
  private IExpressionBuilder createVarDeclExpressionBuilder() {
    MultiVarDeclarationBuilder fragmentsBuilder = new MultiVarDeclarationBuilder();
    List fragments = varDeclExpr.fragments();
    Iterator fragmentsIterator = fragments.iterator();
    while (fragmentsIterator.hasNext()) {
      VariableDeclarationFragment declFragment = (VariableDeclarationFragment) fragmentsIterator.next();
      if (declFragment.getExtraDimensions() == 0) {
        fragmentsBuilder.add(new VarDeclarationEncapsulation(declFragment));  
      }
    }
    return new VariableDeclExpressionBuilder(new TypeEncapsulation(varDeclExpr.getType()), fragmentsBuilder);
  }

  protected int getTotalWorkUnits() {
    return 1;
  }

  protected IFragmentsIterator createFragmentsIterator() {
    return new ForFragmentsIterator(varDeclExpr);
  }

  /**
   * The anonymous subclass narrows the default accept-all filter so plain fragments stay in the
   * initializer instead of also becoming separate statements.
   */
  protected AbstractFragmentToNodeBuilderPredicate createFragmentPredicate() {
    return new StatementNodeBuilderFromMixedDeclaration(varDeclExpr.getType(), varDeclExpr.getModifiers()) {
      protected IVarFragmentFilter getFilter() {
        return new ArrayVarFragmentFilter();
      }
    };
  }

}
