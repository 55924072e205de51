/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.datapool.impl.Common_DatapoolPackageImpl): builds the metamodel of the package.
 */
package org.eclipse.hyades.models.common.datapool.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.common.common.impl.CommonPackageImpl;
import org.eclipse.hyades.models.common.datapool.Common_DatapoolPackage;

/**
 * The package of the model; its metamodel is built once, by HyadesMetaModel.
 */
public class Common_DatapoolPackageImpl extends EPackageImpl implements Common_DatapoolPackage {

	private static Common_DatapoolPackageImpl instance;

	public static EClass DPLDatapool;
	public static EClass DPLDatapoolSpec;
	public static EClass DPLVariable;
	public static EClass DPLEquivalenceClass;
	public static EClass DPLRecord;
	public static EClass DPLCell;
	public static EReference DPLDatapool_datapoolSpec;
	public static EReference DPLDatapoolSpec_variables;
	public static EReference DPLDatapoolSpec_equivalenceClasses;
	public static EReference DPLEquivalenceClass_records;
	public static EReference DPLRecord_cells;
	public static EReference DPLCell_variable;

	/**
	 * Returns the package, building the metamodels of the Hyades models first if needed.
	 */
	public static Common_DatapoolPackage init() {
		HyadesMetaModel.init();
		return instance;
	}

	/**
	 * Builds the classifiers of the package; the packages it uses are built before it.
	 */
	public static void build() {
		instance = new Common_DatapoolPackageImpl();
		HyadesMetaModel.initPackage(instance, "Common_Datapool", "http:///org/eclipse/hyades/models/common/datapool.ecore", new Common_DatapoolFactoryImpl());
		DPLDatapool = HyadesMetaModel.eClass(instance, "DPLDatapool", DPLDatapoolImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		DPLDatapoolSpec = HyadesMetaModel.eClass(instance, "DPLDatapoolSpec", DPLDatapoolSpecImpl.class, new EClass[] {});
		DPLVariable = HyadesMetaModel.eClass(instance, "DPLVariable", DPLVariableImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		DPLEquivalenceClass = HyadesMetaModel.eClass(instance, "DPLEquivalenceClass", DPLEquivalenceClassImpl.class, new EClass[] {CommonPackageImpl.CMNNamedElement});
		DPLRecord = HyadesMetaModel.eClass(instance, "DPLRecord", DPLRecordImpl.class, new EClass[] {});
		DPLCell = HyadesMetaModel.eClass(instance, "DPLCell", DPLCellImpl.class, new EClass[] {});
		DPLDatapool_datapoolSpec = HyadesMetaModel.reference(DPLDatapool, "datapoolSpec", DPLDatapoolSpec, true, false);
		DPLDatapoolSpec_variables = HyadesMetaModel.reference(DPLDatapoolSpec, "variables", DPLVariable, true, true);
		DPLDatapoolSpec_equivalenceClasses = HyadesMetaModel.reference(DPLDatapoolSpec, "equivalenceClasses", DPLEquivalenceClass, true, true);
		HyadesMetaModel.attribute(DPLVariable, "type", HyadesMetaModel.string());
		DPLEquivalenceClass_records = HyadesMetaModel.reference(DPLEquivalenceClass, "records", DPLRecord, true, true);
		DPLRecord_cells = HyadesMetaModel.reference(DPLRecord, "cells", DPLCell, true, true);
		DPLCell_variable = HyadesMetaModel.reference(DPLCell, "variable", DPLVariable, false, false);
		HyadesMetaModel.attribute(DPLCell, "value", HyadesMetaModel.string());
	}

	public EClass getDPLDatapool() {
		return DPLDatapool;
	}

	public EReference getDPLDatapool_DatapoolSpec() {
		return DPLDatapool_datapoolSpec;
	}

	public EClass getDPLDatapoolSpec() {
		return DPLDatapoolSpec;
	}

	public EReference getDPLDatapoolSpec_Variables() {
		return DPLDatapoolSpec_variables;
	}

	public EReference getDPLDatapoolSpec_EquivalenceClasses() {
		return DPLDatapoolSpec_equivalenceClasses;
	}

	public EClass getDPLVariable() {
		return DPLVariable;
	}

	public EClass getDPLEquivalenceClass() {
		return DPLEquivalenceClass;
	}

	public EReference getDPLEquivalenceClass_Records() {
		return DPLEquivalenceClass_records;
	}

	public EClass getDPLRecord() {
		return DPLRecord;
	}

	public EReference getDPLRecord_Cells() {
		return DPLRecord_cells;
	}

	public EClass getDPLCell() {
		return DPLCell;
	}

	public EReference getDPLCell_Variable() {
		return DPLCell_variable;
	}
}
