/*
 * Backs a requirements document with a dynamic EMF object whose feature 1 holds the file path.
 */
package com.ibm.xtools.reqpro.dataaccess.model.internal.impl;

import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpDocument;
import com.ibm.xtools.reqpro.dataaccess.model.internal.api.RpPackage;

/**
 * A requirements document.
 */
class RpDocumentImpl extends RpElementImpl implements RpDocument {

	RpDocumentImpl() {
		super(RpModel.DOCUMENT);
	}

	public String getFileName() {
		return string(1);
	}

	public RpPackage getPackage() {
		// Null when the document's container is the project rather than a package.
		return containingPackage();
	}
}
