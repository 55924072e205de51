/*
 * Stand-in for the Hyades/TPTP harness adapter
 * (org.eclipse.hyades.execution.harness.IExecutionDeploymentAdapterExtended).
 */
package org.eclipse.hyades.execution.harness;

import org.eclipse.hyades.execution.core.INode;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Copies the assets of a test to the node that runs it, and removes them afterwards.
 */
public interface IExecutionDeploymentAdapterExtended {

	void deployTestAssets(INode node, TPFDeployment deployment, boolean standalone, StringBuffer errors);

	void cleanUpTestAssets(INode node, TPFDeployment deployment, boolean standalone, StringBuffer errors);
}
