/*
 * Stand-in for the annotation framework of an application server's rapid-deployment tools (not
 * served by any registry): the processor that writes and deletes generated sources. Written from its callers.
 */
package com.ibm.ws.rd.annotations.core;

import com.ibm.ws.rd.annotations.util.JavaSourceContainer;

import org.eclipse.core.resources.IFile;

/**
 * Writes and deletes the Java sources generated from annotated sources.
 */
public interface IAnnotationProcessor {

	/**
	 * Writes a generated source.
	 * @param source the generated source
	 * @param origin the annotated file it is generated from
	 */
	void generateResource(JavaSourceContainer source, IFile origin);

	/**
	 * Deletes a generated source.
	 * @param source the generated source, by its qualified name
	 */
	void deleteResource(JavaSourceContainer source);
}
