/*
 * Chooses the mixed-declaration refactoring that matches the kind of AST node reported. Local
 * variable statements, for-loop declaration expressions and field declarations each map to their
 * own refactoring class.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.builders.IRefactoringBuilder;
import com.ibm.r2a.internal.refactoring.common.AbstractRefactoring;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

final class AvoidMixedTypeVariableDeclarationBuilder implements IRefactoringBuilder {

  private ICompilationUnit cpUnit;
  private ASTNode node;
  
  public AvoidMixedTypeVariableDeclarationBuilder(ICompilationUnit cpUnit, ASTNode node) {
    this.cpUnit = cpUnit;
    this.node = node;
  }
  
  /**
   * Dispatches on the node type; the node is stored at construction, so the result depends only on
   * that node.
   */
  public AbstractRefactoring createRefactoring() {
    if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_STATEMENT) {
      return new AvoidMixedTypeVarDeclStatementRefactoring(cpUnit, (VariableDeclarationStatement)node);
    } else if (node.getNodeType() == ASTNode.VARIABLE_DECLARATION_EXPRESSION) {
      return new AvoidMixedTypeVarDeclExpressionRefactoring(cpUnit, (VariableDeclarationExpression)node);
    } else if (node.getNodeType() == ASTNode.FIELD_DECLARATION) {
      return new AvoidMixedFieldDeclarationRefactoring(cpUnit, (FieldDeclaration)node);
    }
    // Any other node type yields null, so callers receive no refactoring for unsupported nodes.
    return null;
  }

}
