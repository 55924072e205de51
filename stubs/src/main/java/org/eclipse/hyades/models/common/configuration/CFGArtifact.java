/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGArtifact): a model class.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A deployable artifact and the instances it deploys.
 */
public interface CFGArtifact extends CMNNamedElement {

	EList getDeployableInstances();

	EList getPropertyGroups();
}
