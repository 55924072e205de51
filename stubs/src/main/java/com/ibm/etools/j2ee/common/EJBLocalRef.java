/*
 * Stands in for the outside J2EE tooling API (J2EE common deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.j2ee.common;

/**
 * A reference of a component to the local client view of an enterprise bean.
 */
public interface EJBLocalRef extends EjbRef {

	String getLocalHome();

	void setLocalHome(String value);

	String getLocal();

	void setLocal(String value);
}
