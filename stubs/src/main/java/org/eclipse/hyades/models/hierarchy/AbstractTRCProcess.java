/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.AbstractTRCProcess): a model class.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/**
 * A profiled process, as its agent saw it.
 */
public interface AbstractTRCProcess extends EObject {

	String getName();

	void setName(String value);
}
