/*
 * Declares EMF creation methods for each proxy interface, with one shared instance built as
 * ProxyFactoryImpl; ElementProxyConverter gets all of its proxies through eINSTANCE.
 */
package com.ibm.r2a.internal.jdt.proxy;

import com.ibm.r2a.internal.jdt.proxy.impl.ProxyFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface ProxyFactory extends EFactory
{
	/**
	 * Created once when the interface is initialized, and every caller shares it.
	 */
	ProxyFactory eINSTANCE = new ProxyFactoryImpl();

	IPackageProxy createIPackageProxy();
	ITypeProxy createITypeProxy();
	IMethodProxy createIMethodProxy();
	IFieldProxy createIFieldProxy();
	IJavaElementProxy createIJavaElementProxy();
	IClassProxy createIClassProxy();
	IInterfaceProxy createIInterfaceProxy();
	IPrimitiveTypeProxy createIPrimitiveTypeProxy();
	IComponentTypeProxy createIComponentTypeProxy();
	IMemberProxy createIMemberProxy();
	IStaticInitializerProxy createIStaticInitializerProxy();
	
	ProxyPackage getProxyPackage();
}
