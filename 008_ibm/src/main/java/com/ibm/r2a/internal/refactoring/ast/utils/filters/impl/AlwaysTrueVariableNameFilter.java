/*
 * Name filter that accepts every string, including null, where an IVariableNameFilter is required.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IVariableNameFilter;

public final class AlwaysTrueVariableNameFilter implements IVariableNameFilter
{
	public boolean satisfies( String name )
	{
		return true;
	}

}
