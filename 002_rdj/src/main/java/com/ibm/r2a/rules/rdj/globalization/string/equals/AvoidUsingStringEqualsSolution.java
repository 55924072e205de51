/*
 * Converts the reported AST node to a method invocation and applies the builder, which picks the
 * equals or equalsIgnoreCase rewrite by the invoked name.
 */
package com.ibm.r2a.rules.rdj.globalization.string.equals;

import com.ibm.r2a.internal.refactoring.ast.utils.ASTNodeUtils;
import com.ibm.r2a.rules.rdj.common.AbstractRDJSolution;

import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.MethodInvocation;

public class AvoidUsingStringEqualsSolution extends AbstractRDJSolution {
	
	protected final boolean fixLink( final ICompilationUnit cpUnit, final ASTNode link ) throws Exception {
		final MethodInvocation methodInvocation = ASTNodeUtils.toMethodInvocation( link );

		// The outcome of apply becomes the result of fixLink.
		return apply( new AvoidUsingStringEqualsBuilder( cpUnit, methodInvocation ), methodInvocation );
	}
	
}
