package com.ibm.r2a.rules.rdj.j2se.serialization;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class AlwaysReadWriteObjectPrivateSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}

	/**
	 * The matched node is a child of the method declaration, so its parent is converted into the
	 * method to change.
	 */
	protected final boolean fixLink(ICompilationUnit affectedUnit, ASTNode matchNode) throws Exception {
		MethodDeclaration methodDecl = ASTNodeUtils.toMethodDeclaration(matchNode.getParent());
		return apply(new AlwaysReadWriteObjectPrivateRefactoring(affectedUnit, methodDecl), methodDecl);
	}

}
