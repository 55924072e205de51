/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.common.CMNDefaultPropertyImpl): a model class.
 */
package org.eclipse.hyades.models.common.common.impl;

import org.eclipse.hyades.models.common.common.CMNDefaultProperty;
import org.eclipse.hyades.models.common.util.HyadesObjectImpl;

/**
 * A named, typed property value of a property group.
 */
public class CMNDefaultPropertyImpl extends HyadesObjectImpl implements CMNDefaultProperty {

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
