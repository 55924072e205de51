/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFExecutionResult): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * The result of a test run: its verdict and history.
 */
public interface TPFExecutionResult extends CMNNamedElement {

	TPFVerdict getVerdict();

	void setVerdict(TPFVerdict value);

	String getType();

	void setType(String value);

	TPFTest getTest();

	void setTest(TPFTest value);

	TPFDeployment getDeployment();

	void setDeployment(TPFDeployment value);

	TPFExecutionHistory getExecutionHistory();

	void setExecutionHistory(TPFExecutionHistory value);

	TPFInvocationEvent getInvocationExecutionEvent();

	void setInvocationExecutionEvent(TPFInvocationEvent value);
}
