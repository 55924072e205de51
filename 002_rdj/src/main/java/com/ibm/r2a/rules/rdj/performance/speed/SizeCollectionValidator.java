/*
 * Validates size text by scanning it from the last character back to the first and returning an
 * error status at the first non-digit. An empty string returns the OK status, because the loop
 * body never runs.
 */
package com.ibm.r2a.rules.rdj.performance.speed;

import com.ibm.r2a.internal.refactoring.utils.CoreRuntimeUtils;
import com.ibm.r2a.internal.refactoring.wizards.validation.AbstractCustomInputValidator;
import com.ibm.r2a.rules.rdj.internal.utils.RDJMessages;

import org.eclipse.core.runtime.IStatus;

final class SizeCollectionValidator extends AbstractCustomInputValidator {
	
	public IStatus getValidationStatus(String input) {
		int charIndex = input.length();
		// Character.isDigit also accepts non-ASCII Unicode digits. For "12a" the scan stops at
		// once on 'a'.
		while (--charIndex >= 0)
			if (!Character.isDigit(input.charAt(charIndex)))
				return CoreRuntimeUtils.createErrorStatus(
					RDJMessages.get(getClass(), "Error.NotDigit") //$NON-NLS-1$
				);
		
		return CoreRuntimeUtils.createOkStatus();
	}
	
}
