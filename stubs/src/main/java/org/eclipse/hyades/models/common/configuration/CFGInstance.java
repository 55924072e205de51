/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGInstance): a model class.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * An instance of a configuration class.
 */
public interface CFGInstance extends CMNNamedElement {

	CFGClass getClassOwner();

	void setClassOwner(CFGClass value);
}
