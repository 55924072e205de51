/*
 * Stand-in for the Hyades/TPTP agent controller client (org.eclipse.hyades.internal.execution.local.control.Node).
 */
package org.eclipse.hyades.internal.execution.local.control;

import org.eclipse.hyades.internal.execution.security.LoginFailedException;
import org.eclipse.hyades.internal.execution.security.SecureConnectionRequiredException;
import org.eclipse.hyades.internal.execution.security.UntrustedAgentControllerException;

/**
 * A machine running an agent controller.
 */
public interface Node {

	String getName();

	/**
	 * @return the address of the machine
	 */
	java.net.InetAddress getInetAddress();

	void connect(int port) throws AgentControllerUnavailableException, SecureConnectionRequiredException,
			UntrustedAgentControllerException, LoginFailedException;

	boolean isConnected();

	/**
	 * Reads the processes the agent controller knows.
	 */
	void listProcesses() throws NotConnectedException;

	/**
	 * Returns the process of that id among those last listed, or null.
	 */
	Process getProcess(String processId);
}
