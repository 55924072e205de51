/*
 * Builds the UML-to-Java transform and validates its context, but only for the descriptor id of
 * UML2JavaTransform; both methods return null for any other id. Validation is delegated to one
 * shared validator.
 */
package com.ibm.xtools.transform.uml2.java.internal;

import com.ibm.xtools.transform.core.AbstractTransform;
import com.ibm.xtools.transform.core.AbstractTransformationProvider;
import com.ibm.xtools.transform.core.ITransformContext;
import com.ibm.xtools.transform.core.ITransformationDescriptor;

import org.eclipse.core.runtime.IStatus;

/**
 * Transformation provider for the transforms provided by this plug-in.
 */
public class UML2JavaTransformProvider
	extends AbstractTransformationProvider
{
	/** Public default c'tor. */
	public UML2JavaTransformProvider() {
	}

	public AbstractTransform createTransformation(ITransformationDescriptor descriptor) {
		if ("com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform".equals(descriptor.getId())) {//$NON-NLS-1$
			return new UML2JavaTransform(descriptor);
		}

		return null;
	}

	/**
	 * The validator has no fields, so a single static instance can serve every validateContext
	 * call.
	 */
	private static final UML2JavaValidator validator = new UML2JavaValidator();

	public IStatus validateContext(ITransformationDescriptor descriptor, ITransformContext context) {
		if ("com.ibm.xtools.transform.uml2.java.internal.UML2JavaTransform".equals(descriptor.getId())) {//$NON-NLS-1$
			return validator.isValid(context);
		}
		
		return null;
	}
}
