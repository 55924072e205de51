/*
 * Stands in for the outside J2EE tooling's label provider of security roles, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.providers;

import com.ibm.etools.j2ee.common.SecurityRole;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.jface.viewers.LabelProvider;

/**
 * A security role's label is its name.
 */
public class SecurityRoleAdapterFactoryLabelProvider extends LabelProvider {

	public SecurityRoleAdapterFactoryLabelProvider(AdapterFactory adapterFactory) {
	}

	public String getText(Object element) {
		return element instanceof SecurityRole ? ((SecurityRole) element).getRoleName() : super.getText(element);
	}
}
