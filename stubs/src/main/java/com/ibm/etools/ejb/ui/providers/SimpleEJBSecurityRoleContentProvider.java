/*
 * Stands in for the outside J2EE tooling's content provider of the security roles of an EJB
 * module, which no registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.providers;

import com.ibm.etools.ejb.AssemblyDescriptor;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * The security roles of an assembly descriptor (the input).
 */
public class SimpleEJBSecurityRoleContentProvider implements IStructuredContentProvider {

	public SimpleEJBSecurityRoleContentProvider(AdapterFactory adapterFactory) {
	}

	public Object[] getElements(Object inputElement) {
		return inputElement instanceof AssemblyDescriptor ? ((AssemblyDescriptor) inputElement).getSecurityRoles().toArray() : new Object[0];
	}

	public void dispose() {
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}
}
