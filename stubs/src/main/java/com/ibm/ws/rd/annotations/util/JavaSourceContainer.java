/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): a generated Java source. Written from its callers.
 */
package com.ibm.ws.rd.annotations.util;

import org.eclipse.core.resources.IProject;

/**
 * A generated Java source: the qualified name of its type and its text, whether it carries
 * annotations itself, and the project it goes to when not the default one.
 */
public class JavaSourceContainer {

	private final String qualifiedName;

	private final String contents;

	private boolean hasAnnotations;

	private IProject destinationProject;

	private boolean needsRebuild;

	/**
	 * @param qualifiedName the qualified name of the generated type
	 * @param contents the source text
	 */
	public JavaSourceContainer(String qualifiedName, String contents) {
		this.qualifiedName = qualifiedName;
		this.contents = contents;
	}

	/** @return the qualified name of the generated type */
	public String getQualifiedName() {
		return qualifiedName;
	}

	/** @return the source text */
	public String getContents() {
		return contents;
	}

	/** @param hasAnnotations true when the generated source carries annotations itself */
	public void setHasAnnotations(boolean hasAnnotations) {
		this.hasAnnotations = hasAnnotations;
	}

	/** @return true when the generated source carries annotations itself */
	public boolean hasAnnotations() {
		return hasAnnotations;
	}

	/** @param project the project the source goes to instead of the default one; null keeps the default */
	public void overrideDestinationProject(IProject project) {
		this.destinationProject = project;
	}

	/** @return the project the source goes to, or null for the default one */
	public IProject getDestinationProject() {
		return destinationProject;
	}


	/** @param needsRebuild true when the project must be built again once the source is written */
	public void setNeedsRebuild(boolean needsRebuild) {
		this.needsRebuild = needsRebuild;
	}

	/** @return true when the project must be built again once the source is written */
	public boolean needsRebuild() {
		return needsRebuild;
	}
}
