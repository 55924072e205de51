/*
 * Maps a DOM MethodDeclaration to the IMethod of the given type through its resolved binding,
 * returning null when the Java model lookup throws JavaModelException.
 */
package com.ibm.r2a.internal.refactoring.ast.utils;

import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.internal.corext.dom.Bindings;

public final class ASTToElement {
  public static IMethod findMethod(
      final MethodDeclaration method, final IType type) {
    try {
      return Bindings.findMethod(method.resolveBinding(), type);
    } catch (final JavaModelException e) {
      return null;
    }
  }

  private ASTToElement() {
  }
}
