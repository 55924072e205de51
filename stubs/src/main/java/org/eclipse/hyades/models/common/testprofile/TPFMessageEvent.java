/*
 * Stand-in for the Hyades/TPTP models (org.eclipse.hyades.models.common.testprofile.TPFMessageEvent): a model class.
 */
package org.eclipse.hyades.models.common.testprofile;

/**
 * An event carrying a message.
 */
public interface TPFMessageEvent extends TPFExecutionEvent {

	TPFSeverity getSeverity();

	void setSeverity(TPFSeverity value);
}
