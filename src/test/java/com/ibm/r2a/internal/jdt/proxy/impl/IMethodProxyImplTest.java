/*
 * Checks that the parameters filter of a method proxy with no parameters rejects a JDT method that
 * has one parameter. The filter comes from a private factory method, called through reflection on
 * a proxy made by ProxyFactory.
 */
package com.ibm.r2a.internal.jdt.proxy.impl;

import static org.junit.Assert.assertFalse;

import com.ibm.r2a.internal.jdt.proxy.ProxyFactory;
import com.ibm.r2a.internal.util.filter.AbstractFilter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.jdt.core.IMethod;
import org.junit.Test;

public class IMethodProxyImplTest {

	@Test
	public void proxyWithoutParametersDoesNotMatchMethodWithOne() throws Exception {
		Object method = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IMethod.class },
				new InvocationHandler() {
					// The dynamic IMethod reports one parameter and answers every other call with
					// a one-element array of type signatures.
					public Object invoke(Object p, Method m, Object[] args) {
						return m.getName().equals("getNumberOfParameters") ? (Object) Integer.valueOf(1)
								: new String[] { "I" };
					}
				});
		Method create = IMethodProxyImpl.class.getDeclaredMethod("createParametersFilter", new Class[0]);
		create.setAccessible(true);
		AbstractFilter filter = (AbstractFilter) create.invoke(ProxyFactory.eINSTANCE.createIMethodProxy(), new Object[0]);
		assertFalse(filter.satisfies(method));
	}
}
