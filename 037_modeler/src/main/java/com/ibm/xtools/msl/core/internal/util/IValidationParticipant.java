package com.ibm.xtools.msl.core.internal.util;

import org.eclipse.core.runtime.IStatus;

/**
 * Is told the results of validations, through the {@link ValidationMediator}.
 */
public interface IValidationParticipant {

	/**
	 * @param kind how the validation was asked for
	 * @param markerType the type of the markers the results are for
	 * @param status the results (a multi-status of the problems)
	 */
	public void validationOccurred(ValidationKind kind, String markerType, IStatus status);
}
