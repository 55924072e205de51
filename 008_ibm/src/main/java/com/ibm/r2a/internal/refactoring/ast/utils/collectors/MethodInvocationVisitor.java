/*
 * Gathers each method invocation the filter accepts, in traversal order, and returns them as an
 * array once accept has run.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.collectors;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodInvocationFilter;

import java.util.LinkedList;
import java.util.List;

import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.MethodInvocation;

final class MethodInvocationVisitor extends ASTVisitor {
	
	public MethodInvocationVisitor(IMethodInvocationFilter filter) {
		this.filter = filter;
	}
	
	public boolean visit(MethodInvocation node) {
		if (this.filter.satisfies(node))
			methodInvocations.add(node);
		// Children are visited, so a.f(b.g()) yields f first and then the nested g.
		return true;
	}
	
	public MethodInvocation[] getMethodInvocations() {
		return (MethodInvocation[]) methodInvocations.toArray(new MethodInvocation[methodInvocations.size()]);
	}
	
	private List methodInvocations = new LinkedList();
	private IMethodInvocationFilter filter;
}
