/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a doclet tag read from Java source. Written from its callers.
 */
package com.ibm.ws.rd.annotations.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;

/**
 * A doclet tag of a type or member: its name and attribute values, and the element carrying it.
 */
public class TagData {

	private final String tagName;

	private final Map attributes;

	private final IMember element;

	/**
	 * @param tagName the tag name, without '@'
	 * @param attributes the attribute names mapped to their values
	 * @param element the type or member carrying the tag
	 */
	public TagData(String tagName, Map attributes, IMember element) {
		this.tagName = tagName;
		this.attributes = attributes == null ? new HashMap() : attributes;
		this.element = element;
	}

	/** @return the tag name, without '@' */
	public String getTagName() {
		return tagName;
	}

	/**
	 * @param attribute an attribute name
	 * @return its value, or null when the tag does not give it
	 */
	public String get(String attribute) {
		return (String) attributes.get(attribute);
	}

	/** @return the type or member carrying the tag */
	public IJavaElement getJavaElement() {
		return element;
	}

	/** @return true when the tag stands on a type */
	public boolean isTypeTag() {
		return element instanceof IType;
	}

	/** @return true when the tag stands on a method */
	public boolean isMethodTag() {
		return element != null && element.getElementType() == IJavaElement.METHOD;
	}
}
