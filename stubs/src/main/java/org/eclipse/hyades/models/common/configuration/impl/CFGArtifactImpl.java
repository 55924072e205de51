/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGArtifactImpl): a model class.
 */
package org.eclipse.hyades.models.common.configuration.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.configuration.CFGArtifact;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.configuration.CFGPropertyGroup;

/**
 * A deployable artifact and the instances it deploys.
 */
public class CFGArtifactImpl extends CMNNamedElementImpl implements CFGArtifact {

	public EList getDeployableInstances() {
		return list("deployableInstances");
	}

	public EList getPropertyGroups() {
		return list("propertyGroups");
	}
}
