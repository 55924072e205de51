package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import java.util.List;

/**
 * A requirement type of a requirements project, e.g. use cases with the tag prefix "UC". Its
 * attribute values are the attributes that requirements of this type have, with their defaults.
 */
public interface RpReqType extends RpNamedElement {

	/** @return the prefix of the tags of requirements of this type */
	String getReqPrefix();

	/** @return the attributes ({@link RpAttrValue}) with their default values */
	List getAttrValues();

	/**
	 * Returns the next free tag number of this type and reserves it.
	 *
	 * @return the number following the prefix in the next requirement's tag
	 */
	int nextTagNumber();
}
