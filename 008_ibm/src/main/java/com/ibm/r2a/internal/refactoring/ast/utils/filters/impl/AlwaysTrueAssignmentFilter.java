/*
 * Assignment filter that accepts every node, giving no restriction where an IAssignmentFilter is
 * required.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IAssignmentFilter;

import org.eclipse.jdt.core.dom.Assignment;

public final class AlwaysTrueAssignmentFilter implements IAssignmentFilter
{
	public boolean satisfies( Assignment assignment )
	{
		// The argument is never read, so null also returns true.
		return true;
	}

}
