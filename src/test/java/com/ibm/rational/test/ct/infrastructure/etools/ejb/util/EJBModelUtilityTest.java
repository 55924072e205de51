/*
 * Reads an ejb-jar descriptor holding a stateless session bean and two container-managed entities
 * joined by a one-to-many relationship. It then checks the EJB model utility's answers on that
 * jar: bean kinds, which client view a class name is, CMP fields with their key, getter and setter
 * names, relationship roles, and method filtering by visibility. A last test checks that a changed
 * descriptor saves and loads again intact. The jar and its resource set are rebuilt before every
 * test, so changes made by one test never reach another.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ejb.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jem.java.JavaRefFactory;
import org.eclipse.jem.java.JavaVisibilityKind;
import org.eclipse.jem.java.Method;
import org.junit.Before;
import org.junit.Test;

import com.ibm.etools.ejb.CMPAttribute;
import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelationshipRole;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.impl.EJBJarResourceImpl;

/**
 * The component-test EJB model utility on a jar read from an ejb-jar.xml descriptor.
 */
public class EJBModelUtilityTest {

	/**
	 * Account has two CMP fields, with id as primary key; Owner has none. In the relation, Owner's
	 * One side carries the collection field accounts. Account's Many side declares no field, so it
	 * has no way back.
	 */
	private static final String DD = "<ejb-jar version=\"2.1\"><enterprise-beans>"
			+ "<session><ejb-name>Teller</ejb-name><home>bank.TellerHome</home><remote>bank.Teller</remote>"
			+ "<ejb-class>bank.TellerBean</ejb-class><session-type>Stateless</session-type></session>"
			+ "<entity><ejb-name>Account</ejb-name><local-home>bank.AccountLocalHome</local-home>"
			+ "<local>bank.AccountLocal</local><ejb-class>bank.AccountBean</ejb-class>"
			+ "<persistence-type>Container</persistence-type><prim-key-class>java.lang.String</prim-key-class>"
			+ "<cmp-version>2.x</cmp-version><cmp-field><field-name>id</field-name></cmp-field>"
			+ "<cmp-field><field-name>active</field-name></cmp-field><primkey-field>id</primkey-field></entity>"
			+ "<entity><ejb-name>Owner</ejb-name><local-home>bank.OwnerLocalHome</local-home><local>bank.OwnerLocal</local>"
			+ "<ejb-class>bank.OwnerBean</ejb-class><persistence-type>Container</persistence-type>"
			+ "<prim-key-class>java.lang.String</prim-key-class><cmp-version>2.x</cmp-version></entity>"
			+ "</enterprise-beans><relationships><ejb-relation><ejb-relation-name>Owner-Accounts</ejb-relation-name>"
			+ "<ejb-relationship-role><ejb-relationship-role-name>owns</ejb-relationship-role-name><multiplicity>One</multiplicity>"
			+ "<relationship-role-source><ejb-name>Owner</ejb-name></relationship-role-source>"
			+ "<cmr-field><cmr-field-name>accounts</cmr-field-name><cmr-field-type>java.util.Collection</cmr-field-type></cmr-field>"
			+ "</ejb-relationship-role><ejb-relationship-role><ejb-relationship-role-name>ownedBy</ejb-relationship-role-name>"
			+ "<multiplicity>Many</multiplicity><relationship-role-source><ejb-name>Account</ejb-name></relationship-role-source>"
			+ "</ejb-relationship-role></ejb-relation></relationships></ejb-jar>";

	/**
	 * getInstance gives the utility every test uses; the jar is passed to each call.
	 */
	private final EJBModelUtility utility = EJBModelUtility.getInstance();

	private ResourceSet set;

	private EJBJar jar;

	/**
	 * Runs before every test, so the type and display-name changes made in the tests always act on
	 * a fresh copy.
	 */
	@Before
	public void load() throws Exception {
		set = new ResourceSetImpl();
		EJBJarResourceImpl resource = new EJBJarResourceImpl(URI.createURI("test:/ejb-jar.xml"));
		set.getResources().add(resource);
		resource.load(new ByteArrayInputStream(DD.getBytes("UTF-8")), null);
		jar = resource.getEJBJar();
	}

	@Test
	public void tellsBeanKinds() throws Exception {
		EnterpriseBean teller = jar.getEnterpriseBeanNamed("Teller");
		EnterpriseBean account = jar.getEnterpriseBeanNamed("Account");
		assertTrue(utility.isSessionStateLess(teller));
		assertFalse(utility.isSessionStateFull(teller));
		assertFalse(utility.isEntityCMP(teller));
		assertTrue(utility.isEntityCMP(account));
		assertFalse(utility.isEntityBMP(account));
		// The descriptor's version 2.1 shows up as version id 21.
		assertEquals(21, account.getVersionID());
	}

