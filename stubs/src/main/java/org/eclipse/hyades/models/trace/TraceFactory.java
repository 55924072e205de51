/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TraceFactory): the factory of the model.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the model.
 */
public interface TraceFactory extends EFactory {

	TraceFactory eINSTANCE = (TraceFactory) TracePackage.eINSTANCE.getEFactoryInstance();

	TRCProcess createTRCProcess();

	TRCPackage createTRCPackage();

	TRCClass createTRCClass();

	TRCMethodWithLLData createTRCMethodWithLLData();

	TRCLineCoverageData createTRCLineCoverageData();
}
