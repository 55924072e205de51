/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.AssemblyDescriptor;
import com.ibm.etools.ejb.MethodPermission;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link MethodPermission}.
 */
public class MethodPermissionImpl extends J2EEEObjectImpl implements MethodPermission {

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public boolean isUnchecked() {
		return bool("unchecked"); //$NON-NLS-1$
	}

	public void setUnchecked(boolean value) {
		set("unchecked", Boolean.valueOf(value)); //$NON-NLS-1$
	}

	public EList getRoles() {
		return list("roles"); //$NON-NLS-1$
	}

	public EList getMethodElements() {
		return list("methodElements"); //$NON-NLS-1$
	}

	public AssemblyDescriptor getAssemblyDescriptor() {
		return eContainer() instanceof AssemblyDescriptor ? (AssemblyDescriptor) eContainer() : null;
	}
}
