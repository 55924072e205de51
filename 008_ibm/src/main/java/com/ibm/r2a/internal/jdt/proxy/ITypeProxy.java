/*
 * Base type proxy with a settable array dimension and a read-only full name.
 */
package com.ibm.r2a.internal.jdt.proxy;

public interface ITypeProxy extends IJavaElementProxy
{
	public int getArrayDimension();
	public void setArrayDimension(int value);
	public String getFullName();
}
