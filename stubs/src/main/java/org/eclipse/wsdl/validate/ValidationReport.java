/*
 * Stands in for the WSDL validator's report (org.eclipse.wsdl.validate.ValidationReport),
 * which no registry serves: written from its callers.
 */
package org.eclipse.wsdl.validate;

/**
 * The findings of a WSDL validation.
 */
public class ValidationReport {

	private final ValidationMessage[] messages;

	/**
	 * @param messages the findings
	 */
	public ValidationReport(ValidationMessage[] messages) {
		this.messages = messages;
	}

	public ValidationMessage[] getValidationMessages() {
		return messages;
	}

	/**
	 * @return whether a finding is an error
	 */
	public boolean hasErrors() {
		for (int i = 0; i < messages.length; i++)
			if (messages[i].getSeverity() == ValidationMessage.SEV_ERROR)
				return true;
		return false;
	}

	/**
	 * @return whether the WSDL is valid: it has no error
	 */
	public boolean isWSDLValid() {
		return !hasErrors();
	}
}
