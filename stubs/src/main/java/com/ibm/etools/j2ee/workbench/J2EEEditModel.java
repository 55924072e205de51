/*
 * Stands in for the outside J2EE tooling API (workbench edit models of J2EE descriptors),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.j2ee.workbench;

import com.ibm.wtp.emf.workbench.edit.EditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

/**
 * The edit model of a J2EE project's deployment descriptor (an EJB jar's or an application's).
 */
public class J2EEEditModel extends EditModel {

	/**
	 * @param project the J2EE project
	 * @param descriptorURI the URI of its deployment descriptor
	 */
	public J2EEEditModel(IProject project, URI descriptorURI) {
		super(project, descriptorURI);
	}
}
