/*
 * Converts the matched node to a ForStatement and applies the for-to-while refactoring to it;
 * unlike the other solutions shown, it overrides hasHeadlessMode to return true.
 */
package com.ibm.r2a.rules.rdj.j2se.loop;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ForStatement;

public class AvoidForWithOnlyConditionSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {				
		return true;
	}
		
	protected final boolean fixLink(ICompilationUnit cu, ASTNode defaultSettings) throws Exception {
		ForStatement theForStatement = ASTNodeUtils.toForStatement(defaultSettings);
		return apply(
			new AvoidForWithOnlyConditionRefactoring(cu, theForStatement), theForStatement);	
	}	
}
