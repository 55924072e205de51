/*
 * Predicate with one overload for JDT FieldAccess expressions and one for QualifiedName nodes.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters;

import org.eclipse.jdt.core.dom.FieldAccess;
import org.eclipse.jdt.core.dom.QualifiedName;

public interface IFieldAccessFilter
{
	boolean satisfies( FieldAccess access );
	boolean satisfies( QualifiedName name );
}
