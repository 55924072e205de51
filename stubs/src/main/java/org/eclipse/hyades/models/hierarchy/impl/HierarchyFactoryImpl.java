/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.impl.HierarchyFactoryImpl): the factory of the model.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.hierarchy.TRCMonitor;
import org.eclipse.hyades.models.hierarchy.TRCNode;
import org.eclipse.hyades.models.hierarchy.TRCProcessProxy;
import org.eclipse.hyades.models.hierarchy.TRCAgentProxy;
import org.eclipse.hyades.models.hierarchy.TRCAgent;
import org.eclipse.hyades.models.hierarchy.HierarchyFactory;

/**
 * Creates the objects of the model.
 */
public class HierarchyFactoryImpl extends HyadesMetaModel.HyadesFactoryImpl implements HierarchyFactory {

	public TRCMonitor createTRCMonitor() {
		return new TRCMonitorImpl();
	}

	public TRCNode createTRCNode() {
		return new TRCNodeImpl();
	}

	public TRCProcessProxy createTRCProcessProxy() {
		return new TRCProcessProxyImpl();
	}

	public TRCAgentProxy createTRCAgentProxy() {
		return new TRCAgentProxyImpl();
	}

	public TRCAgent createTRCAgent() {
		return new TRCAgentImpl();
	}
}
