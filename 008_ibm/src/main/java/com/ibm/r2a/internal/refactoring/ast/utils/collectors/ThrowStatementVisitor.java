/*
 * Gathers every throw statement under the visited node, in traversal order, returned as an array.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.ThrowStatement;

final class ThrowStatementVisitor extends ASTVisitor {

    public boolean visit(ThrowStatement node) {
        throwStatements.add(node);
        // Returning true reaches throws inside an anonymous class within the thrown expression.
        return true;
    }

	public ThrowStatement[] getThrowStatements() {
		return (ThrowStatement[]) throwStatements.toArray(new ThrowStatement[throwStatements.size()]);
	}
	
	private List throwStatements = new LinkedList();
}
