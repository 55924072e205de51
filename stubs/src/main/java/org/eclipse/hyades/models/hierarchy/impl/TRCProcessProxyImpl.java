/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCProcessProxyImpl): a model class.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

/**
 * A profiled process.
 */
public class TRCProcessProxyImpl extends HyadesObjectImpl implements TRCProcessProxy {

	/**
	 * This stub gives the process proxy only these attributes; the Hyades class has more.
	 */
	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public int getPid() {
		return intValue("pid");
	}

	public void setPid(int value) {
		set("pid", Integer.valueOf(value));
	}

	public String getLocation() {
		return string("location");
	}

	public void setLocation(String value) {
		set("location", value);
	}

	public String getParameters() {
		return string("parameters");
	}

	public void setParameters(String value) {
		set("parameters", value);
	}

	public boolean isActive() {
		return bool("active");
	}

	public void setActive(boolean value) {
		set("active", Boolean.valueOf(value));
	}

	public TRCNode getNode() {
		return (TRCNode) get("node");
	}

	public void setNode(TRCNode value) {
		set("node", value);
	}

	public EList getAgentProxies() {
		return list("agentProxies");
	}
}
