/*
 * Entry point for the boolean-literal comparison rule: hasHeadlessMode reports true. fixLink turns
 * the flagged node into an InfixExpression, wraps it in an AvoidUnnecessaryLiteralRefactoring and
 * returns the result of the inherited apply.
 */
package com.ibm.r2a.rules.rdj.performance.speed;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.InfixExpression;

/**
 * @see {@link AvoidUnnecessaryLiteralRefactoring}
 */
public class AvoidUnnecessaryLiteralSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}
	
	/**
	 * @see AvoidUnnecessaryLiteralRefactoring
	 */
	protected boolean fixLink(ICompilationUnit cu, ASTNode node) throws Exception {
		InfixExpression condExpression = ASTNodeUtils.toInfixExpression(node);
		AvoidUnnecessaryLiteralRefactoring refactoring =
			new AvoidUnnecessaryLiteralRefactoring(cu, condExpression);

		// Unlike the other two solutions here, this fixLink is not final, so subclasses may
		// override it.
		return apply(refactoring, condExpression);
	}
	
}
