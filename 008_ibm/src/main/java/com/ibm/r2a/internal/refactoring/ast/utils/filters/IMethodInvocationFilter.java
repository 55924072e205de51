/*
 * Predicate contract that decides whether a JDT MethodInvocation node is accepted.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters;

import org.eclipse.jdt.core.dom.MethodInvocation;

public interface IMethodInvocationFilter
{
	boolean satisfies( MethodInvocation invocation );
}
