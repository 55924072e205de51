package com.ibm.xtools.emf.validation;

import org.eclipse.core.runtime.IStatus;

/**
 * A constraint on model elements, written in Java.
 */
public abstract class AbstractModelConstraint {

	/**
	 * Validates the target of the context.
	 * 
	 * @param ctx the validation context
	 * @return {@link IValidationContext#createSuccessStatus()} or
	 *         {@link IValidationContext#createFailureStatus(Object[])}
	 */
	public abstract IStatus validate(IValidationContext ctx);
}
