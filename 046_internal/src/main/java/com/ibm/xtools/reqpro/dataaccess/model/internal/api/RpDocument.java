package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

/**
 * A requirements document of a requirements project.
 */
public interface RpDocument extends RpNamedElement {

	/** @return the path of the document's file */
	String getFileName();

	/** @return the enclosing package, or null in the project root */
	RpPackage getPackage();
}
