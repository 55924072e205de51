/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCAgentProxy): a model class.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/**
 * An agent attached to a profiled process.
 */
public interface TRCAgentProxy extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	TRCProcessProxy getProcessProxy();

	void setProcessProxy(TRCProcessProxy value);

	TRCAgent getAgent();

	void setAgent(TRCAgent value);
}
