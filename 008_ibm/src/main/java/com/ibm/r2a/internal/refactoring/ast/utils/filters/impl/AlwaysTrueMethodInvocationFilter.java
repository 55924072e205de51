/*
 * Method-invocation filter that accepts every MethodInvocation node, for places that require an
 * IMethodInvocationFilter without narrowing results.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodInvocationFilter;

import org.eclipse.jdt.core.dom.MethodInvocation;

public final class AlwaysTrueMethodInvocationFilter implements IMethodInvocationFilter
{
	public boolean satisfies( MethodInvocation invocation )
	{
		// The argument is never read, so null also returns true.
		return true;
	}

}
