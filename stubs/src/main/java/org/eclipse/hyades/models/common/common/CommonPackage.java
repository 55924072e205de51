/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.CommonPackage): the package of the model, with the meta objects that are asked for.
 */
package org.eclipse.hyades.models.common.common;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

import org.eclipse.hyades.models.common.common.impl.CommonPackageImpl;

/**
 * The package of the model.
 */
public interface CommonPackage extends EPackage {

	String eNS_URI = "http:///org/eclipse/hyades/models/common/common.ecore";

	CommonPackage eINSTANCE = CommonPackageImpl.init();

	EClass getCMNNamedElement();

	EClass getCMNExtendedProperty();

	EClass getCMNDefaultProperty();
}
