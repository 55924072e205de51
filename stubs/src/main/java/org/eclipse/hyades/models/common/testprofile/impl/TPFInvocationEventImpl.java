/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFInvocationEventImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationReason;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationStatus;

/**
 * An event invoking a test, with the result of that invocation.
 */
public class TPFInvocationEventImpl extends TPFExecutionEventImpl implements TPFInvocationEvent {

	public TPFExecutionResult getInvokedExecutionResult() {
		return (TPFExecutionResult) get("invokedExecutionResult");
	}

	public void setInvokedExecutionResult(TPFExecutionResult value) {
		set("invokedExecutionResult", value);
	}

	public TPFInvocationStatus getStatus() {
		return (TPFInvocationStatus) get("status");
	}

	public void setStatus(TPFInvocationStatus value) {
		set("status", value);
	}

	public TPFInvocationReason getReason() {
		return (TPFInvocationReason) get("reason");
	}

	public void setReason(TPFInvocationReason value) {
		set("reason", value);
	}
}
