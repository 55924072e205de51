/*
 * Stands in for the outside J2EE tooling's wizard that adds the remote or local client view of a bean, which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.ejb.ui.wizards;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;

/**
 * Adds the client views checked on its page (see {@link ClientViewWizard}).
 */
public class ClientViewCreationWizard extends ClientViewWizard {

	public ClientViewCreationWizard(EnterpriseBean bean, EJBEditModel editModel) {
		super(bean, editModel, true, "Add Client View"); //$NON-NLS-1$
	}
}
