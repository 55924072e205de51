/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair): a model class.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.ecore.EObject;

/**
 * An artifact deployed to a location.
 */
public interface CFGArtifactLocationPair extends EObject {

	CFGArtifact getArtifact();

	void setArtifact(CFGArtifact value);

	CFGLocation getLocation();

	void setLocation(CFGLocation value);
}
