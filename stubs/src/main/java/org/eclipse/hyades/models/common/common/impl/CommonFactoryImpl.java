/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.impl.CommonFactoryImpl): the factory of the model.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.hyades.models.common.util.HyadesMetaModel;
import org.eclipse.hyades.models.common.common.CMNNamedElement;
import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.common.CMNDefaultProperty;
import org.eclipse.hyades.models.common.common.CommonFactory;

/**
 * Creates the objects of the model.
 */
public class CommonFactoryImpl extends HyadesMetaModel.HyadesFactoryImpl implements CommonFactory {

	public CMNNamedElement createCMNNamedElement() {
		return new CMNNamedElementImpl();
	}

	public CMNExtendedProperty createCMNExtendedProperty() {
		return new CMNExtendedPropertyImpl();
	}

	public CMNDefaultProperty createCMNDefaultProperty() {
		return new CMNDefaultPropertyImpl();
	}
}
