/*
 * Gathers every method invocation under the visited node, with no filtering, in the order the
 * traversal meets them.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class MethodThrowsVisitor extends ASTVisitor {
	public boolean visit(MethodInvocation node) {
		methodInvocations.add(node);
		// Nested calls in arguments and receivers are kept as well.
		return true;
	}
	
	public MethodInvocation[] getMethodInvocations() {
		return (MethodInvocation[]) methodInvocations.toArray(new MethodInvocation[methodInvocations.size()]);
	}
	
	private List methodInvocations = new LinkedList();
}
