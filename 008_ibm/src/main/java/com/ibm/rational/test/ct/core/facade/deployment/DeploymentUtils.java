/*
 * Offers static access to a single DeploymentPersister that wraps NXTCore's default model
 * persister. The persister is created on the first call and reused by every later call. Each
 * public method forwards its arguments unchanged and returns the persister's result, so the rules
 * for naming, lookup and creation are those of DeploymentPersister.
 */
package com.ibm.rational.test.ct.core.facade.deployment;

import com.ibm.rational.test.ct.core.ModelException;
import com.ibm.rational.test.ct.core.NXTCore;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

public class DeploymentUtils {

	/**
	 * Null until getDefaultPersister first runs; after that it holds the one shared instance.
	 */
	private static DeploymentPersister defaultPersister;

	/**
	 * Builds the persister lazily, so NXTCore.getDefault() is first needed when a deployment
	 * operation runs rather than when the class loads.
	 */
	private static DeploymentPersister getDefaultPersister() {
		if (defaultPersister == null) {
			defaultPersister = new DeploymentPersister(NXTCore.getDefault().getDefaultModelPersister());
		}
		return defaultPersister;
	}

	public static IFile getPotentialDefaultDeploymentResource(IFile testSuiteResource) {
		return getDefaultPersister().getPotentialDefaultDeploymentResource(testSuiteResource);
	}

	public static TPFDeployment getDefaultDeployment(IFile testSuiteResource) throws CoreException {
		return getDefaultPersister().getDefaultDeployment(testSuiteResource);
	}

	public static TPFDeployment createJavaDefaultDeployment(IFile testSuiteResource) throws CoreException {
		return getDefaultPersister().createJavaDefaultDeployment(testSuiteResource);
	}

	public static TPFDeployment createJ2EEDefaultDeployment(IFile testSuite) throws CoreException {
		return getDefaultPersister().createJ2EEDefaultDeployment(testSuite);
	}

	public static TPFDeployment createWebServiceDefaultDeployment(IFile testSuite) throws CoreException {
		return getDefaultPersister().createWebServiceDefaultDeployment(testSuite);
	}

	public static TPFDeployment createPluginDefaultDeployment(IFile testSuite) throws CoreException {
		return getDefaultPersister().createPluginDefaultDeployment(testSuite);
	}

	public static TPFDeployment loadDeployment(IFile deploymentResource) throws ModelException {
		return getDefaultPersister().loadDeployment(deploymentResource);
	}

	public static void saveResource(TPFDeployment deployment) throws ModelException {
		getDefaultPersister().saveResource(deployment);
	}

	public static void saveResource(IFile deploymentResource) throws ModelException {
		getDefaultPersister().saveResource(deploymentResource);
	}

	public static IFile getDeploymentResource(TPFDeployment deployment) {
		return getDefaultPersister().getDeploymentResource(deployment);
	}

}
