/*
 * Converts package proxies to and from their dotted names. fromString builds a proxy named by the
 * whole string and, when the ensure flag is on, rejects names whose package is missing or does not
 * exist. toString accepts either a proxy or a JDT IPackageFragment.
 */
package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.jdt.proxy.ElementProxyConverter;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.util.converter.StringConverter;

import org.eclipse.jdt.core.IPackageFragment;

/**
 * Converter for a IPackageProxy
 */
public class PackageProxyStringConverter extends StringConverter
{
	private boolean bPackageMustExist = false;
	
	/** The singleton instance of this class */
	public static final StringConverter INSTANCE = new PackageProxyStringConverter();

	/**
	 * @param bPackageMustExist
	 */
	public void setEnsureIPackageExists(boolean bPackageMustExist)
	{
		// The flag is kept on the shared INSTANCE, so the setting applies to every later
		// fromString call until it is changed.
		this.bPackageMustExist = bPackageMustExist;
	}
	
	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#fromString(java.lang.String)
	 */
	public Object fromString(String string) throws UnsupportedOperationException, IllegalArgumentException
	{
        IPackageProxy packageProxy = ProxyFactory.eINSTANCE.createIPackageProxy();
        // The name is taken as is, with no parsing or trimming, and existence is looked up only
        // when the flag is on.
        packageProxy.setName(string);
		// Make sure iPackageProxy is valid
        if (bPackageMustExist && (packageProxy.getPackage() == null || !packageProxy.getPackage().exists())) {
			throw new IllegalArgumentException(string);
		}
        return packageProxy;
	}

	/**
	 * @see com.ibm.r2a.internal.util.converter.StringConverter#toString(java.lang.Object)
	 */
	public String toString(Object object) throws IllegalArgumentException 
	{
	    IPackageProxy packageProxy = null;
	    
		if (object instanceof IPackageProxy)
		{
			packageProxy = (IPackageProxy)object;
		}
		else if (object instanceof IPackageFragment)
		{
			packageProxy = ElementProxyConverter.createPackageProxy((IPackageFragment)object);
		}
		
		// Any other object, or null, is rejected.
		if (packageProxy == null)
		{
			throw new IllegalArgumentException();
		}
		
		return packageProxy.getName();
	}
	
	
	// Local constructor. Not used, to enforce singleton status
	private PackageProxyStringConverter()
	{
		super();
	}
}
