/*
 * Checks that a Tomcat web-service stub, given an application server proxy that answers false to
 * boolean calls and null to all others, finds no bean type for a bean before any deployment code
 * exists.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.util;

import static org.junit.Assert.assertNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

import com.ibm.rational.test.ct.infrastructure.etools.ws.util.IApplicationServer;

public class WebServiceStubTest {

	@Test
	public void beanTypeIsNullBeforeDeploymentCodeIsGenerated() {
		IApplicationServer server = (IApplicationServer) Proxy.newProxyInstance(
				IApplicationServer.class.getClassLoader(), new Class[] { IApplicationServer.class },
				new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						// A proxy must not return null for a primitive boolean result, so those
						// calls get FALSE.
						return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
					}
				});
		assertNull(new WebServiceStubOnTomcat(null, null, server).getBeanIType("Bean"));
	}
}
