/*
 * Runs a command fragment outside the workbench: it builds a console environment with null
 * progress and status handling, lets a data-flow manager register the data mappings of the root
 * and then of each direct sub-fragment, and executes each sub-fragment's command in sequence
 * order. Values move between commands only through that shared mapping registry, so each mapping
 * is registered before the command that uses it runs.
 */
package com.ibm.rational.test.ct.infrastructure.etools.ws.internal.tojava;

import com.ibm.env.command.Command;
import com.ibm.env.command.CommandFactory;
import com.ibm.env.command.fragment.CommandFragment;
import com.ibm.env.common.NullProgressMonitor;
import com.ibm.env.common.NullStatusHandler;
import com.ibm.env.common.SimpleStatus;
import com.ibm.env.common.Status;
import com.ibm.env.context.TransientResourceContext;
import com.ibm.env.eclipse.ConsoleEclipseEnvironment;
import com.ibm.env.internal.command.data.DataFlowManager;
import com.ibm.env.internal.command.data.DataMappingRegistryImpl;
import com.ibm.rational.test.ct.infrastructure.etools.InfrastructureEtoolsPlugin;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;

public class FragmentEngine {

	CommandFragment fragment;

	/**
	 * Default constructor for <code>FragmentEngine<code>.
	 */
	public FragmentEngine(CommandFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void run() throws CoreException {
		TransientResourceContext xcontext = new TransientResourceContext();
		NullStatusHandler handler = new NullStatusHandler();
		NullProgressMonitor monitor = new NullProgressMonitor();
		ConsoleEclipseEnvironment environment = new ConsoleEclipseEnvironment(null, xcontext, monitor, handler);

		DataMappingRegistryImpl registryImpl = new DataMappingRegistryImpl();

		DataFlowManager flowManager = new DataFlowManager(registryImpl, environment);

		// The root is processed before its mappings are registered, and these mappings, such as
		// those of AxisCreationFragment, cover all of its commands.
		flowManager.process(fragment);

		// register the type mappings of root
		fragment.registerDataMappings(flowManager.getMappingRegistry());

		CommandFragment subfragment = fragment.getFirstSubFragment();

		// Walks only the direct sub-fragments of the root; a command that fails is logged and the
		// run ends with a CoreException.
		while (subfragment != null) {
			flowManager.process(subfragment);

			subfragment.registerDataMappings(flowManager.getMappingRegistry());

			Status status;
			CommandFactory factory = subfragment.getCommandFactory();
			// The status starts empty and is replaced only when a command runs.
			status = new SimpleStatus("");
			if (null != factory) {
				Command command = factory.create();
				// The flow manager processes the new command before it executes, the same order
				// used for the fragments above.
				flowManager.process(command);
				status = command.execute(environment);
				if (status.getSeverity() == Status.ERROR) {
					Log.error(
							InfrastructureEtoolsPlugin.getDefault(),
							5940,
							"Error executing command :" + command + "-"
									+ status.getMessage());
					if (status.getThrowable() != null) {
						Log.throwException(InfrastructureEtoolsPlugin
								.getDefault(), "Error executing command: "
								+ command + "-" + status.getMessage(), status
								.getThrowable());
						status.getThrowable().printStackTrace();
					}
					Log.throwException(InfrastructureEtoolsPlugin.getDefault(), "Error executing command: "
							+ command + "-" + status.getMessage(), null);
				}
			} else {
				// A fragment without a command factory is only logged as a warning, and the loop
				// moves on to the next sibling.
				Log.warning(
						InfrastructureEtoolsPlugin.getDefault(),
						5941,
						"Null Command Factory for fragment "
								+ subfragment.getId());
			}
			subfragment = fragment.getNextSubFragment(subfragment);
		}
	}
}
