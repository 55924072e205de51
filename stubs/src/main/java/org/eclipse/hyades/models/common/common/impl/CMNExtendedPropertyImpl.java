/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.CMNExtendedPropertyImpl): a model class.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.hyades.models.common.common.CMNExtendedProperty;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;

/**
 * A named, typed property value.
 */
public class CMNExtendedPropertyImpl extends HyadesObjectImpl implements CMNExtendedProperty {

	public String getName() {
		return string("name");
	}

	public void setName(String value) {
		set("name", value);
	}

	public String getType() {
		return string("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public String getValue() {
		return string("value");
	}

	public void setValue(String value) {
		set("value", value);
	}
}
