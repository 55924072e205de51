/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFDeployment): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;

/**
 * Where the artifacts of tests are deployed.
 */
public interface TPFDeployment extends CMNNamedElement {

	EList getArtifacts();

	EList getRefLocations();

	EList getTestSuites();

	EList getArtifactLocations();
}
