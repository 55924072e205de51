/*
 * Package proxy with a flag for including subpackages and access to the represented
 * IPackageFragment.
 */
package com.ibm.r2a.internal.jdt.proxy;

import org.eclipse.jdt.core.IPackageFragment;

public interface IPackageProxy extends IJavaElementProxy
{
	public boolean isIncludeSubPackages();
	public void setIncludeSubPackages(boolean value);
	public IPackageFragment getPackage();
}
