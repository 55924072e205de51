/*
 * Stand-in for the Hyades/TPTP agent controller client factory
 * (org.eclipse.hyades.internal.execution.local.control.NodeFactory). No agent controller runs on this
 * machine: nodes are the loopback host only, and connecting to their agent controller fails with
 * AgentControllerUnavailableException, so they list no process.
 */
package org.eclipse.hyades.internal.execution.local.control;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Creates the nodes of the agent controller client.
 */
public class NodeFactory {

	/**
	 * Returns the node of a host; only this machine (a loopback name or address) is known.
	 * @throws UnknownHostException for any other host
	 */
	public static Node createNode(String hostName) throws UnknownHostException {
		InetAddress address = InetAddress.getByName(hostName);
		// Any host that is not loopback fails here. The real factory makes a node for any host
		// name that resolves.
		if (!address.isLoopbackAddress())
			throw new UnknownHostException(hostName + ": only the loopback host is served");
		return new LoopbackNode(hostName, address);
	}

	private static class LoopbackNode implements Node {

		private final String name;

		private final InetAddress address;

		LoopbackNode(String name, InetAddress address) {
			this.name = name;
			this.address = address;
		}

		public InetAddress getInetAddress() {
			return address;
		}

		public String getName() {
			return name;
		}

		public void connect(int port) throws AgentControllerUnavailableException {
			throw new AgentControllerUnavailableException("No agent controller on " + name + ":" + port);
		}

		public boolean isConnected() {
			return false;
		}

		public void listProcesses() throws NotConnectedException {
			throw new NotConnectedException(name);
		}

		public Process getProcess(String processId) {
			return null;
		}
	}
}
