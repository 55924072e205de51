/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCProcessProxy): a model class.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * A profiled process.
 */
public interface TRCProcessProxy extends EObject {

	String getName();

	void setName(String value);

	int getPid();

	/** @return the arguments the process was started with */
	String getParameters();

	/** Sets the arguments the process was started with. */
	void setParameters(String value);

	void setPid(int value);

	String getLocation();

	void setLocation(String value);

	boolean isActive();

	void setActive(boolean value);

	TRCNode getNode();

	void setNode(TRCNode value);

	EList getAgentProxies();
}
