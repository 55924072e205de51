/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.HierarchyPackage): the package of the model, with the meta objects that are asked for.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import org.eclipse.hyades.models.hierarchy.impl.HierarchyPackageImpl;

/**
 * The package of the model.
 */
public interface HierarchyPackage extends EPackage {

	String eNS_URI = "http://www.eclipse.org/hyades/models/hierarchy.xmi";

	HierarchyPackage eINSTANCE = HierarchyPackageImpl.init();

	EClass getTRCMonitor();

	EReference getTRCMonitor_Nodes();

	EClass getTRCNode();

	EReference getTRCNode_Monitor();

	EReference getTRCNode_ProcessProxies();

	EClass getTRCProcessProxy();

	EReference getTRCProcessProxy_Node();

	EReference getTRCProcessProxy_AgentProxies();

	EClass getTRCAgentProxy();

	EReference getTRCAgentProxy_ProcessProxy();

	EReference getTRCAgentProxy_Agent();

	EClass getTRCAgent();

	EReference getTRCAgent_AgentProxy();

	EReference getTRCAgent_Process();

	EClass getAbstractTRCProcess();
}
