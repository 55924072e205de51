/*
 * Gives the transform framework new MorphTransform instances and reports every context as valid.
 */
package com.ibm.xtools.transform.uml2.viz.internal;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Provides the morph transformation.
 */
public class MorphTransformProvider
	extends AbstractTransformationProvider
{

	public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		return new MorphTransform(descriptor);
	}

	/**
	 * Ignores both arguments and always returns severity OK. The code field holds RESOURCE_FAILURE
	 * (5), and the message is the literal "source.ok", not a catalog lookup.
	 */
	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		return createStatus(IStatus.OK, MorphPluginStatusCodes.RESOURCE_FAILURE, "source.ok"); //$NON-NLS-1$
	}

	/**
	 * Takes the plug-in id from MorphPlugin's bundle, so the plug-in instance must already exist.
	 */
	private IStatus createStatus(int severity, int code, String message) {
		return new Status(severity, MorphPlugin.getPluginId(), code, message, null);
	}
}
