/*
 * Starts the string-literal-to-constant refactoring for a reported literal node. fixLink builds a
 * chain of field name validators for the literal's declaring type and then applies the
 * refactoring. createRefactoringWizard hands that chain to a single-input wizard page and then
 * clears the field.
 */
package com.ibm.r2a.rules.rdj.j2se.declaration;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.internal.refactoring.wizards.UniqueInputWizard;
import com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator;
import com.ibm.r2a.internal.refactoring.wizards.validation.JavaFieldNameValidator;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;
import com.ibm.r2a.rules.rdj.internal.utils.RDJMessages;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.StringLiteral;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class AvoidExplicitStringLiteralsSolution extends AbstractRDJSolution {
  
  /**
   * Set by fixLink and consumed by the next wizard creation, so each wizard needs a fresh fixLink
   * call to have a validator.
   */
  private ICustomInputValidator fieldNameValidator;

  protected final RefactoringWizard createRefactoringWizard(Refactoring refactoring, String pageTitle) {
    RefactoringWizard wizard = new UniqueInputWizard(refactoring, pageTitle, RDJMessages.get(getClass(),
        "Wizard.Label"), null, fieldNameValidator);
    // Clearing the field stops a later wizard from reusing a validator built for a different
    // literal.
    fieldNameValidator = null;
    return wizard;
  }
  
  protected final boolean fixLink(ICompilationUnit cpUnit, ASTNode explicitStringLiteral) throws Exception {
    StringLiteral literal = ASTNodeUtils.toStringLiteral(explicitStringLiteral);
    createCustomInputValidator(literal);
    return apply(new AvoidExplicitStringLiteralsRefactoring(cpUnit, literal), literal);
  }

  /**
   * Chains three validators in order: Java field name syntax, then a check against the existing
   * fields of the literal's declaring type, then the upper-case validator.
   */
  private void createCustomInputValidator(StringLiteral literal) {
    fieldNameValidator = new JavaFieldNameValidator();
    fieldNameValidator.setNextValidator(new ConstantFieldValidator(ASTParentFinder.getTypeDeclaration(literal).getFields())).setNextValidator(new UpperCaseFieldValidator());
  }

}
