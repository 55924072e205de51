/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFDeploymentImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Where the artifacts of tests are deployed.
 */
public class TPFDeploymentImpl extends CMNNamedElementImpl implements TPFDeployment {

	public EList getArtifacts() {
		return list("artifacts");
	}

	public EList getRefLocations() {
		return list("refLocations");
	}

	public EList getTestSuites() {
		return list("testSuites");
	}

	public EList getArtifactLocations() {
		return list("artifactLocations");
	}
}
