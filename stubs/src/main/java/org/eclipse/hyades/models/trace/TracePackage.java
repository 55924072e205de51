/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.TracePackage): the package of the model, with the meta objects that are asked for.
 */
package org.eclipse.hyades.models.trace;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import org.eclipse.hyades.models.trace.impl.TracePackageImpl;

/**
 * The package of the model.
 */
public interface TracePackage extends EPackage {

	String eNS_URI = "http://www.eclipse.org/hyades/models/trace.xmi";

	TracePackage eINSTANCE = TracePackageImpl.init();

	EClass getTRCProcess();

	EReference getTRCProcess_Packages();

	EClass getTRCPackage();

	EReference getTRCPackage_Classes();

	EClass getTRCClass();

	EReference getTRCClass_Methods();

	EClass getTRCMethodWithLLData();

	EReference getTRCMethodWithLLData_LLData();

	EClass getTRCLLData();

	EClass getTRCLineCoverageData();
}
