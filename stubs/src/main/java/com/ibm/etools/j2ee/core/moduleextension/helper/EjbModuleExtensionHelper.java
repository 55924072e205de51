/*
 * Stands in for the outside J2EE tooling API (server-specific EJB module extensions), which no
 * registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.core.moduleextension.helper;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;

/**
 * What an application server adds to an EJB module: the bindings of its beans.
 */
public interface EjbModuleExtensionHelper {

	/** The JNDI name the bean's home is bound to. */
	String getJNDIName(EJBJar jar, EnterpriseBean bean);
}
