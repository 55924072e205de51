/*
 * Stand-in for the Hyades/TPTP launch extension (org.eclipse.hyades.test.ui.launch.extensions.IDeploymentsProvider).
 */
package org.eclipse.hyades.test.ui.launch.extensions;

import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Gives the deployments a test can be launched with.
 */
public interface IDeploymentsProvider {

	TPFDeployment[] getDeployments(Object test);

	TPFDeployment getDefaultDeployment(Object test);
}
