/*
 * Reads a package's features by their position in RpModel's Package class, where the inherited
 * name is 0.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import java.util.List;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;

/**
 * A package of a requirements project.
 */
class RpPackageImpl extends RpElementImpl implements RpPackage {

	RpPackageImpl() {
		super(RpModel.RP_PACKAGE);
	}

	public List getPackages() {
		return list(1);
	}

	public List getViews() {
		return list(2);
	}

	public List getDocuments() {
		return list(3);
	}

	/**
	 * These are referenced, not contained: this list is the opposite of each requirement's
	 * package, so a change on either side shows on both.
	 */
	public List getRequirements() {
		return list(4);
	}

	public RpPackage getPackage() {
		return containingPackage();
	}
}
