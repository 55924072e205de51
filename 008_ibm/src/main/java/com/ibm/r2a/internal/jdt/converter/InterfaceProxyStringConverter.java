/*
 * Parses and formats names the same way as its base converter, but newTypeProxy builds
 * IInterfaceProxy objects. A string such as java.util.List[] becomes an interface proxy with
 * package java.util, name List and one array dimension.
 */
package com.ibm.r2a.internal.jdt.converter;

import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IInterfaceProxy;
import com.ibm.r2a.internal.jdt.proxy.IPackageProxy;
import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.util.converter.StringConverter;

public class InterfaceProxyStringConverter extends ComponentProxyStringConverter
{
	/**
	 * This is the only instance, and its ensure-exists flag is separate from the base class's
	 * INSTANCE.
	 */
	public static final StringConverter INSTANCE = new InterfaceProxyStringConverter();
	
	/**
	 * @see com.ibm.r2a.internal.jdt.converter.ComponentProxyStringConverter#newTypeProxy(com.ibm.r2a.internal.jdt.proxy.IPackageProxy, java.lang.String)
	 */
	protected IComponentTypeProxy newTypeProxy(IPackageProxy packageProxy, String fullName)
	{
		IInterfaceProxy interfaceProxy = ProxyFactory.eINSTANCE.createIInterfaceProxy();
		configure(interfaceProxy, packageProxy, fullName);
		return interfaceProxy;
	}

	//Prevent direct instantiation.
	private InterfaceProxyStringConverter()
	{
		super();
	}
}
