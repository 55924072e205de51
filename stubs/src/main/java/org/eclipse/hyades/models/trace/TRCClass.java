/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TRCClass): a model class.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A class of a traced process.
 */
public interface TRCClass extends EObject {

	String getName();

	void setName(String value);

	EList getMethods();
}
