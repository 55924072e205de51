package com.ibm.etools.ejb.sdo.gen;

import org.eclipse.core.resources.IFile;

/**
 * What the SDO root generators need of a model that yields an SDO root class: an SDO model
 * or a session facade query.
 */
public interface SDORootDescriptor {

	/**
	 * @return the name of the SDO or query, unique among the descriptors of a project
	 */
	String getName();

	/**
	 * @return the simple name of the generated root class
	 */
	String getRootName();

	/**
	 * @return the fully qualified name of the generated root class, or null when it has none
	 */
	String getQualifiedSDORootName();

	/**
	 * @return true when the root is read-only, so the client factory offers no creator for it
	 */
	boolean isReadOnly();

	/**
	 * @return the annotated source file the root is generated from
	 */
	IFile getSourceFile();

	/**
	 * @return true when the root can be generated
	 */
	boolean canGenerate();
}
