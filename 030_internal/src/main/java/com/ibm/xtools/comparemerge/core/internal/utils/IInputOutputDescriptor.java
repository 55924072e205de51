package com.ibm.xtools.comparemerge.core.internal.utils;

/**
 * Describes a contributor of a session: what holds it (a file path, a
 * workspace file, a compare element ...) and how to name it.
 */
public interface IInputOutputDescriptor {

	/** The type of a descriptor whose input/output is a file system path. */
	String FILE_PATH = "String FilePath"; //$NON-NLS-1$

	/**
	 * @return the type of the input/output, {@link #FILE_PATH} for a path
	 */
	String getInputOutputType();

	/**
	 * @return what holds the contributor: a path (a String), an
	 *         <code>IFile</code>, an <code>IStreamContentAccessor</code> ...
	 */
	Object getInputOutput();

	/**
	 * @return the caption that names the input or output to the user
	 */
	String getCaption();
}
