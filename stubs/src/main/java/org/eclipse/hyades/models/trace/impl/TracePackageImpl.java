/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.trace.impl.TracePackageImpl): builds the metamodel of the package.
 */
package org.eclipse.hyades.models.trace.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.hierarchy.impl.HierarchyPackageImpl;
import org.eclipse.hyades.models.trace.TracePackage;

/**
 * The package of the model; its metamodel is built once, by HyadesMetaModel.
 */
public class TracePackageImpl extends EPackageImpl implements TracePackage {

	private static TracePackageImpl instance;

	/**
	 * The meta objects are public static fields set by build(), where generated EMF packages keep
	 * them private behind the getters.
	 */
	public static EClass TRCProcess;
	public static EClass TRCPackage;
	public static EClass TRCClass;
	public static EClass TRCMethodWithLLData;
	public static EClass TRCLLData;
	public static EClass TRCLineCoverageData;
	public static EReference TRCProcess_packages;
	public static EReference TRCPackage_classes;
	public static EReference TRCClass_methods;
	public static EReference TRCMethodWithLLData_LLData;

	/**
	 * Returns the package, building the metamodels of the Hyades models first if needed.
	 */
	public static TracePackage init() {
		HyadesMetaModel.init();
		return instance;
	}

	/**
	 * Builds the classifiers of the package; the packages it uses are built before it.
	 */
	public static void build() {
		instance = new TracePackageImpl();
		HyadesMetaModel.initPackage(instance, "trace", "http://www.eclipse.org/hyades/models/trace.xmi", new TraceFactoryImpl());
		// This stub has only these six trace classes; the Hyades trace model defines many more
		// classes and features.
		TRCProcess = HyadesMetaModel.eClass(instance, "TRCProcess", TRCProcessImpl.class, new EClass[] {HierarchyPackageImpl.AbstractTRCProcess});
		TRCPackage = HyadesMetaModel.eClass(instance, "TRCPackage", TRCPackageImpl.class, new EClass[] {});
		TRCClass = HyadesMetaModel.eClass(instance, "TRCClass", TRCClassImpl.class, new EClass[] {});
		TRCMethodWithLLData = HyadesMetaModel.eClass(instance, "TRCMethodWithLLData", TRCMethodWithLLDataImpl.class, new EClass[] {});
		TRCLLData = HyadesMetaModel.eClass(instance, "TRCLLData", null, new EClass[] {});
		TRCLineCoverageData = HyadesMetaModel.eClass(instance, "TRCLineCoverageData", TRCLineCoverageDataImpl.class, new EClass[] {TRCLLData});
		TRCProcess_packages = HyadesMetaModel.reference(TRCProcess, "packages", TRCPackage, true, true);
		HyadesMetaModel.attribute(TRCPackage, "name", HyadesMetaModel.string());
		TRCPackage_classes = HyadesMetaModel.reference(TRCPackage, "classes", TRCClass, true, true);
		HyadesMetaModel.attribute(TRCClass, "name", HyadesMetaModel.string());
		TRCClass_methods = HyadesMetaModel.reference(TRCClass, "methods", TRCMethodWithLLData, true, true);
		HyadesMetaModel.attribute(TRCMethodWithLLData, "name", HyadesMetaModel.string());
		HyadesMetaModel.attribute(TRCMethodWithLLData, "signature", HyadesMetaModel.string());
		TRCMethodWithLLData_LLData = HyadesMetaModel.reference(TRCMethodWithLLData, "LLData", TRCLLData, true, false);
		HyadesMetaModel.attribute(TRCLLData, "lineTable", HyadesMetaModel.javaObject());
		HyadesMetaModel.attribute(TRCLineCoverageData, "hitTable", HyadesMetaModel.javaObject());
	}

	public EClass getTRCProcess() {
		return TRCProcess;
	}

	public EReference getTRCProcess_Packages() {
		return TRCProcess_packages;
	}

	public EClass getTRCPackage() {
		return TRCPackage;
	}

	public EReference getTRCPackage_Classes() {
		return TRCPackage_classes;
	}

	public EClass getTRCClass() {
		return TRCClass;
	}

	public EReference getTRCClass_Methods() {
		return TRCClass_methods;
	}

	public EClass getTRCMethodWithLLData() {
		return TRCMethodWithLLData;
	}

	public EReference getTRCMethodWithLLData_LLData() {
		return TRCMethodWithLLData_LLData;
	}

	public EClass getTRCLLData() {
		return TRCLLData;
	}

	public EClass getTRCLineCoverageData() {
		return TRCLineCoverageData;
	}
}
