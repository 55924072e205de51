/*
 * Converts the matched node to a ReturnStatement and applies the empty-array refactoring to it,
 * returning the boolean that the inherited apply reports.
 */
package com.ibm.r2a.rules.rdj.j2se.nullreturn;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ReturnStatement;

public class AvoidNullEmptyArraySolution extends AbstractRDJSolution {

	protected final boolean fixLink(ICompilationUnit cu, ASTNode defaultSettings) throws Exception {
		ReturnStatement theReturnStatement = ASTNodeUtils.toReturnStatement(defaultSettings);
		return apply(new AvoidNullEmptyArrayRefactoring(cu,theReturnStatement), theReturnStatement);
	}
}
