/*
 * Field-access filter whose two overloads both accept every node, so it places no restriction
 * where an IFieldAccessFilter is required.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IFieldAccessFilter;

import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.QualifiedName;

public final class AlwaysTrueFieldAccessFilter implements IFieldAccessFilter
{
	/**
	 * The argument is never read, so null also returns true.
	 */
	public boolean satisfies( FieldAccess access )
	{
		return true;
	}

	public boolean satisfies( QualifiedName name )
	{
		return true;
	}
}
