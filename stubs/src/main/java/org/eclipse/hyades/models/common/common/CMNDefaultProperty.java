/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.CMNDefaultProperty): a model class.
 */
package org.eclipse.hyades.models.common.common;

import org.eclipse.emf.ecore.EObject;

/**
 * A named, typed property value of a property group.
 */
public interface CMNDefaultProperty extends EObject {

	String getName();

	void setName(String value);

	String getType();

	void setType(String value);

	String getValue();

	void setValue(String value);
}
