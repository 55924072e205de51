/*
 * Stands in for the application server tools' application client launch helper of version 5,
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.websphere.tools.v5.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;

import com.ibm.etools.websphere.tools.model.IApplicationClientLaunchHelper;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.j2ee.IApplicationClientModule;
import com.ibm.wtp.server.j2ee.IEnterpriseApplication;

/**
 * Gives the helper that launches application clients on a server runtime.
 */
public class ApplicationClientLaunchHelperFactory {

	private static final String RUNTIME_LOCATION = "com.ibm.etools.websphere.tools.RUNTIME_LOCATION"; //$NON-NLS-1$

	private static final String EAR = "com.ibm.etools.websphere.tools.EAR"; //$NON-NLS-1$

	private static final String CLIENT = "com.ibm.etools.websphere.tools.CLIENT"; //$NON-NLS-1$

	private ApplicationClientLaunchHelperFactory() {
	}

	/**
	 * @return the helper
	 */
	public static IApplicationClientLaunchHelper getApplicationClientLaunchHelper() {
		return new Helper();
	}

	/**
	 * A Java application launch of the client: its class path is the jars of the runtime's
	 * <code>lib</code> folder; its VM arguments name the runtime, the application and the client.
	 */
	static class Helper implements IApplicationClientLaunchHelper {

		public ILaunchConfigurationWorkingCopy createLaunchConfiguration(IContainer container, String name) throws CoreException {
			ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(IJavaLaunchConfigurationConstants.ID_JAVA_APPLICATION);
			return type.newInstance(container, name);
		}

		public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
			configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, false);
		}

		public void setRuntime(ILaunchConfigurationWorkingCopy configuration, IRuntime runtime) {
			IPath location = runtime == null ? null : runtime.getLocation();
			configuration.setAttribute(RUNTIME_LOCATION, location == null ? null : location.toOSString());
		}

		public void setEnterpriseApplication(ILaunchConfigurationWorkingCopy configuration, IEnterpriseApplication application) {
			configuration.setAttribute(EAR, application == null ? null : application.getName());
		}

		public void setApplicationClientModule(ILaunchConfigurationWorkingCopy configuration, IApplicationClientModule module) {
			configuration.setAttribute(CLIENT, module == null ? null : module.getName());
		}

		public String getVMArguments(ILaunchConfigurationWorkingCopy configuration) throws CoreException {
			return "-Dwas.install.root=" + location(configuration) //$NON-NLS-1$
				+ " -Dcom.ibm.websphere.client.application=" + configuration.getAttribute(EAR, "") //$NON-NLS-1$ //$NON-NLS-2$
				+ " -Dcom.ibm.websphere.client.module=" + configuration.getAttribute(CLIENT, ""); //$NON-NLS-1$ //$NON-NLS-2$
		}

		public String[] getClasspath(ILaunchConfigurationWorkingCopy configuration) throws CoreException {
			File[] files = new File(location(configuration), "lib").listFiles(); //$NON-NLS-1$
			List jars = new ArrayList();
			for (int i = 0; files != null && i < files.length; i++) {
				if (files[i].getName().endsWith(".jar")) //$NON-NLS-1$
					jars.add(files[i].getAbsolutePath());
			}
			return (String[]) jars.toArray(new String[jars.size()]);
		}

		private static String location(ILaunchConfigurationWorkingCopy configuration) throws CoreException {
			String location = configuration.getAttribute(RUNTIME_LOCATION, (String) null);
			if (location == null)
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", "No server runtime is installed.")); //$NON-NLS-1$ //$NON-NLS-2$
			return location;
		}
	}
}
