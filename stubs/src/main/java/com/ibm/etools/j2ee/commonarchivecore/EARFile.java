/*
 * Stands in for the outside J2EE tooling API (its J2EE archives), which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.j2ee.commonarchivecore;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.j2ee.common.EjbRef;
import com.ibm.etools.j2ee.commonarchivecore.exception.OpenFailureException;

/**
 * An enterprise application seen as its archive of modules.
 */
public interface EARFile {

	/**
	 * The bean an EJB reference links to across the application's modules.
	 *
	 * @param ref the reference
	 * @param link its link, <code>path/to/module.jar#BeanName</code>
	 * @return the bean, or <code>null</code> when no module of the application holds it
	 * @throws OpenFailureException when a module cannot be read
	 */
	EnterpriseBean getEnterpiseBeanFromRef(EjbRef ref, String link) throws OpenFailureException;
}
