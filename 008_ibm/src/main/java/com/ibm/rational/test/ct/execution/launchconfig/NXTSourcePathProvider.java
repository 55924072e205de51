/*
 * Supplies the source lookup path for launches of test suites. When the default-source-path
 * attribute is set, or is absent, it uses the runtime classpath of the Java project that holds the
 * first launched test suite. It falls back to the standard provider when there is no suite.
 * Otherwise it returns the source path stored in the configuration.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

import com.ibm.rational.test.ct.core.facade.test.TestSuiteUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.launching.IRuntimeClasspathEntry;
import org.eclipse.jdt.launching.JavaRuntime;
import org.eclipse.jdt.launching.StandardSourcePathProvider;

public class NXTSourcePathProvider extends StandardSourcePathProvider {

	public IRuntimeClasspathEntry[] computeUnresolvedClasspath(ILaunchConfiguration config) throws CoreException {
		if (config.getAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_SOURCE_PATH, true)) {
			TPFTestSuite[] testSuites=NXTTestLaunchConfigurationFacade.getLaunchedElements(config).getTestSuites();
			IJavaProject project=null;
			if (testSuites.length>0) {
				// Only the first suite's project is used, even if the launched suites belong to
				// several projects.
				project=JavaCore.create(TestSuiteUtils.getTestSuiteResource(testSuites[0]).getProject());
			}
			if (project==null)
				return super.computeUnresolvedClasspath(config);
			return JavaRuntime.computeUnresolvedRuntimeClasspath(project);
		} else {
			return recoverRuntimePath(config, IJavaLaunchConfigurationConstants.ATTR_SOURCE_PATH);
		}
	}
}
