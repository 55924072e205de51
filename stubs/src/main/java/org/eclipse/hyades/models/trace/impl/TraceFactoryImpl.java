/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.impl.TraceFactoryImpl): the factory of the model.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.trace.TRCProcess;
import org.eclipse.hyades.models.trace.TRCPackage;
import org.eclipse.hyades.models.trace.TRCClass;
import org.eclipse.hyades.models.trace.TRCMethodWithLLData;
import org.eclipse.hyades.models.trace.TRCLineCoverageData;
import org.eclipse.hyades.models.trace.TraceFactory;

/**
 * Creates the objects of the model.
 */
public class TraceFactoryImpl extends HyadesMetaModel.HyadesFactoryImpl implements TraceFactory {

	public TRCProcess createTRCProcess() {
		return new TRCProcessImpl();
	}

	public TRCPackage createTRCPackage() {
		return new TRCPackageImpl();
	}

	public TRCClass createTRCClass() {
		return new TRCClassImpl();
	}

	public TRCMethodWithLLData createTRCMethodWithLLData() {
		return new TRCMethodWithLLDataImpl();
	}

	public TRCLineCoverageData createTRCLineCoverageData() {
		return new TRCLineCoverageDataImpl();
	}
}
