/*
 * Class-creation filter that accepts every ClassInstanceCreation node, for places that require an
 * IClassCreationFilter without narrowing results.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IClassCreationFilter;

import org.eclipse.jdt.core.dom.ClassInstanceCreation;

public final class AlwaysTrueClassCreationFilter implements IClassCreationFilter
{
	public boolean satisfies( ClassInstanceCreation classCreation )
	{
		// The argument is never read, so null also returns true.
		return true;
	}

}
