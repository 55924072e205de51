/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication;

/**
 * A servlet run from a JSP file.
 */
public interface JSPType extends WebType {

	String getJspFile();

	void setJspFile(String value);
}
