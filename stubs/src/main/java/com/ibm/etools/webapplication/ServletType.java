/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication;

/**
 * A servlet run by its class.
 */
public interface ServletType extends WebType {

	String getClassName();

	void setClassName(String value);
}
