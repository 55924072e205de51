/*
 * Predicate contract that decides whether a JDT VariableDeclarationFragment is accepted.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters;

import org.eclipse.jdt.core.dom.VariableDeclarationFragment;

public interface IVarFragmentFilter
{
	boolean satisfies( VariableDeclarationFragment fragment );
}
