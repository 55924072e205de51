/*
 * Chooses and builds the WSDL-to-Java generator for a runtime id, and tells which runtimes a
 * project may use. A project that already has a WebSphere or Axis classpath container is bound to
 * that runtime. Otherwise both runtimes are offered, ordered by the user preference.
 */
package com.ibm.rational.test.ct.generation.etools.ui.ws.util;

import com.ibm.rational.test.ct.core.NXTCore;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class WsdlToJavaFactory {

	private static final String preferenceId = "javaGeneration"; //$NON-NLS-1$
	private static final String wasRuntimeId = "IBM WebSphere"; //$NON-NLS-1$
	private static final String axisRuntimeId = "Apache Axis"; //$NON-NLS-1$
	
	/**
	 * Matching is exact on the two runtime id strings; any other id, including null, returns null.
	 */
	public static IWsdlToJava getWsdlToJava(String runtimeId, String wsdlLocation, boolean server, IProgressMonitor pm) {
		IWsdlToJava wsdlToJava = null;
		if(wasRuntimeId.equals(runtimeId)) {
			wsdlToJava = new WsdlToJavaWas(runtimeId, wsdlLocation, server, pm);
		} else if(axisRuntimeId.equals(runtimeId)) {
			wsdlToJava = new WsdlToJavaAxis(runtimeId, wsdlLocation, server, pm);
		}
		return wsdlToJava;
	}

	public static String[] getAvailableRuntimes(IProject project) {

		String[] runtimes = null;

		// A project that already has a container is offered only its own runtime.
		String runtimeId = getRuntimeId(project);
		if(runtimeId != null) {
			runtimes = new String[1];
			runtimes[0] = runtimeId;	
		} else {
			runtimes = new String[2];
			String userPreference = NXTCore.getDefault().getPluginPreferences().getString(preferenceId);
			// Example: a preference of "IBM WebSphere" gives [WebSphere, Axis]; any other value
			// puts Axis first.
			if(userPreference.equals(wasRuntimeId)) {
				runtimes[0] = wasRuntimeId;
				runtimes[1] = axisRuntimeId;
			} else {
				runtimes[0] = axisRuntimeId;
				runtimes[1] = wasRuntimeId;
			}
		}
			
		return runtimes;
	}
	
	public static String getRuntimeId(IProject project) {
		// WebSphere is tested first, so a project carrying both containers reports WebSphere.
		if(WsdlToJavaWas.hasContainerEntry(project))
			return wasRuntimeId;
		if(WsdlToJavaAxis.hasContainerEntry(project))
			return axisRuntimeId;
		return null;
	}
	
}
