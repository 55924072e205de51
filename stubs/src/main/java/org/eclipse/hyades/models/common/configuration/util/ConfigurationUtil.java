/*
 * Stand-in for the Hyades/TPTP configuration helpers
 * (org.eclipse.hyades.models.common.configuration.util.ConfigurationUtil).
 */
package org.eclipse.hyades.models.common.configuration.util;

import java.util.Iterator;

import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTest;

/**
 * Searches the deployments of tests.
 */
public class ConfigurationUtil {

	/**
	 * Returns the first artifact-location pair of the deployment whose artifact deploys the test,
	 * or null.
	 */
	public static CFGArtifactLocationPair searchPairWithTestAsset(TPFTest test, TPFDeployment deployment) {
		if (test == null || deployment == null)
			return null;
		for (Iterator i = deployment.getArtifactLocations().iterator(); i.hasNext();) {
			CFGArtifactLocationPair pair = (CFGArtifactLocationPair) i.next();
			CFGArtifact artifact = pair.getArtifact();
			if (artifact != null && artifact.getDeployableInstances().contains(test))
				return pair;
		}
		return null;
	}
}
