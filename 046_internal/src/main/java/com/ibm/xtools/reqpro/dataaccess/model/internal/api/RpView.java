package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

/**
 * A saved query of a requirements project: an attribute matrix, a trace matrix or a trace tree
 * over the requirements of one type (and, for a trace matrix, of a second type).
 */
public interface RpView extends RpNamedElement {

	/** @return the kind of view */
	RpViewType getViewType();

	/** @return the type of the requirements the view lists (rows) */
	RpReqType getReqType();

	/** @return the type of the requirements of a trace matrix's columns, or null */
	RpReqType getSecondaryReqType();

	/** @return the enclosing package, or null in the project root */
	RpPackage getPackage();

	/** @return the project holding the view */
	RpProject getProject();
}
