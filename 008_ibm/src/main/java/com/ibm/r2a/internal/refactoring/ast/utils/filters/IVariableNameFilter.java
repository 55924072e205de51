/*
 * Predicate contract that decides whether a plain variable name string is accepted.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters;

public interface IVariableNameFilter
{
	boolean satisfies( String name );
}
