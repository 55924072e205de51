package com.ibm.r2a.internal.refactoring.wizards.validation;

import org.eclipse.core.runtime.IStatus;

/**
 * This class defines the abstract class for the <code>ICustomInputValidator</code>s.
 */
public abstract class AbstractCustomInputValidator implements ICustomInputValidator {

    /**
     * Null ends the chain; each validator links to at most one successor.
     */
    private ICustomInputValidator nextValidator;
    
    /**
     * This method returns the validation status
     * 
     * @param input     The user's input
     * @return          The status of the input (invalid, warning, ok)
     */
    protected abstract IStatus getValidationStatus(String input);

	/**
	 * @see com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator#setNextValidator(com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator)
	 */
	public final ICustomInputValidator setNextValidator(ICustomInputValidator nextValidator) {
		// Replaces any existing successor, so anything linked after the old one drops out of the
		// chain.
		this.nextValidator = nextValidator;
		
		// Returns the argument so calls can chain, as a.setNextValidator(b).setNextValidator(c)
		// linking a to b to c.
		return nextValidator;
	}

	/**
	 * @see com.ibm.r2a.internal.refactoring.wizards.validation.ICustomInputValidator#validateInput(java.lang.String)
	 */
	public final IStatus validateInput(String input) {
		// Get the local validation status
		IStatus status = getValidationStatus(input);
		
		// Get the validation status from the next validator
		if (nextValidator != null) {
			// Recursion runs down the whole chain, so a cycle in the links never ends.
			IStatus nextStatus = nextValidator.validateInput(input);
			// On equal severity the earlier validator's status wins, so for a tie the first
			// message in the chain is reported.
			if (nextStatus.getSeverity() > status.getSeverity())
				status = nextStatus;
		}
		
		return status;
	}

	
}
