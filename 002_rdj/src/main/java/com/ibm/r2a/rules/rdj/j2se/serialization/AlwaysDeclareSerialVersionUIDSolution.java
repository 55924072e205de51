/*
 * Connects a serialVersionUID rule match to AlwaysDeclareSerialVersionUIDRefactoring. fixLink
 * finds the enclosing type declaration of the matched node, applies the refactoring there and
 * returns what apply reports.
 */
package com.ibm.r2a.rules.rdj.j2se.serialization;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;

public class AlwaysDeclareSerialVersionUIDSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}

	protected final boolean fixLink(ICompilationUnit affectedUnit, ASTNode matchNode) throws Exception {
		ASTNode typeDeclaration = ASTParentFinder.getEnclosingTypeDeclaration(matchNode);
		return apply(new AlwaysDeclareSerialVersionUIDRefactoring(affectedUnit, typeDeclaration), typeDeclaration);
	}

}
