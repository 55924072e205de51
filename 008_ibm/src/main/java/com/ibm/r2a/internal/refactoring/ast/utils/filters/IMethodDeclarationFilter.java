/*
 * Predicate contract that decides whether a JDT MethodDeclaration node is accepted.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters;

import org.eclipse.jdt.core.dom.MethodDeclaration;

public interface IMethodDeclarationFilter
{
	boolean satisfies( MethodDeclaration method );
}
