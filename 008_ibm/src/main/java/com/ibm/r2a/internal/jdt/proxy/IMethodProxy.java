/*
 * Method proxy holding the allMethodsWithName and constructor flags, a return type proxy, a
 * parameter list that callers add to directly, and the represented IMethod.
 */
package com.ibm.r2a.internal.jdt.proxy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.IMethod;

public interface IMethodProxy extends IMemberProxy
{
	public boolean isAllMethodsWithName();
	public void setAllMethodsWithName(boolean value);
	public boolean isConstructor();
	public void setConstructor(boolean value);
	public ITypeProxy getReturnType();
	public void setReturnType(ITypeProxy value);
	public EList getParameters();
	public IMethod getMethod();
}