	@Test
	public void findsTheClientViewOfAClass() throws Exception {
		EnterpriseBean teller = jar.getEnterpriseBeanNamed("Teller");
		EnterpriseBean account = jar.getEnterpriseBeanNamed("Account");
		// getKind tells which client interface of the bean a class name is. The bean class itself
		// is no client view, so it gives -1.
		assertEquals(EJBModelUtility.HOME, utility.getKind("bank.TellerHome", teller));
		assertEquals(EJBModelUtility.REMOTE, utility.getKind("bank.Teller", teller));
		assertEquals(EJBModelUtility.LOCAL_HOME, utility.getKind("bank.AccountLocalHome", account));
		assertEquals(-1, utility.getKind("bank.AccountBean", account));
		JavaClass beanClass = utility.getBeanClass(account);
		// The bean class the utility finds must lead back to the same bean through the jar's
		// reference lookup.
		assertSame(account, jar.getEnterpriseBeanWithReference(beanClass));
	}

	@Test
	public void readsTheCmpFieldsKeyAndRelationship() throws Exception {
		ContainerManagedEntity account = (ContainerManagedEntity) jar.getEnterpriseBeanNamed("Account");
		CMPAttribute[] fields = utility.getCMPFields(account);
		assertEquals(2, fields.length);
		// Field order follows the descriptor, so id comes first and is the key.
		assertEquals("id", utility.getCMPFieldName(fields[0]));
		assertTrue(fields[0].isKey());
		assertFalse(fields[1].isKey());
		// The container class name is the bean's ejb-name, Account, not its bean class
		// bank.AccountBean.
		assertEquals("Account", utility.getCMPFieldContainerClassName(fields[1]));
		// The type is set by hand because the expected getter name relies on it: a boolean field
		// gets the is prefix, so active gives isActive, while the setter keeps set.
		fields[1].setType(JavaRefFactory.eINSTANCE.reflectType("boolean", jar));
		assertEquals("isActive", utility.getCMPFieldGetterName(fields[1]));
		assertEquals("setActive", utility.getCMPFieldSetterName(fields[1]));

		ContainerManagedEntity owner = (ContainerManagedEntity) jar.getEnterpriseBeanNamed("Owner");
		// Only the owns role declares a cmr field, so Owner has exactly one.
		assertEquals(1, owner.getCMRFields().size());
		EJBRelationshipRole owns = (EJBRelationshipRole) owner.getRoles().get(0);
		// The role's name is its cmr field name, accounts, not the role name owns.
		assertEquals("accounts", owns.getName());
		assertSame(account, owns.getTypeEntity());
		// The opposite role is Account's side: it is Many, and without a cmr field it is not
		// navigable.
		assertTrue(owns.getOpposite().isMany());
		assertFalse(owns.getOpposite().isNavigable());
	}

	@Test
	public void keepsPublicAndAskedForProtectedMethods() throws Exception {
		JavaClass bean = utility.getBeanClass(jar.getEnterpriseBeanNamed("Teller"));
		bean.getMethods().add(method("deposit", JavaVisibilityKind.PUBLIC_LITERAL));
		bean.getMethods().add(method("audit", JavaVisibilityKind.PROTECTED_LITERAL));
		bean.getMethods().add(method("check", JavaVisibilityKind.PRIVATE_LITERAL));
		// Of the three added methods only deposit is public. Passing true also keeps the protected
		// audit, giving two, while the private check is left out both times.
		assertEquals(1, utility.getPublicMethods(bean).length);
		assertEquals("deposit", utility.getMethodImplName(utility.getPublicMethods(bean)[0]));
		assertEquals(2, utility.getMethods(bean, true).length);
	}

	@Test
	public void writesTheDescriptorBack() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// This change is made before saving, so reading it back proves the save wrote it.
		jar.getEnterpriseBeanNamed("Teller").setDisplayName("Teller service");
		// The descriptor is written to a byte stream and loaded into a new resource set, so
		// nothing is shared with the original.
		jar.eResource().save(out, null);
		EJBJarResourceImpl again = new EJBJarResourceImpl(URI.createURI("test:/again.xml"));
		new ResourceSetImpl().getResources().add(again);
		again.load(new ByteArrayInputStream(out.toByteArray()), null);
		EnterpriseBean teller = again.getEJBJar().getEnterpriseBeanNamed("Teller");
		assertNotNull(teller);
		assertEquals("Teller service", teller.getDisplayName());
		assertTrue(utility.isSessionStateLess(teller));
		ContainerManagedEntity account = (ContainerManagedEntity) again.getEJBJar().getEnterpriseBeanNamed("Account");
		assertEquals("id", account.getPrimKeyField().getName());
		// The relationships section survives too, as one relation.
		assertEquals(1, again.getEJBJar().getRelationshipList().getEjbRelations().size());
	}

	/**
	 * Builds a bare method with only a name and a visibility, which is all the visibility
	 * filtering needs.
	 */
	private static Method method(String name, JavaVisibilityKind visibility) {
		Method method = JavaRefFactory.eINSTANCE.createMethod();
		method.setName(name);
		method.setJavaVisibility(visibility);
		return method;
	}
}
