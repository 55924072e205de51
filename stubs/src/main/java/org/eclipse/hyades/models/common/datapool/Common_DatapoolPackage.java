/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.Common_DatapoolPackage): the package of the model, with the meta objects that are asked for.
 */
package org.eclipse.hyades.models.common.datapool;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolPackageImpl;

/**
 * The package of the model.
 */
public interface Common_DatapoolPackage extends EPackage {

	String eNS_URI = "http:///org/eclipse/hyades/models/common/datapool.ecore";

	Common_DatapoolPackage eINSTANCE = Common_DatapoolPackageImpl.init();

	EClass getDPLDatapool();

	EReference getDPLDatapool_DatapoolSpec();

	EClass getDPLDatapoolSpec();

	EReference getDPLDatapoolSpec_Variables();

	EReference getDPLDatapoolSpec_EquivalenceClasses();

	EClass getDPLVariable();

	EClass getDPLEquivalenceClass();

	EReference getDPLEquivalenceClass_Records();

	EClass getDPLRecord();

	EReference getDPLRecord_Cells();

	EClass getDPLCell();

	EReference getDPLCell_Variable();
}
