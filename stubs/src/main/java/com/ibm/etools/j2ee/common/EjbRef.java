/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EnterpriseBean;
import org.eclipse.emf.ecore.EObject;

/**
 * A reference of a component to an enterprise bean.
 */
public interface EjbRef extends EObject {

	String getName();

	void setName(String value);

	String getLink();

	void setLink(String value);

	String getType();

	void setType(String value);

	String getHome();

	void setHome(String value);

	String getRemote();

	void setRemote(String value);

	String getDescription();

	void setDescription(String value);

	/** Whether this is a reference to the local client view. */
	boolean isLocal();

	/** The bean of the jar whose name is this reference's link, or <code>null</code>. */
	EnterpriseBean getLinkedEjb(EJBJar ejbJar);
}
