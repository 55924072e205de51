/*
 * Applies the mixed-declaration split to a reported node through the builder that picks the right
 * refactoring.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.builders.IRefactoringBuilder;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

public class AvoidMixedTypeVariableDeclarationSolution extends AbstractRDJSolution {

  protected final boolean fixLink(ICompilationUnit cpUnit, ASTNode mixedTypeVarDecl) throws Exception {
    IRefactoringBuilder builder = new AvoidMixedTypeVariableDeclarationBuilder(cpUnit, mixedTypeVarDecl);
    return apply(builder, mixedTypeVarDecl);
  }

  /**
   * Returns true unconditionally; unlike the string-literal solution, the refactorings built here
   * read no input from a wizard.
   */
  public final boolean hasHeadlessMode() {
    return true;
  }
  
}
