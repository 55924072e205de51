/*
 * Applies the shared superclass-to-Exception refactoring to the class declaration converted from
 * the matched node, and returns the boolean that the inherited apply gives back for that
 * refactoring and declaration.
 */
package com.ibm.r2a.rules.rdj.j2se.exceptions.extending;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.TypeDeclaration;

public class AvoidExtendingThrowableSolution extends AbstractRDJSolution {

	protected final boolean fixLink(ICompilationUnit cu, ASTNode defaultSettings) throws Exception {
		// The rule matches the class declaration whose extends clause gets rewritten.
		TypeDeclaration theRecord = ASTNodeUtils.toTypeDeclaration(defaultSettings);
		return apply(new AvoidNonExtendingExceptionRefactoring(cu,theRecord), theRecord);
	}

}
