package com.ibm.r2a.internal.command.line.internal.utils;

import com.ibm.r2a.command.line.mode.R2ACommandLineModePlugin;
import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.ICommandLineExecution;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.IMultiThreadedClientExecution;

import java.io.File;

public final class RunnerUtils {

	private RunnerUtils() {}

	public static ICommandLineExecution getConfiguredExecutionFor(IExecutionClientCollector collector,
																  IExecutionConfiguration configuration,
																  String[] args) {

		IMultiThreadedClientExecution execution = ExecutionFactory.eINSTANCE.createIMultiThreadedClientExecution();
		// Set the maximum minutes for the execution.
		setupTimeOut(execution, args);

		// Get all the execution client names.
		String[] executionClientNames = collector.getExecutionClientNames();
		// Configure them.
		configureClients(executionClientNames, collector, configuration.getReportDirectory(), args);
		// Create the bindings for thread creations
		for (int i = 0; i < executionClientNames.length; i++) {
			// Disabled clients are still configured above but get no binding here, so they are
			// never run.
			if (!configuration.isDisabled(executionClientNames[i])) {
				execution.bind(collector.getExecutionClientExtensionFor(executionClientNames[i]).getCommandLineExecution(collector.getExecutionClient(executionClientNames[i])), executionClientNames[i]);
			}
		}

		return execution;
	}

	/**
	 * Sets the maximum time out for the current run for each {@link IMultiThreadedClientExecution}
	 * @param execution the {@link IMultiThreadedClientExecution}
	 * @param args the arguments
	 */
	private static void setupTimeOut(final IMultiThreadedClientExecution execution, final String[] args) {

		if (ArgumentUtils.hasValueStartingWithToken(args, ArgumentUtils.TIME_OUT)) {

			try {
				// The value is parsed as a Long and cut to int; a non-numeric or missing value is
				// logged and no maximum is set.
				execution.setMaximumMinutes(new Long(ArgumentUtils.getValue(args, ArgumentUtils.TIME_OUT)).intValue());
			} catch (Exception th) {
				R2ACommandLineModePlugin.getDefault().error(th);
			}
		}

	}

	/**
	 * Configures all the clients whose names are given.
	 * @param clientNames the {@link String} array containing the client names.
	 * @param collector the {@link IExecutionClientCollector} providing the clients
	 * @param reportDirectory The directory where the reports have to be persisted.
	 * @param args the arguments
	 */
	private static void configureClients(final String[] clientNames, final IExecutionClientCollector collector, final File reportDirectory, final String[] args) {

		for (int i = 0; i < clientNames.length; i++) {
			// A client failing to configure is logged and the next client is still configured.
			try {
				collector.getExecutionClient(clientNames[i]).configure(reportDirectory, args);
			} catch (Exception exception) {
				R2ACommandLineModePlugin.getDefault().error(exception);
			}
		}
	}

}
