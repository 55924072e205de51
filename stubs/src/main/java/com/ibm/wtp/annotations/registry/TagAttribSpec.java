/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the specification of a tag attribute. Written from its callers.
 */
package com.ibm.wtp.annotations.registry;

/**
 * The specification of an attribute of a registered tag.
 */
public class TagAttribSpec {

	private final String attribName;

	/**
	 * @param attribName the attribute name
	 */
	public TagAttribSpec(String attribName) {
		this.attribName = attribName;
	}
}
