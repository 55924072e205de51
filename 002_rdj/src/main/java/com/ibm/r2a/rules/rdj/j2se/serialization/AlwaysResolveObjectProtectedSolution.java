/*
 * Links a matched node to AlwaysResolveObjectProtectedRefactoring. fixLink finds the
 * MethodDeclaration with ASTParentFinder, gives it to both the refactoring and apply, and returns
 * whatever apply reports.
 */
package com.ibm.r2a.rules.rdj.j2se.serialization;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodDeclaration;

public class AlwaysResolveObjectProtectedSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}

	/**
	 * The matched node is the method declaration, or a node inside it.
	 */
	protected final boolean fixLink(ICompilationUnit affectedUnit, ASTNode matchNode) throws Exception {
		MethodDeclaration methodDecl = ASTParentFinder.getMethodDeclaration(matchNode);
		return apply(new AlwaysResolveObjectProtectedRefactoring(affectedUnit, methodDecl), methodDecl);
	}

}
