/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

/**
 * An event giving a verdict.
 */
public interface TPFVerdictEvent extends TPFExecutionEvent {

	TPFVerdict getVerdict();

	void setVerdict(TPFVerdict value);

	TPFVerdictReason getReason();

	void setReason(TPFVerdictReason value);
}
