/*
 * Reads a view's type and its two requirement types at positions 1 to 3 of RpModel's View class.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpReqType;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpView;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpViewType;

/**
 * A view (saved query).
 */
class RpViewImpl extends RpElementImpl implements RpView {

	RpViewImpl() {
		super(RpModel.VIEW);
	}

	public RpViewType getViewType() {
		// The stored int becomes a view type through RpViewType.get.
		return RpViewType.get(integer(1));
	}

	public RpReqType getReqType() {
		return (RpReqType) get(2);
	}

	public RpReqType getSecondaryReqType() {
		return (RpReqType) get(3);
	}

	/**
	 * Views are contained by a package or by the project.
	 */
	public RpPackage getPackage() {
		return containingPackage();
	}
}
