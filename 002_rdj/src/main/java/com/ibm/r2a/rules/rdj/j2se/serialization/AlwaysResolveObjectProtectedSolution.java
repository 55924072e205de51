package com.ibm.r2a.rules.rdj.j2se.serialization;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class AlwaysResolveObjectProtectedSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}

	/**
	 * The matched node lies directly inside the method declaration, so the method is reached
	 * through getParent.
	 */
	protected final boolean fixLink(ICompilationUnit affectedUnit, ASTNode matchNode) throws Exception {
		MethodDeclaration methodDecl = ASTNodeUtils.toMethodDeclaration(matchNode.getParent());
		return apply(new AlwaysResolveObjectProtectedRefactoring(affectedUnit, methodDecl), methodDecl);
	}

}
