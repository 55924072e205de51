/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCMonitor): a model class.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A monitor of profiled machines.
 */
public interface TRCMonitor extends EObject {

	String getName();

	void setName(String value);

	EList getNodes();
}
