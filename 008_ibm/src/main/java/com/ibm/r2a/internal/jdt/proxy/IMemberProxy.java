/*
 * Element proxy for a type member, linking it to the component type proxy that declares it.
 */
package com.ibm.r2a.internal.jdt.proxy;

public interface IMemberProxy extends IJavaElementProxy
{
	public IComponentTypeProxy getComponentProxy();
	public void setComponentProxy(IComponentTypeProxy value);
}
