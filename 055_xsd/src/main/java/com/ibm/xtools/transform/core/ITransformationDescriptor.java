package com.ibm.xtools.transform.core;

/**
 * The declaration of a transformation: a <code>Transformation</code>
 * element of a <code>TransformationProvider</code> in the extension point
 * <code>com.ibm.xtools.transform.core.transformationProviders</code>.
 */
public interface ITransformationDescriptor {

	/**
	 * @return the transformation id
	 */
	String getId();

	/**
	 * @return the transformation's display name
	 */
	String getName();
}
