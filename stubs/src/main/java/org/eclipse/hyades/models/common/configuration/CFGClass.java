/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.configuration.CFGClass): a model class.
 */
package org.eclipse.hyades.models.common.configuration;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * A class of the configuration model, with its instances.
 */
public interface CFGClass extends CMNNamedElement {

	EList getInstances();
}
