/*
 * Stands in for the outside J2EE tooling's enterprise application module,
 * which no registry serves: written from its callers.
 */
package com.ibm.wtp.j2ee.servers;

import org.eclipse.core.resources.IProject;

import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.wtp.server.core.ServerUtil;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;

/**
 * The module of an EAR project.
 */
public class EnterpriseApplicationDeployable extends ServerUtil.ProjectModule implements IEnterpriseApplication {

	/**
	 * @param project an EAR project
	 */
	public EnterpriseApplicationDeployable(IProject project) {
		super(project);
	}

	public String getJ2EESpecificationVersion() {
		EARNatureRuntime ear = EARNatureRuntime.getRuntime(getProject());
		int version = ear == null ? 13 : ear.getJ2EEVersion();
		return (version / 10) + "." + (version % 10); //$NON-NLS-1$
	}
}
