/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a doclet tag of a method. Written from its callers.
 */
package com.ibm.ws.rd.annotations.core;

import java.util.Map;

import org.eclipse.jdt.core.IMethod;

/**
 * A doclet tag standing on a method.
 */
public class MethodTagData extends TagData {

	/**
	 * @param tagName the tag name, without '@'
	 * @param attributes the attribute names mapped to their values
	 * @param method the method carrying the tag
	 */
	public MethodTagData(String tagName, Map attributes, IMethod method) {
		super(tagName, attributes, method);
	}

	/** @return the name of the method carrying the tag */
	public String getMethodName() {
		return getJavaElement() == null ? null : getJavaElement().getElementName();
	}
}
