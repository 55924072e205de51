/*
 * Stands in for the outside J2EE tooling API (web application deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.webapplication;

import org.eclipse.emf.ecore.EObject;

/**
 * What a servlet runs: a class or a JSP file.
 */
public interface WebType extends EObject {
}
