/*
 * Stands in for the outside J2EE tooling API (workbench edit models of J2EE descriptors),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.ear.earproject;

import com.ibm.etools.j2ee.workbench.J2EEEditModel;

import org.eclipse.emf.common.util.URI;

/**
 * The edit model of an enterprise application's <code>META-INF/application.xml</code>.
 */
public class EAREditModel extends J2EEEditModel {

	/**
	 * @param nature the application's runtime
	 */
	public EAREditModel(EARNatureRuntime nature) {
		super(nature.getProject(), URI.createPlatformResourceURI(nature.getProject().getFullPath().append("META-INF/application.xml").toString(), true)); //$NON-NLS-1$
	}
}
