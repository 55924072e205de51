/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFVerdictEventImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFVerdict;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictEvent;
import org.eclipse.hyades.models.common.testprofile.TPFVerdictReason;

/**
 * An event giving a verdict.
 */
public class TPFVerdictEventImpl extends TPFExecutionEventImpl implements TPFVerdictEvent {

	public TPFVerdict getVerdict() {
		return (TPFVerdict) get("verdict");
	}

	public void setVerdict(TPFVerdict value) {
		set("verdict", value);
	}

	public TPFVerdictReason getReason() {
		return (TPFVerdictReason) get("reason");
	}

	public void setReason(TPFVerdictReason value) {
		set("reason", value);
	}
}
