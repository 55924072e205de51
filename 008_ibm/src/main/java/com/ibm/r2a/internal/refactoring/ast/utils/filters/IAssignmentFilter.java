/*
 * Predicate contract that decides whether a given JDT DOM Assignment node is accepted.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters;

import org.eclipse.jdt.core.dom.Assignment;

public interface IAssignmentFilter
{
	boolean satisfies( Assignment assignment );
}
