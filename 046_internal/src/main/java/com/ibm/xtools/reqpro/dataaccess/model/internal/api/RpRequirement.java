package com.ibm.xtools.reqpro.dataaccess.model.internal.api;

import java.util.List;

/**
 * A requirement of a requirements project. Its features, in order: 0 name, 1 key,
 * 2 associated element URL, 3 tag, 4 text, 5 document based, 6 checked, 7 requirement type,
 * 8 child requirements, 9 parent requirement, 10 package, 11 traces from other requirements,
 * 12 traces to other requirements, 13 attribute values.
 */
public interface RpRequirement extends RpNamedElement {

	/** @return the project-wide unique key of the requirement */
	int getKey();

	/** @return the URL of the model element linked to the requirement, or null */
	String getAssociatedElementURL();

	/** @param url the URL of the model element linked to the requirement, or null */
	void setAssociatedElementURL(String url);

	/** @return the tag, the type prefix followed by the number within the type, e.g. "UC3" */
	String getTag();

	/** @return the requirement's text */
	String getText();

	/** @param text the requirement's new text */
	void setText(String text);

	/** @return whether the requirement lives in a document rather than only in the project */
	boolean isDocBased();

	/** @return the requirement type */
	RpReqType getReqType();

	/** @return the child requirements ({@link RpRequirement}) */
	List getRequirements();

	/** @return the parent requirement, or null for a top-level requirement */
	RpRequirement getParent();

	/** @return the package holding the requirement, or null when the project root holds it */
	RpPackage getPackage();

	/** @return the relationships ({@link RpRelationship}) whose to end is this requirement */
	List getFromTraces();

	/** @return the relationships ({@link RpRelationship}) whose from end is this requirement */
	List getToTraces();

	/** @return the attribute values ({@link RpAttrValue}) set on this requirement */
	List getAttrValues();

	/** @return the project holding the requirement */
	RpProject getProject();
}
