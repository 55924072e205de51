/*
 * Stands in for the outside J2EE tooling's wizard that removes the remote or local client view of a bean that has a service endpoint interface, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;

import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

/**
 * Removes the client views checked on its page (see {@link ClientViewWizard}); the view given
 * (0 the remote one, 1 the local one) is checked at first.
 */
public class ClientViewSEIDeleteWizard extends ClientViewWizard {

	public ClientViewSEIDeleteWizard(EnterpriseBean bean, EJBEditModel editModel, AdapterFactoryEditingDomain domain, int preSelection) {
		super(bean, editModel, false, "Delete Client View"); //$NON-NLS-1$
		this.preSelection = preSelection;
	}
}
