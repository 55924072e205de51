package com.ibm.xtools.emf.validation.internal.util;

import java.util.Map;

import com.ibm.xtools.emf.validation.IValidationContext;

/**
 * A constraint that, when it fails, hands back the values its message shows.
 */
public interface IConstraintWithExtractions {

	/**
	 * @param ctx the validation context
	 * @param extractions where the constraint puts, by name, the values that
	 *            its message shows when it fails
	 * @return whether the target satisfies the constraint
	 */
	boolean validate(IValidationContext ctx, Map extractions);
}
