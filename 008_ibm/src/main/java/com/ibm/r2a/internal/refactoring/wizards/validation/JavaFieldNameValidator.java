package com.ibm.r2a.internal.refactoring.wizards.validation;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jdt.core.JavaConventions;

/**
 * This class defines a custom validator to validate a field name.
 */
public final class JavaFieldNameValidator extends AbstractCustomInputValidator {

	/**
	 * @see com.ibm.r2a.internal.refactoring.wizards.validation.AbstractCustomInputValidator#getValidationStatus(java.lang.String)
	 */
	protected IStatus getValidationStatus(String input) {
		// Applies JDT's field-name rules, so an empty name or a reserved word gives an error
		// status.
		return JavaConventions.validateFieldName(input);
	}

}
