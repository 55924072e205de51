package com.ibm.rational.test.ct.generation.etools.testpatterns.ejb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jem.java.JavaVisibilityKind;
import org.eclipse.jem.java.Method;
import org.junit.Test;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.impl.EJBJarResourceImpl;

/**
 * Generates the life-cycle component test of a stateless session bean read from an ejb-jar.xml.
 */
public class TestBLCPForSessionStateLessTest {

	private static final String DD = "<ejb-jar version=\"2.1\"><enterprise-beans>"
			+ "<session><ejb-name>Teller</ejb-name><home>bank.TellerHome</home><remote>bank.Teller</remote>"
			+ "<ejb-class>bank.TellerBean</ejb-class><session-type>Stateless</session-type></session>"
			+ "<session><ejb-name>Cart</ejb-name><home>bank.CartHome</home><remote>bank.Cart</remote>"
			+ "<ejb-class>bank.CartBean</ejb-class><session-type>Stateful</session-type></session>"
			+ "</enterprise-beans></ejb-jar>";

	private static EJBJar load() throws Exception {
		ResourceSet set = new ResourceSetImpl();
		EJBJarResourceImpl resource = new EJBJarResourceImpl(URI.createURI("test:/ejb-jar.xml"));
		set.getResources().add(resource);
		resource.load(new ByteArrayInputStream(DD.getBytes("UTF-8")), null);
		EJBJar jar = resource.getEJBJar();
		for (int i = 0; i < 2; i++) {
			EnterpriseBean bean = jar.getEnterpriseBeanNamed(i == 0 ? "Teller" : "Cart");
			Method create = JavaRefFactory.eINSTANCE.createMethod();
			create.setName("create");
			create.setJavaVisibility(JavaVisibilityKind.PUBLIC_LITERAL);
			create.getJavaExceptions().add(JavaRefFactory.eINSTANCE.reflectType("javax.ejb.CreateException", jar));
			create.getJavaExceptions().add(JavaRefFactory.eINSTANCE.reflectType("java.rmi.RemoteException", jar));
			((JavaClass) bean.getHomeInterface()).getMethods().add(create);
		}
		return jar;
	}

	@Test
	public void generatesLifeCycleTestOfStatelessBean() throws Exception {
		EJBJar jar = load();
		TestBLCPForSessionStateLess pattern = new TestBLCPForSessionStateLess(jar.getEnterpriseBeanNamed("Teller"));
		assertTrue(pattern.checkPatternIntegrity());
		String test = pattern.generateTest();
		assertNotNull(test);
		assertTrue(test, test.contains("TellerHome"));
		assertTrue(test, test.contains(".create("));
	}

	@Test
	public void refusesStatefulBean() throws Exception {
		EJBJar jar = load();
		assertFalse(new TestBLCPForSessionStateLess(jar.getEnterpriseBeanNamed("Cart")).checkPatternIntegrity());
	}
}
