/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.AgentListener).
 */
package org.eclipse.hyades.internal.execution.local.control;

import org.eclipse.hyades.internal.execution.local.common.CommandElement;

/**
 * Told when an agent becomes active or inactive, reports an error or sends a command.
 */
public interface AgentListener {

	void agentActive(Agent agent);

	void agentInactive(Agent agent);

	void error(Agent agent, String errorId, String errorMessage);

	void handleCommand(Agent agent, CommandElement command);
}
