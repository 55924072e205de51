/*
 * Reads the declared Type of the variable held by an IVarDeclarationMatch, taking it from the
 * declaration itself for a single variable declaration and from the enclosing declaration for a
 * fragment.
 */
package com.ibm.r2a.internal.refactoring.ast.utils;

import com.ibm.r2a.internal.refactoring.ast.utils.variables.IVarDeclarationMatch;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.Type;
import org.eclipse.jdt.core.dom.VariableDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;

public final class VarMatchUtils {
  public static Type getVariableType(final IVarDeclarationMatch match) {
    final VariableDeclaration decl = match.getMatch();
    if (decl == null)
      return null;

    if (decl.getNodeType() == ASTNode.SINGLE_VARIABLE_DECLARATION)
      return ((SingleVariableDeclaration) decl).getType();
    else {
      final VariableDeclarationFragment f = (VariableDeclarationFragment) decl;
      // A fragment carries no type, so it comes from its parent. Fragments under other parents,
      // such as a for-loop VariableDeclarationExpression, fall through to null, as does a match
      // with no declaration.
      switch (f.getParent().getNodeType()) {
        case ASTNode.FIELD_DECLARATION:
          return ((FieldDeclaration) f.getParent()).getType();
        case ASTNode.VARIABLE_DECLARATION_STATEMENT:
          return ((VariableDeclarationStatement) f.getParent()).getType();
      }
    }

    return null;
  }

  private VarMatchUtils() {
  }
}
