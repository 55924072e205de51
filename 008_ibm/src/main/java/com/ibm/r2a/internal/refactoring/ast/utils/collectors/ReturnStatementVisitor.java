/*
 * Gathers every return statement under the visited node, in traversal order, for reading back as
 * an array.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ReturnStatement;

final class ReturnStatementVisitor extends ASTVisitor {

    public boolean visit(ReturnStatement node) {
        returnStatements.add(node);
        // Returning true reaches returns inside an anonymous class in the returned expression.
        return true;
    }

	public ReturnStatement[] getReturnStatements() {
		return (ReturnStatement[]) returnStatements.toArray(new ReturnStatement[returnStatements.size()]);
	}
	
	private List returnStatements = new LinkedList();
}
