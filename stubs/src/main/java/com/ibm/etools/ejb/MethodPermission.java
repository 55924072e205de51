/*
 * Stands in for the outside J2EE tooling API (EJB deployment-descriptor model),
 * which no registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.ejb;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * The security roles (or none: unchecked) allowed to call some methods.
 */
public interface MethodPermission extends EObject {

	String getDescription();

	void setDescription(String value);

	boolean isUnchecked();

	void setUnchecked(boolean value);

	EList getRoles();

	EList getMethodElements();

	AssemblyDescriptor getAssemblyDescriptor();
}
