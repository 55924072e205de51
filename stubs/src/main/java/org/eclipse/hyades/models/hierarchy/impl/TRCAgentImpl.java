/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCAgentImpl): a model class.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.hierarchy.AbstractTRCProcess;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;

/**
 * The data an agent collected.
 */
public class TRCAgentImpl extends HyadesObjectImpl implements TRCAgent {

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public TRCAgentProxy getAgentProxy() {
		return (TRCAgentProxy) get("agentProxy");
	}

	public void setAgentProxy(TRCAgentProxy value) {
		set("agentProxy", value);
	}

	public AbstractTRCProcess getProcess() {
		return (AbstractTRCProcess) get("process");
	}

	public void setProcess(AbstractTRCProcess value) {
		set("process", value);
	}
}
