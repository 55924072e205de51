/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPairImpl): a model class.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGArtifactLocationPair;
import org.eclipse.hyades.models.common.configuration.CFGLocation;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;

/**
 * An artifact deployed to a location.
 */
public class CFGArtifactLocationPairImpl extends HyadesObjectImpl implements CFGArtifactLocationPair {

	public CFGArtifact getArtifact() {
		return (CFGArtifact) get("artifact");
	}

	public void setArtifact(CFGArtifact value) {
		set("artifact", value);
	}

	public CFGLocation getLocation() {
		return (CFGLocation) get("location");
	}

	public void setLocation(CFGLocation value) {
		set("location", value);
	}
}
