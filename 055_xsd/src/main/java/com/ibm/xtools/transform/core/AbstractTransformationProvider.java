package com.ibm.xtools.transform.core;

import org.eclipse.core.runtime.IStatus;

/**
 * Makes the transformations a plug-in declares (the <code>class</code> of
 * a <code>TransformationProvider</code> in the extension point
 * <code>com.ibm.xtools.transform.core.transformationProviders</code>).
 */
public abstract class AbstractTransformationProvider {

	/**
	 * @param descriptor
	 *            the declaration of one of the provider's transformations
	 * @return a new transformation for it, or <code>null</code> when the
	 *         provider does not know it
	 */
	public abstract AbstractTransform createTransformation(ITransformationDescriptor descriptor);

	/**
	 * Checks a context (source, target container, properties) before a run.
	 * 
	 * @param descriptor
	 *            the declaration of the transformation to run
	 * @param context
	 *            the context of the run
	 * @return the status of the check, or <code>null</code> when the
	 *         provider does not know the transformation
	 */
	public abstract IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context);
}
