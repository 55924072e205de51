/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFTypedEvent): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

/**
 * An event marking a start or a stop.
 */
public interface TPFTypedEvent extends TPFExecutionEvent {

	TPFExecutionType getType();

	void setType(TPFExecutionType value);
}
