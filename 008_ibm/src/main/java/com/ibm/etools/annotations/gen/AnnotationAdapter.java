package com.ibm.etools.annotations.gen;

import org.eclipse.core.runtime.CoreException;

/**
 * Writes one {@link Annotation} into the Javadoc comment of one Java element of a working copy.
 */
public interface AnnotationAdapter {

	/**
	 * @return the annotation this adapter writes
	 */
	Annotation getAnnotation();

	/**
	 * Writes the annotation into the element's Javadoc comment in the working copy.
	 * @throws CoreException if the source cannot be read or changed
	 */
	void apply() throws CoreException;
}
