/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGLocation): a model class.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A place where artifacts are deployed.
 */
public interface CFGLocation extends CMNNamedElement {

	EList getPropertyGroups();
}
