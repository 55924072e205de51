package com.ibm.r2a.internal.refactoring.wizards.validation;

import org.eclipse.core.runtime.IStatus;

/**
 * This interface defines the API to validate the user's input (WebSphere element name, etc.)
 */
public interface ICustomInputValidator {

	/**
	 * This method sets the next validator to perform the validation.
	 * The "chain of responsibility design pattern" is used. 
	 * 
	 * @param nextValidator		The next validator in the chain.
	 * @return					The next validator in the chain.
	 */
	public ICustomInputValidator setNextValidator(ICustomInputValidator nextValidator);
	
	/**
	 * This method validates the input.
	 * 
	 * @param input		The user's input
	 * @return			The validation status.
	 */
	public IStatus validateInput(String input);
}
