/*
 * Loads and saves the plugin's execution configuration as the XMI file
 * cmd_plugin_configuration.xmi in the plugin's root directory. loadConfiguration returns the first
 * root object of that file when the file exists and loads. Otherwise it builds a fresh
 * configuration whose report directory is the plugin root. Every failure is passed to
 * R2ACommandLineModePlugin.error, which marks the plugin as having produced errors.
 */
package com.ibm.r2a.command.line.mode;

import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;
import com.ibm.r2a.internal.command.line.internal.utils.EmfUtils;
import com.ibm.r2a.internal.command.line.internal.utils.PluginFileUtils;

import java.io.File;
import java.io.IOException;

import org.eclipse.core.runtime.Plugin;

/**
 * ConfigurationUtils contribues to the load and save configuration
 * 
 */
final class ConfigurationUtils {
	private ConfigurationUtils() {
		super();
	}

	public static IExecutionConfiguration loadConfiguration(
			IExecutionClientCollector collector, Plugin plugin) {
		IExecutionConfiguration configuration;
		if (PluginFileUtils.getFileInRootDirectory(
				plugin, configurationFileName).exists()) {
			try {
				// A file whose first root is not an IExecutionConfiguration, or has no root,
				// throws; the catch below handles that too.
				return (IExecutionConfiguration) EmfUtils.loadAsXMI(PluginFileUtils.getFileInRootDirectory(
						plugin, configurationFileName))[0];
			} catch (Exception e) {
				 // After reporting, control falls through to the default configuration rather than
				 // returning null.
				 R2ACommandLineModePlugin.getDefault().error(e);
			} 
		}
		// no readable saved configuration: build a default one
		configuration = ExecutionFactory.eINSTANCE
				.createIExecutionConfiguration();
		// Uses the shared plugin instance, not the plugin argument; during start both are the same
		// object, since the constructor sets it.
		configuration.setReportDirectory(PluginFileUtils.getRootDirectory(R2ACommandLineModePlugin.getDefault()));
		return configuration;

	}

	// creating an empty file on the system
	private static void create(File file) {
		try {
			file.createNewFile();
		} catch (IOException e) {
			R2ACommandLineModePlugin.getDefault().error(e);
		}
	}
	/**
	 * the name of the configuration file
	 */
	private static String configurationFileName = "cmd_plugin_configuration.xmi";
	public static void saveConfiguration(IExecutionConfiguration executionConfiguration,
			R2ACommandLineModePlugin plugin) {
		try {
			 // Overwrites the same file that loadConfiguration reads; on IOException the error is
			 // reported and nothing is thrown.
			 EmfUtils.saveAsXMI(executionConfiguration,PluginFileUtils.getFileInRootDirectory(
						plugin,configurationFileName));
		} catch (IOException e) {
			 R2ACommandLineModePlugin.getDefault().error(e);
		} 		
	}

}
