/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCAgent): a model class.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EObject;

/**
 * The data an agent collected.
 */
public interface TRCAgent extends EObject {

	String getName();

	void setName(String value);

	TRCAgentProxy getAgentProxy();

	void setAgentProxy(TRCAgentProxy value);

	AbstractTRCProcess getProcess();

	void setProcess(AbstractTRCProcess value);
}
