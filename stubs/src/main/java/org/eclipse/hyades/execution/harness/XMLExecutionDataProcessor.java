/*
 * Stand-in for the Hyades/TPTP XML data processor (org.eclipse.hyades.execution.harness.XMLExecutionDataProcessor):
 * instead of the agent controller, it listens on a loopback socket (127.0.0.1) for the tester process
 * (see RemoteComponentSkeleton), sends it the START command, and turns each XML event it sends into
 * the execution result through the loader registered for the event's element. The result is saved
 * when the tester disconnects. Loaders come from the extension point
 * org.eclipse.hyades.models.hierarchy.loaders: elements loader with attributes elementName and class.
 */
package org.eclipse.hyades.execution.harness;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.hyades.internal.execution.local.common.DataProcessor;
import org.eclipse.hyades.internal.execution.local.control.Agent;
import org.eclipse.hyades.internal.execution.local.control.AgentConfiguration;
import org.eclipse.hyades.internal.execution.local.control.AgentListener;
import org.eclipse.hyades.internal.execution.local.control.InactiveAgentException;
import org.eclipse.hyades.loaders.common.ExecutionContext;
import org.eclipse.hyades.loaders.common.XMLexecutionEventLoader;
import org.eclipse.hyades.loaders.util.HierarchyContext;
import org.eclipse.hyades.models.common.testprofile.TPFExecutionResult;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Loads the events of one test run into its execution result.
 */
public class XMLExecutionDataProcessor implements IExecutionHarnessDataProcessor {

	/** The extension point of the event loaders. */
	public static final String LOADERS_EXTENSION_POINT = "org.eclipse.hyades.models.hierarchy.loaders";

	private final HierarchyContext context = new HierarchyContext();
	private final Map loaders = new HashMap();
	private final ControlAgent agent = new ControlAgent();
	private ServerSocket server;

	public HierarchyContext getContext() {
		return context;
	}

	public Agent getControlAgent() {
		return agent;
	}

	/**
	 * Prepares the execution result of the test suite in the resource and opens the loopback socket
	 * the tester connects to.
	 * @return the port of the socket
	 */
	public int open(Resource resource, TPFTestSuite testSuite, TPFExecutionResult result) throws IOException {
		context.getCustomData().put(ExecutionContext.root, new ExecutionContext(resource, testSuite, result));
		readLoaders();
		server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		Thread acceptor = new Thread("Hyades loopback agent controller") {
			public void run() {
				serve();
			}
		};
		acceptor.setDaemon(true);
		acceptor.start();
		return server.getLocalPort();
	}

	private void readLoaders() {
		if (Platform.getExtensionRegistry() == null)
			return;
		IConfigurationElement[] elements = Platform.getExtensionRegistry().getConfigurationElementsFor(LOADERS_EXTENSION_POINT);
		for (int i = 0; i < elements.length; i++)
			loaders.put(elements[i].getAttribute("elementName"), elements[i]);
	}

	/**
	 * Waits until the tester connected, for at most the timeout.
	 */
	public void waitForTester(long timeout) {
		agent.waitActive(timeout);
	}

	private void serve() {
		try {
			Socket socket = server.accept();
			server.close();
			Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
			agent.connected(out);
			BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
			for (String line = in.readLine(); line != null; line = in.readLine()) {
				if (line.startsWith("D "))
					dataReceived(line.substring(2));
				else if (line.startsWith("M "))
					agent.message(line.substring(2));
			}
			socket.close();
		} catch (IOException e) {
			agent.error(e.getMessage());
		}
		saveResult();
		agent.disconnected();
	}

