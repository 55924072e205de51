/*
 * Gives the converter a proxied IMethodProxy that says it is a constructor, and checks that the
 * query text it builds does not ask for a constructor binding.
 */
package com.ibm.r2a.rules.rdj.internal.template.generator.impl;

import static org.junit.Assert.assertTrue;

import com.ibm.r2a.internal.jdt.proxy.IComponentTypeProxy;
import com.ibm.r2a.internal.jdt.proxy.IMethodProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.emf.common.util.BasicEList;
import org.junit.Test;

public class NonConstructorMethodInvocationConverterTest {

	@Test
	public void constructorGetsTheMethodInvocationQuery() {
		// Every call on this component type proxy answers with the same qualified name string.
		final Object type = Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IComponentTypeProxy.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						return "p.Shop";
					}
				});
		Object method = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IMethodProxy.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method m, Object[] args) {
						String name = m.getName();
						if (name.equals("isConstructor"))
							return Boolean.TRUE;
						if (name.equals("getParameters"))
							return new BasicEList();
						if (name.equals("getComponentProxy"))
							return type;
						// Any other call answers "Shop", the simple form of the type proxy's
						// "p.Shop".
						return "Shop";
					}
				});
		String query = new NonConstructorMethodInvocationConverter().toString(method);
		// The query itself is the assertion message, so a failing run shows the text that was
		// built.
		assertTrue(query, query.indexOf("resolveConstructorBinding") < 0);
	}
}
