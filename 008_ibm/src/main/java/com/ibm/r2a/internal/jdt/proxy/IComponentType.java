/*
 * Type proxy contract with a settable package proxy and a getter for the underlying IType.
 */
package com.ibm.r2a.internal.jdt.proxy;

import org.eclipse.jdt.core.IType;

public interface IComponentType extends ITypeProxy
{
	public IPackageProxy getPackageProxy();
	public void setPackageProxy(IPackageProxy value);
	public IType getType();
}
