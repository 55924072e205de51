/*
 * Type proxy for a class or interface, adding a settable package proxy and the represented IType.
 */
package com.ibm.r2a.internal.jdt.proxy;

import org.eclipse.jdt.core.IType;

public interface IComponentTypeProxy extends ITypeProxy
{
	public IPackageProxy getPackageProxy();
	public void setPackageProxy(IPackageProxy value);
	public IType getType();
}
