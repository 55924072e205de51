/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ExcludeList;
import com.ibm.etools.j2ee.common.SecurityRole;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link AssemblyDescriptor}.
 */
public class AssemblyDescriptorImpl extends J2EEEObjectImpl implements AssemblyDescriptor {

	public EList getSecurityRoles() {
		return list("securityRoles"); //$NON-NLS-1$
	}

	public EList getMethodPermissions() {
		return list("methodPermissions"); //$NON-NLS-1$
	}

	public EList getMethodTransactions() {
		return list("methodTransactions"); //$NON-NLS-1$
	}

	public ExcludeList getExcludeList() {
		return (ExcludeList) get("excludeList"); //$NON-NLS-1$
	}

	public void setExcludeList(ExcludeList value) {
		set("excludeList", value); //$NON-NLS-1$
	}

	public EJBJar getEjbJar() {
		return eContainer() instanceof EJBJar ? (EJBJar) eContainer() : null;
	}

	public SecurityRole getSecurityRoleNamed(String name) {
		for (int i = 0; name != null && i < getSecurityRoles().size(); i++)
			if (name.equals(((SecurityRole) getSecurityRoles().get(i)).getRoleName()))
				return (SecurityRole) getSecurityRoles().get(i);
		return null;
	}
}
