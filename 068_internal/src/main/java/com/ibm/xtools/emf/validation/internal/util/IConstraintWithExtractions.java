package com.ibm.xtools.emf.validation.internal.util;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;

import com.ibm.xtools.emf.validation.IValidationContext;

/**
 * A constraint that is given values extracted from its target beforehand.
 */
public interface IConstraintWithExtractions {

	/**
	 * @param ctx the validation context
	 * @param extractions the extracted values, by name
	 * @return the result of the constraint
	 */
	IStatus validate(IValidationContext ctx, Map extractions);
}
