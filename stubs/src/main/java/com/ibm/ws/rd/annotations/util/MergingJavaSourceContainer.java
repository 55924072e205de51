/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a generated Java source merged into an existing one. Written from its callers.
 */
package com.ibm.ws.rd.annotations.util;

/**
 * A generated Java source that is merged into the existing source of its type, keeping what
 * the user added there.
 */
public class MergingJavaSourceContainer extends JavaSourceContainer {

	/**
	 * @param qualifiedName the qualified name of the generated type
	 * @param contents the source text
	 */
	public MergingJavaSourceContainer(String qualifiedName, String contents) {
		super(qualifiedName, contents);
	}

}
