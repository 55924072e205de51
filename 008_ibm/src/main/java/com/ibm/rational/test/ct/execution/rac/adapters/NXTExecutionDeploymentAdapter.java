package com.ibm.rational.test.ct.execution.rac.adapters;

import org.eclipse.hyades.execution.core.INode;
import org.eclipse.hyades.execution.harness.IExecutionDeploymentAdapterExtended;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;

/**
 * Both forms of deploy and clean-up do nothing, because no assets are copied to the node for these
 * tests.
 */
public class NXTExecutionDeploymentAdapter implements IExecutionDeploymentAdapterExtended {

	public void cleanUpTestAssets(INode node, TPFDeployment deployment,
			boolean flag) {
		// nothing to do here
	}

	public void deployTestAssets(INode node, TPFDeployment deployment,
			boolean flag) {
		// nothing to do here

	}
	
	public void cleanUpTestAssets(INode node, TPFDeployment deployment,
			boolean flag, StringBuffer buffer) {
		// nothing to do here
	}

	public void deployTestAssets(INode node, TPFDeployment deployment,
			boolean flag, StringBuffer buffer) {
		// nothing to do here
	}
}
