/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCNode): a model class.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A profiled machine.
 */
public interface TRCNode extends EObject {

	String getName();

	void setName(String value);

	String getInetAddress();

	void setInetAddress(String value);

	TRCMonitor getMonitor();

	void setMonitor(TRCMonitor value);

	EList getProcessProxies();
}
