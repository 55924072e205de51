/*
 * Contract that turns occurrence matches into the method declarations containing them, keeping
 * only those a method-declaration filter accepts.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.search;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodDeclarationFilter;

import org.eclipse.jdt.core.dom.MethodDeclaration;

public interface IMethodDeclarationOMatchSelector
{
	MethodDeclaration[] selectMethods( IOccurenceMatch[] matches, IMethodDeclarationFilter methodFilter );
}
