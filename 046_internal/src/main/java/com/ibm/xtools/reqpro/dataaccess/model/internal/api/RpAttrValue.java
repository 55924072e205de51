package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * The value of one attribute of a requirement (or, held by a requirement type, the attribute's
 * default value).
 */
public interface RpAttrValue extends EObject {

	/** @return the attribute's name */
	String getName();

	/** @return the value as text; the values of a multiple selection are separated by ", " */
	String getValue();

	/** @param value the value as text */
	void setValue(String value);

	/** @return the kind of value */
	RpAttrDataType getDataType();

	/** @return a new modifiable list of the choices (Strings) of a list attribute */
	List getListValue();

	/** @return whether the attribute is hidden from users */
	boolean isIsHidden();
}
