/*
 * Keeps an attribute value's fields as numbered features of a dynamic EMF object, read and written
 * through the typed accessors of RpElementImpl.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import java.util.ArrayList;
import java.util.List;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrDataType;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpAttrValue;

/**
 * An attribute value.
 */
class RpAttrValueImpl extends RpElementImpl implements RpAttrValue {

	RpAttrValueImpl() {
		super(RpModel.ATTR_VALUE);
	}

	public String getValue() {
		return string(1);
	}

	public void setValue(String value) {
		set(1, value);
	}

	public RpAttrDataType getDataType() {
		// A stored code outside 0 to 2 reads as TEXT_LITERAL.
		return RpAttrDataType.get(integer(2));
	}

	public List getListValue() {
		// Returns a copy, so callers may change the list without touching the stored choices.
		return new ArrayList(list(3));
	}

	public boolean isIsHidden() {
		return bool(4);
	}
}
