/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCAgentProxyImpl): a model class.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

/**
 * An agent attached to a profiled process.
 */
public class TRCAgentProxyImpl extends HyadesObjectImpl implements TRCAgentProxy {

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getType() {
		return string("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public TRCProcessProxy getProcessProxy() {
		return (TRCProcessProxy) get("processProxy");
	}

	public void setProcessProxy(TRCProcessProxy value) {
		set("processProxy", value);
	}

	public TRCAgent getAgent() {
		return (TRCAgent) get("agent");
	}

	public void setAgent(TRCAgent value) {
		set("agent", value);
	}
}
