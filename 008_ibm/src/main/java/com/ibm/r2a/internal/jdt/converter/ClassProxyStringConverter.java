/*
 * Parses and formats class type names with the string logic it inherits, changing only which proxy
 * kind is built. The base fromString splits the name and calls newTypeProxy, which here creates an
 * IClassProxy.
 */
package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.jdt.proxy.IClassProxy;
import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.util.converter.StringConverter;

/**
 * Converter for a IClassProxy
 */
public class ClassProxyStringConverter extends ComponentProxyStringConverter
{
	/** The instance of this type */
	public static final StringConverter INSTANCE = new ClassProxyStringConverter();

	/**
	 * @see com.ibm.r2a.internal.jdt.converter.ComponentProxyStringConverter#newTypeProxy(com.ibm.r2a.internal.jdt.proxy.IPackageProxy, java.lang.String)
	 */
	protected IComponentTypeProxy newTypeProxy(IPackageProxy packageProxy, String fullName)
	{
		// The package and simple-name setup matches the base hook, so only the kind of proxy
		// differs.
		IClassProxy classProxy = ProxyFactory.eINSTANCE.createIClassProxy();
		configure(classProxy, packageProxy, fullName);
		return classProxy;
	}
	
	// Prevent direct instantiation.
	private ClassProxyStringConverter()
	{
		super();
	}

}
