/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.impl.HierarchyPackageImpl): builds the metamodel of the package.
 */
package org.eclipse.hyades.models.hierarchy.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.hierarchy.HierarchyPackage;

/**
 * The package of the model; its metamodel is built once, by HyadesMetaModel.
 */
public class HierarchyPackageImpl extends EPackageImpl implements HierarchyPackage {

	/**
	 * Generated EMF packages keep their meta objects in private fields. This stub instead holds
	 * them in public static fields, which build() fills and TracePackageImpl reads directly.
	 */
	private static HierarchyPackageImpl instance;

	public static EClass TRCMonitor;
	public static EClass TRCNode;
	public static EClass TRCProcessProxy;
	public static EClass TRCAgentProxy;
	public static EClass TRCAgent;
	public static EClass AbstractTRCProcess;
	public static EReference TRCMonitor_nodes;
	public static EReference TRCNode_monitor;
	public static EReference TRCNode_processProxies;
	public static EReference TRCProcessProxy_node;
	public static EReference TRCProcessProxy_agentProxies;
	public static EReference TRCAgentProxy_processProxy;
	public static EReference TRCAgentProxy_agent;
	public static EReference TRCAgent_agentProxy;
	public static EReference TRCAgent_process;

	/**
	 * Returns the package, building the metamodels of the Hyades models first if needed.
	 */
	public static HierarchyPackage init() {
		HyadesMetaModel.init();
		return instance;
	}

	/**
	 * Builds the classifiers of the package; the packages it uses are built before it.
	 */
	public static void build() {
		instance = new HierarchyPackageImpl();
		HyadesMetaModel.initPackage(instance, "hierarchy", "http://www.eclipse.org/hyades/models/hierarchy.xmi", new HierarchyFactoryImpl());
		// This stub defines only these six classes with a few features each; the Hyades hierarchy
		// model has many more classes and attributes.
		TRCMonitor = HyadesMetaModel.eClass(instance, "TRCMonitor", TRCMonitorImpl.class, new EClass[] {});
		TRCNode = HyadesMetaModel.eClass(instance, "TRCNode", TRCNodeImpl.class, new EClass[] {});
		TRCProcessProxy = HyadesMetaModel.eClass(instance, "TRCProcessProxy", TRCProcessProxyImpl.class, new EClass[] {});
		TRCAgentProxy = HyadesMetaModel.eClass(instance, "TRCAgentProxy", TRCAgentProxyImpl.class, new EClass[] {});
		TRCAgent = HyadesMetaModel.eClass(instance, "TRCAgent", TRCAgentImpl.class, new EClass[] {});
		AbstractTRCProcess = HyadesMetaModel.eClass(instance, "AbstractTRCProcess", null, new EClass[] {});
		HyadesMetaModel.attribute(TRCMonitor, "name", HyadesMetaModel.string());
		TRCMonitor_nodes = HyadesMetaModel.reference(TRCMonitor, "nodes", TRCNode, true, true);
		HyadesMetaModel.attribute(TRCNode, "name", HyadesMetaModel.string());
		HyadesMetaModel.attribute(TRCNode, "inetAddress", HyadesMetaModel.string());
		TRCNode_monitor = HyadesMetaModel.reference(TRCNode, "monitor", TRCMonitor, false, false);
		TRCNode_processProxies = HyadesMetaModel.reference(TRCNode, "processProxies", TRCProcessProxy, true, true);
		HyadesMetaModel.attribute(TRCProcessProxy, "name", HyadesMetaModel.string());
		HyadesMetaModel.attribute(TRCProcessProxy, "pid", HyadesMetaModel.intType());
		HyadesMetaModel.attribute(TRCProcessProxy, "location", HyadesMetaModel.string());
		HyadesMetaModel.attribute(TRCProcessProxy, "parameters", HyadesMetaModel.string());
		HyadesMetaModel.attribute(TRCProcessProxy, "active", HyadesMetaModel.booleanType());
		TRCProcessProxy_node = HyadesMetaModel.reference(TRCProcessProxy, "node", TRCNode, false, false);
		TRCProcessProxy_agentProxies = HyadesMetaModel.reference(TRCProcessProxy, "agentProxies", TRCAgentProxy, true, true);
		HyadesMetaModel.attribute(TRCAgentProxy, "name", HyadesMetaModel.string());
		HyadesMetaModel.attribute(TRCAgentProxy, "type", HyadesMetaModel.string());
		TRCAgentProxy_processProxy = HyadesMetaModel.reference(TRCAgentProxy, "processProxy", TRCProcessProxy, false, false);
		TRCAgentProxy_agent = HyadesMetaModel.reference(TRCAgentProxy, "agent", TRCAgent, true, false);
		HyadesMetaModel.attribute(TRCAgent, "name", HyadesMetaModel.string());
		TRCAgent_agentProxy = HyadesMetaModel.reference(TRCAgent, "agentProxy", TRCAgentProxy, false, false);
		TRCAgent_process = HyadesMetaModel.reference(TRCAgent, "process", AbstractTRCProcess, true, false);
		HyadesMetaModel.attribute(AbstractTRCProcess, "name", HyadesMetaModel.string());
		HyadesMetaModel.opposites(TRCMonitor_nodes, TRCNode_monitor);
		HyadesMetaModel.opposites(TRCNode_processProxies, TRCProcessProxy_node);
		HyadesMetaModel.opposites(TRCProcessProxy_agentProxies, TRCAgentProxy_processProxy);
		HyadesMetaModel.opposites(TRCAgentProxy_agent, TRCAgent_agentProxy);
	}

	public EClass getTRCMonitor() {
		return TRCMonitor;
	}

	public EReference getTRCMonitor_Nodes() {
		return TRCMonitor_nodes;
	}

	public EClass getTRCNode() {
		return TRCNode;
	}

	public EReference getTRCNode_Monitor() {
		return TRCNode_monitor;
	}

	public EReference getTRCNode_ProcessProxies() {
		return TRCNode_processProxies;
	}

	public EClass getTRCProcessProxy() {
		return TRCProcessProxy;
	}

	public EReference getTRCProcessProxy_Node() {
		return TRCProcessProxy_node;
	}

	public EReference getTRCProcessProxy_AgentProxies() {
		return TRCProcessProxy_agentProxies;
	}

	public EClass getTRCAgentProxy() {
		return TRCAgentProxy;
	}

	public EReference getTRCAgentProxy_ProcessProxy() {
		return TRCAgentProxy_processProxy;
	}

	public EReference getTRCAgentProxy_Agent() {
		return TRCAgentProxy_agent;
	}

	public EClass getTRCAgent() {
		return TRCAgent;
	}

	public EReference getTRCAgent_AgentProxy() {
		return TRCAgent_agentProxy;
	}

	public EReference getTRCAgent_Process() {
		return TRCAgent_process;
	}

	public EClass getAbstractTRCProcess() {
		return AbstractTRCProcess;
	}
}
