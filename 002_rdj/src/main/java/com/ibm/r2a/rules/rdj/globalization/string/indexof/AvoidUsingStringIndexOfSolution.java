/*
 * Entry point for the rule. fixLink turns the selected node into a MethodInvocation and hands
 * apply a builder for it, and the builder picks the concrete rewrite.
 */
package com.ibm.r2a.rules.rdj.globalization.string.indexof;

import com.ibm.r2a.internal.engine.ISolution;
import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingStringIndexOfSolution extends AbstractRDJSolution
		implements ISolution {
	
	/**
	 * Returns true because the builder calls resolveMethodBinding, and without bindings that
	 * yields null and no rewrite is made.
	 */
	public final boolean shouldResolveBindings() {
		return true;
	}
	
	protected final boolean fixLink(ICompilationUnit unit, ASTNode selection) throws Exception {

		MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation(selection);
		
		return apply(new AvoidUsingStringIndexOfBuilder(unit, methodInvocation), methodInvocation);
	}
}
