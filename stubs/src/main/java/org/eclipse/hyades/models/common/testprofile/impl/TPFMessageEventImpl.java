/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFMessageEventImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFMessageEvent;
import org.eclipse.hyades.models.common.testprofile.TPFSeverity;

/**
 * An event carrying a message.
 */
public class TPFMessageEventImpl extends TPFExecutionEventImpl implements TPFMessageEvent {

	public TPFSeverity getSeverity() {
		return (TPFSeverity) get("severity");
	}

	public void setSeverity(TPFSeverity value) {
		set("severity", value);
	}
}
