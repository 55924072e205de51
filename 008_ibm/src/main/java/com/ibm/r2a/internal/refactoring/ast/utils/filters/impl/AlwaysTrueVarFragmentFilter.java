/*
 * Fragment filter that accepts every VariableDeclarationFragment, for places that require an
 * IVarFragmentFilter without narrowing results.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IVarFragmentFilter;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public final class AlwaysTrueVarFragmentFilter implements IVarFragmentFilter
{
	public boolean satisfies( VariableDeclarationFragment fragment )
	{
		// The argument is never read, so null also returns true.
		return true;
	}

}
