/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.CommonFactory): the factory of the model.
 */
package org.eclipse.hyades.models.common.common;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the objects of the model.
 */
public interface CommonFactory extends EFactory {

	CommonFactory eINSTANCE = (CommonFactory) CommonPackage.eINSTANCE.getEFactoryInstance();

	CMNNamedElement createCMNNamedElement();

	CMNExtendedProperty createCMNExtendedProperty();

	CMNDefaultProperty createCMNDefaultProperty();
}