	private void dataReceived(String xml) {
		byte[] bytes = xml.getBytes();
		agent.data(bytes);
		String trimmed = xml.trim();
		// the opening and closing tags of the whole run come as events of their own
		if (trimmed.length() == 0 || trimmed.matches("</?[A-Za-z_][\\w.-]*>"))
			return;
		try {
			Element element = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(trimmed))).getDocumentElement();
			load(element);
		} catch (Exception e) {
			agent.error("Event not loaded: " + e + ": " + xml);
		}
	}

	private void load(Element element) throws Exception {
		IConfigurationElement loaderElement = (IConfigurationElement) loaders.get(element.getTagName());
		if (loaderElement == null)
			return;
		XMLexecutionEventLoader loader = (XMLexecutionEventLoader) loaderElement.createExecutableExtension("class");
		loader.initialize(context, element.getTagName());
		addAttributes(loader, element);
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child instanceof Element) {
				loader.startChild(((Element) child).getTagName());
				addAttributes(loader, (Element) child);
				loader.endChild(((Element) child).getTagName());
			}
		}
		loader.addYourselfInContext();
	}

	private static void addAttributes(XMLexecutionEventLoader loader, Element element) {
		NamedNodeMap attributes = element.getAttributes();
		for (int i = 0; i < attributes.getLength(); i++)
			loader.addAttribute(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
	}

	private void saveResult() {
		ExecutionContext executionContext = (ExecutionContext) context.getCustomData().get(ExecutionContext.root);
		try {
			executionContext.getResource().save(null);
		} catch (IOException e) {
			agent.error("Execution result not saved: " + e.getMessage());
		}
	}

	/**
	 * The control agent of the tester: active while the tester is connected.
	 */
	private static class ControlAgent implements Agent {

		private final List listeners = new ArrayList();
		private final List processors = new ArrayList();
		private Writer out;
		private boolean active;
		private boolean ended;
		private AgentConfiguration configuration;

		public String getName() {
			return "tester";
		}

		public synchronized boolean isActive() {
			return active;
		}

		public void addAgentListener(AgentListener listener) {
			synchronized (listeners) {
				listeners.add(listener);
			}
		}

		/**
		 * The argument is ignored in this stub, unlike Hyades, where an auto-attach agent is
		 * attached as soon as it becomes active.
		 */
		public void setAutoAttach(boolean autoAttach) {
		}

		public AgentConfiguration getConfiguration() {
			return configuration;
		}

		public void setConfiguration(AgentConfiguration configuration) {
			this.configuration = configuration;
		}

		public void setProfileFile(String fileName) {
		}

		/**
		 * attach has an empty body in this stub, unlike Hyades, where attaching sends a request
		 * through the agent controller.
		 */
		public void attach() {
		}

		/**
		 * This stub only records the processor and never checks that the agent is active, unlike
		 * the Hyades agent, which throws InactiveAgentException when the agent is inactive and
		 * asks the agent controller to start sending data.
		 */
		public void startMonitoring(DataProcessor processor) throws InactiveAgentException {
			synchronized (processors) {
				processors.add(processor);
			}
		}

		synchronized void waitActive(long timeout) {
			long end = System.currentTimeMillis() + timeout;
			while (!active && !ended && System.currentTimeMillis() < end) {
				try {
					wait(Math.max(1, end - System.currentTimeMillis()));
				} catch (InterruptedException e) {
					return;
				}
			}
		}

		void connected(Writer writer) throws IOException {
			synchronized (this) {
				out = writer;
				active = true;
				notifyAll();
			}
			out.write("C START\n");
			out.flush();
			Object[] current = listenersArray();
			for (int i = 0; i < current.length; i++)
				((AgentListener) current[i]).agentActive(this);
		}

		void disconnected() {
			synchronized (this) {
				active = false;
				ended = true;
				notifyAll();
			}
			Object[] current = listenersArray();
			for (int i = 0; i < current.length; i++)
				((AgentListener) current[i]).agentInactive(this);
		}

		void data(byte[] bytes) {
			Object[] current;
			synchronized (processors) {
				current = processors.toArray();
			}
			for (int i = 0; i < current.length; i++)
				((DataProcessor) current[i]).incommingData(bytes, bytes.length, null);
		}

		void message(String text) {
			System.out.println(text);
		}

		void error(String text) {
			Object[] current = listenersArray();
			for (int i = 0; i < current.length; i++)
				((AgentListener) current[i]).error(this, "tester", text);
		}

		private Object[] listenersArray() {
			synchronized (listeners) {
				return listeners.toArray();
			}
		}
	}
}
