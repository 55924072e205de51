/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFExecutionHistoryImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.impl.CMNNamedElementImpl;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionEvent;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;

/**
 * The events of a test run.
 */
public class TPFExecutionHistoryImpl extends CMNNamedElementImpl implements TPFExecutionHistory {

	public TPFExecutionResult getExecutionResult() {
		return (TPFExecutionResult) get("executionResult");
	}

	public void setExecutionResult(TPFExecutionResult value) {
		set("executionResult", value);
	}

	public EList getExecutionEvents() {
		return list("executionEvents");
	}
}
