/*
 * Links a matched node to AvoidTransientFieldRefactoring. fixLink resolves the FieldDeclaration
 * through ASTParentFinder, hands it to both the refactoring and apply, and returns apply's result.
 */
package com.ibm.r2a.rules.rdj.j2se.serialization;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTParentFinder;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.FieldDeclaration;

public class AvoidTransientFieldSolution extends AbstractRDJSolution {

	public final boolean hasHeadlessMode() {
		return true;
	}

	protected final boolean fixLink(ICompilationUnit affectedUnit, ASTNode matchNode) throws Exception {
		FieldDeclaration fieldDeclaration = ASTParentFinder.getFieldDeclaration(matchNode);
		return apply(new AvoidTransientFieldRefactoring(affectedUnit, fieldDeclaration), fieldDeclaration);
	}

}
