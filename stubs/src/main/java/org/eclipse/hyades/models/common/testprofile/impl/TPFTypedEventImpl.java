/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTypedEventImpl): a model class.
 */
package org.eclipse.hyades.models.common.testprofile.impl;

import org.eclipse.hyades.models.common.testprofile.TPFExecutionType;
import org.eclipse.hyades.models.common.testprofile.TPFTypedEvent;

/**
 * An event marking a start or a stop.
 */
public class TPFTypedEventImpl extends TPFExecutionEventImpl implements TPFTypedEvent {

	public TPFExecutionType getType() {
		return (TPFExecutionType) get("type");
	}

	public void setType(TPFExecutionType value) {
		set("type", value);
	}
}
