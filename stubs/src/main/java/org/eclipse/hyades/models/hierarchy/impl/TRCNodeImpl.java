/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCNodeImpl): a model class.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;

/**
 * A profiled machine.
 */
public class TRCNodeImpl extends HyadesObjectImpl implements TRCNode {

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getInetAddress() {
		return string("inetAddress");
	}

	public void setInetAddress(String value) {
		set("inetAddress", value);
	}

	public TRCMonitor getMonitor() {
		return (TRCMonitor) get("monitor");
	}

	public void setMonitor(TRCMonitor value) {
		set("monitor", value);
	}

	public EList getProcessProxies() {
		return list("processProxies");
	}
}
