/*
 * Stand-in for the Hyades/TPTP remote component skeleton
 * (org.eclipse.hyades.internal.execution.remote.RemoteComponentSkeleton): the agent side of the
 * link between a process under test and the host. Instead of an agent controller it connects to
 * the host over a loopback socket (127.0.0.1) whose port the host passes in the system property
 * org.eclipse.hyades.execution.port. Lines sent: "D <data>" for data and "M <message>" for messages;
 * lines received: "C <command>" for commands. Without the property the component runs detached: its
 * data is dropped and its messages go to the standard output.
 */
package org.eclipse.hyades.internal.execution.remote;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.hyades.internal.execution.local.common.CustomCommand;

/**
 * The agent side of the host link of a process under test.
 */
public class RemoteComponentSkeleton {

	/** The system property holding the loopback port of the host. */
	public static final String PORT_PROPERTY = "org.eclipse.hyades.execution.port";

	private final String name;
	private final String type;
	private final List handlers = new ArrayList();
	private Socket socket;
	private Writer out;

	public RemoteComponentSkeleton(String name, String type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public synchronized void addCommandListener(CustomCommandHandler handler) {
		handlers.add(handler);
	}

	/**
	 * Connects to the host when it gave a port, and starts reading its commands.
	 * @throws IOException when the host cannot be reached
	 */
	public void initialize() throws IOException {
		String port = System.getProperty(PORT_PROPERTY);
		if (port == null)
			return;
		socket = new Socket(InetAddress.getByName("127.0.0.1"), Integer.parseInt(port));
		out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
		final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		Thread reader = new Thread("Hyades command reader") {
			public void run() {
				try {
					for (String line = in.readLine(); line != null; line = in.readLine()) {
						if (line.startsWith("C "))
							dispatch(new CustomCommand(line.substring(2)));
					}
				} catch (IOException e) {
					// the host closed the link
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
	}

	private void dispatch(CustomCommand command) {
		Object[] current;
		synchronized (this) {
			current = handlers.toArray();
		}
		for (int i = 0; i < current.length; i++)
			((CustomCommandHandler) current[i]).handleCommand(command);
	}

	/**
	 * Sends data to the host's data processor.
	 */
	public void sendData(String data) {
		send("D ", data);
	}

	/**
	 * Sends a message to the host.
	 */
	public void sendMessageToAttachedClient(String message, long severity) {
		if (out == null) {
			System.out.println(message);
			return;
		}
		send("M ", message);
	}

	private synchronized void send(String prefix, String text) {
		if (out == null || text == null)
			return;
		try {
			out.write(prefix);
			out.write(text.replace('\n', ' ').replace('\r', ' '));
			out.write('\n');
			out.flush();
		} catch (IOException e) {
			out = null;
		}
	}
}
