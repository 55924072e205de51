/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication;

/**
 * Makes the elements of a web application descriptor.
 */
public interface WebapplicationFactory {

	WebapplicationFactory eINSTANCE = new com.ibm.etools.webapplication.impl.WebapplicationFactoryImpl();

	WebApp createWebApp();

	Servlet createServlet();

	ServletType createServletType();

	JSPType createJSPType();

	ServletMapping createServletMapping();
}
