/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb.impl;

import com.ibm.etools.ejb.ExcludeList;
import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link ExcludeList}.
 */
public class ExcludeListImpl extends J2EEEObjectImpl implements ExcludeList {

	public String getDescription() {
		return string("description"); //$NON-NLS-1$
	}

	public void setDescription(String value) {
		set("description", value); //$NON-NLS-1$
	}

	public EList getMethodElements() {
		return list("methodElements"); //$NON-NLS-1$
	}

	public java.util.List getMethodElements(com.ibm.etools.ejb.EnterpriseBean bean) {
		java.util.List result = new java.util.ArrayList();
		for (int i = 0; i < getMethodElements().size(); i++)
			if (((com.ibm.etools.ejb.MethodElement) getMethodElements().get(i)).getEnterpriseBean() == bean)
				result.add(getMethodElements().get(i));
		return result;
	}
}
