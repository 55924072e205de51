/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.TRCMonitorImpl): a model class.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;

/**
 * A monitor of profiled machines.
 */
public class TRCMonitorImpl extends HyadesObjectImpl implements TRCMonitor {

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public EList getNodes() {
		return list("nodes");
	}
}
