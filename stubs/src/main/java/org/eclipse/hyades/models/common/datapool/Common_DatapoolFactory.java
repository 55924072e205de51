/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.Common_DatapoolFactory): the factory of the model.
 */
package org.eclipse.hyades.models.common.datapool;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the model.
 */
public interface Common_DatapoolFactory extends EFactory {

	Common_DatapoolFactory eINSTANCE = (Common_DatapoolFactory) Common_DatapoolPackage.eINSTANCE.getEFactoryInstance();

	DPLDatapool createDPLDatapool();

	DPLDatapoolSpec createDPLDatapoolSpec();

	DPLVariable createDPLVariable();

	DPLEquivalenceClass createDPLEquivalenceClass();

	DPLRecord createDPLRecord();

	DPLCell createDPLCell();
}
