/*
 * Accepts a method declaration only when JdtDomUtils.isStatic reports its modifier bits as static,
 * letting selectors keep just static methods.
 */
package com.ibm.r2a.internal.refactoring.ast.utils.filters.impl;

import com.ibm.r2a.internal.refactoring.ast.utils.filters.IMethodDeclarationFilter;
import com.ibm.r2a.internal.refactoring.utils.JdtDomUtils;

import org.eclipse.jdt.core.dom.MethodDeclaration;

public final class StaticMethodFilter implements IMethodDeclarationFilter
{
	public boolean satisfies( MethodDeclaration method )
	{
		// getModifiers is called on the argument directly, so a null method throws
		// NullPointerException.
		return JdtDomUtils.isStatic( method.getModifiers() );
	}

}
