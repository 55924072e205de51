/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.hierarchy.HierarchyFactory): the factory of the model.
 */
package org.eclipse.hyades.models.hierarchy;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the model.
 */
public interface HierarchyFactory extends EFactory {

	HierarchyFactory eINSTANCE = (HierarchyFactory) HierarchyPackage.eINSTANCE.getEFactoryInstance();

	TRCMonitor createTRCMonitor();

	TRCNode createTRCNode();

	TRCProcessProxy createTRCProcessProxy();

	TRCAgentProxy createTRCAgentProxy();

	TRCAgent createTRCAgent();
}
