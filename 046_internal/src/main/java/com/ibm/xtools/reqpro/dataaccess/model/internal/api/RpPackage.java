package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import java.util.List;

/**
 * A package of a requirements project: a folder of packages, views, documents and requirements.
 */
public interface RpPackage extends RpNamedElement {

	/** @return the packages ({@link RpPackage}) inside this package */
	List getPackages();

	/** @return the views ({@link RpView}) inside this package */
	List getViews();

	/** @return the documents ({@link RpDocument}) inside this package */
	List getDocuments();

	/** @return the requirements ({@link RpRequirement}) inside this package */
	List getRequirements();

	/** @return the enclosing package, or null for a root package */
	RpPackage getPackage();

	/** @return the project holding the package */
	RpProject getProject();
}
