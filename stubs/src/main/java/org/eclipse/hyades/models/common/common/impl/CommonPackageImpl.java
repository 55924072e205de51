/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.impl.CommonPackageImpl): builds the metamodel of the package.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.common.common.CommonPackage;

/**
 * The package of the model; its metamodel is built once, by HyadesMetaModel.
 */
public class CommonPackageImpl extends EPackageImpl implements CommonPackage {

	private static CommonPackageImpl instance;

	public static EClass CMNNamedElement;
	public static EClass CMNExtendedProperty;
	public static EClass CMNDefaultProperty;

	/**
	 * Returns the package, building the metamodels of the Hyades models first if needed.
	 */
	public static CommonPackage init() {
		HyadesMetaModel.init();
		return instance;
	}

	/**
	 * Builds the classifiers of the package; the packages it uses are built before it.
	 */
	public static void build() {
		instance = new CommonPackageImpl();
		HyadesMetaModel.initPackage(instance, "Common_Common", "http:///org/eclipse/hyades/models/common/common.ecore", new CommonFactoryImpl());
		CMNNamedElement = HyadesMetaModel.eClass(instance, "CMNNamedElement", CMNNamedElementImpl.class, new EClass[] {});
		CMNExtendedProperty = HyadesMetaModel.eClass(instance, "CMNExtendedProperty", CMNExtendedPropertyImpl.class, new EClass[] {});
		CMNDefaultProperty = HyadesMetaModel.eClass(instance, "CMNDefaultProperty", CMNDefaultPropertyImpl.class, new EClass[] {});
		HyadesMetaModel.attribute(CMNNamedElement, "id", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CMNNamedElement, "name", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CMNNamedElement, "description", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CMNExtendedProperty, "name", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CMNExtendedProperty, "type", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CMNExtendedProperty, "value", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CMNDefaultProperty, "name", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CMNDefaultProperty, "type", HyadesMetaModel.string());
		HyadesMetaModel.attribute(CMNDefaultProperty, "value", HyadesMetaModel.string());
	}

	public EClass getCMNNamedElement() {
		return CMNNamedElement;
	}

	public EClass getCMNExtendedProperty() {
		return CMNExtendedProperty;
	}

	public EClass getCMNDefaultProperty() {
		return CMNDefaultProperty;
	}
}
