/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

/**
 * An event invoking a test, with the result of that invocation.
 */
public interface TPFInvocationEvent extends TPFExecutionEvent {

	TPFExecutionResult getInvokedExecutionResult();

	void setInvokedExecutionResult(TPFExecutionResult value);

	TPFInvocationStatus getStatus();

	void setStatus(TPFInvocationStatus value);

	TPFInvocationReason getReason();

	void setReason(TPFInvocationReason value);
}
