/*
 * Stand-in for the Hyades/TPTP remote agent command handler
 * (org.eclipse.hyades.internal.execution.remote.CustomCommandHandler).
 */
package org.eclipse.hyades.internal.execution.remote;

import org.eclipse.hyades.internal.execution.local.common.CustomCommand;

/**
 * Receives the commands the host sends to a remote component.
 */
public interface CustomCommandHandler {

	void handleCommand(CustomCommand command);
}
