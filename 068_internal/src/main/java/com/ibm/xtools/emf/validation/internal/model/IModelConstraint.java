package com.ibm.xtools.emf.validation.internal.model;

import org.eclipse.core.runtime.IStatus;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.service.IConstraintDescriptor;

/**
 * A constraint as the validation service runs it.
 */
public interface IModelConstraint {

	/**
	 * @param ctx the context: the target and the current constraint
	 * @return the result for the target
	 */
	public IStatus validate(IValidationContext ctx);

	/**
	 * @return the descriptor of the constraint
	 */
	public IConstraintDescriptor getDescriptor();
}
