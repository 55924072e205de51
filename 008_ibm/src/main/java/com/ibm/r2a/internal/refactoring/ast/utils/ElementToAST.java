/*
 * Finds the DOM declaration node for a Java model field or method inside a parsed CompilationUnit
 * by delegating to ASTNodeSearchUtil; a JavaModelException becomes a null result.
 */
package com.ibm.r2a.internal.refactoring.ast.utils;

import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.internal.corext.refactoring.structure.ASTNodeSearchUtil;

public final class ElementToAST {
  /**
   * The returned FieldDeclaration may declare several variables, with the requested field being
   * one of its fragments.
   */
  public static FieldDeclaration findFieldDeclaration(
      final IField field, final CompilationUnit cu) {
    try {
      return ASTNodeSearchUtil.getFieldDeclarationNode(field, cu);
    } catch (final JavaModelException e) {
      return null;
    }
  }

  public static MethodDeclaration findMethodDeclaration(
      final IMethod method, final CompilationUnit cu) {
    try {
      return ASTNodeSearchUtil.getMethodDeclarationNode(method, cu);
    } catch (final JavaModelException e) {
      return null;
    }
  }

  private ElementToAST() {
  }
}
