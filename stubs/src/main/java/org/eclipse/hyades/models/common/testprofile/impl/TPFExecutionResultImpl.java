/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFExecutionResultImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFInvocationEvent;
import org.eclipse.hyades.models.common.testprofile.TPFTest;
import org.eclipse.hyades.models.common.testprofile.TPFVerdict;

/**
 * The result of a test run: its verdict and history.
 */
public class TPFExecutionResultImpl extends CMNNamedElementImpl implements TPFExecutionResult {

	public TPFVerdict getVerdict() {
		return (TPFVerdict) get("verdict");
	}

	public void setVerdict(TPFVerdict value) {
		set("verdict", value);
	}

	public String getType() {
		return string("type");
	}

	public void setType(String value) {
		set("type", value);
	}

	public TPFTest getTest() {
		return (TPFTest) get("test");
	}

	public void setTest(TPFTest value) {
		set("test", value);
	}

	public TPFDeployment getDeployment() {
		return (TPFDeployment) get("deployment");
	}

	public void setDeployment(TPFDeployment value) {
		set("deployment", value);
	}

	public TPFExecutionHistory getExecutionHistory() {
		return (TPFExecutionHistory) get("executionHistory");
	}

	public void setExecutionHistory(TPFExecutionHistory value) {
		set("executionHistory", value);
	}

	public TPFInvocationEvent getInvocationExecutionEvent() {
		return (TPFInvocationEvent) get("invocationExecutionEvent");
	}

	public void setInvocationExecutionEvent(TPFInvocationEvent value) {
		set("invocationExecutionEvent", value);
	}
}
