/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFExecutionHistory): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

import org.eclipse.emf.common.util.EList;
import org.eclipse.hyades.models.common.common.CMNNamedElement;

/**
 * The events of a test run.
 */
public interface TPFExecutionHistory extends CMNNamedElement {

	TPFExecutionResult getExecutionResult();

	void setExecutionResult(TPFExecutionResult value);

	EList getExecutionEvents();
}
