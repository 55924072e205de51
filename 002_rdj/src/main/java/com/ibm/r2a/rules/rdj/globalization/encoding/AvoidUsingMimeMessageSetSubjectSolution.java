/*
 * Turns a found occurrence into the MimeMessage setSubject rewrite. fixLink converts the node to a
 * method invocation and passes a new refactoring, together with that invocation, to the inherited
 * apply, whose result it returns. createRefactoringWizard supplies a CharsetSensitiveWizard.
 */
package com.ibm.r2a.rules.rdj.globalization.encoding;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.internal.refactoring.wizards.CharsetSensitiveWizard;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;
import org.eclipse.ltk.core.refactoring.Refactoring;
import org.eclipse.ltk.ui.refactoring.RefactoringWizard;

public class AvoidUsingMimeMessageSetSubjectSolution extends AbstractRDJSolution
{
	protected final RefactoringWizard createRefactoringWizard(Refactoring refactoring, String name) {
		return new CharsetSensitiveWizard(refactoring, name);
	}

	protected final boolean fixLink(ICompilationUnit cu, ASTNode occurence) throws Exception {
		MethodInvocation mi = ASTNodeUtils.toMethodInvocation(occurence);
		return apply(new AvoidUsingMimeMessageSetSubjectRefactoring(cu, mi),mi);
	}
}
