/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import com.ibm.etools.j2ee.common.SecurityRole;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * How the beans of an {@link EJBJar} are assembled: security roles, method permissions, transactions.
 */
public interface AssemblyDescriptor extends EObject {

	EList getSecurityRoles();

	EList getMethodPermissions();

	EList getMethodTransactions();

	ExcludeList getExcludeList();

	void setExcludeList(ExcludeList value);

	EJBJar getEjbJar();

	/** The security role of that name, or <code>null</code>. */
	SecurityRole getSecurityRoleNamed(String name);
}
