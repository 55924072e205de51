/*
 * Bundle activator that keeps a static shared instance. start first initializes the EMF model
 * package so that the XMI files can be read, then creates an empty client collector. It then loads
 * the execution configuration and the report manager from the plugin root. stop saves both back.
 * error logs through the superclass and records that an error occurred, which
 * errorHaveBeenGenerated reports.
 */
package com.ibm.r2a.command.line.mode;

import com.ibm.r2a.internal.command.line.execution.ExecutionFactory;
import com.ibm.r2a.internal.command.line.execution.IExecutionClientCollector;
import com.ibm.r2a.internal.command.line.execution.IExecutionConfiguration;
import com.ibm.r2a.internal.command.line.execution.IReportManager;
import com.ibm.r2a.internal.util.AbstractR2APlugin;

import org.osgi.framework.BundleContext;

/**
 * the command line mode plugin run on a plugin architecture
 * 
 */
public class R2ACommandLineModePlugin extends AbstractR2APlugin {

	/**
	 * Create the plugin
	 */
	public R2ACommandLineModePlugin() {
		super();
		// getDefault returns null until this constructor runs.
		plugin = this;

	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Must precede the two loads below, which read XMI files of this model.
		EMFInitUtils.initEMF();
		collector=ExecutionFactory.eINSTANCE.createIExecutionClientCollector();	
		executionConfiguration=ConfigurationUtils.loadConfiguration(collector,this);
		manager=ReportManagerUtils.loadManager(this);
	}

	private final void collectAll() {

	}

	@Override
	public void stop(BundleContext context) throws Exception {
		super.stop(context);
		// From here on getDefault returns null, including inside the save calls below.
		plugin = null;
		ConfigurationUtils.saveConfiguration(executionConfiguration,this);
		ReportManagerUtils.saveReportManager(manager,this);
	} 
	
	
	private static R2ACommandLineModePlugin plugin;
 
	// Returns the shared instance
	public static R2ACommandLineModePlugin getDefault() {
		return plugin;
	}

	@Override
	public void error(Throwable e) {
		super.error(e);
		// Stays true for the life of this instance; no method resets it.
		hasGeneratedErrors=true;
	}

	 
	
	private boolean hasGeneratedErrors=false;
	private IReportManager manager;
	
	/**
	 * @return true if errors have been generated
	 */
	public boolean errorHaveBeenGenerated()	{
		return hasGeneratedErrors;
	}
 	
	private IExecutionClientCollector collector;
	 
	public IExecutionClientCollector getCollector() {
		return collector;
	}
	
	private IExecutionConfiguration executionConfiguration;
	
	public IExecutionConfiguration getExecutionConfiguration() {	
		return executionConfiguration;
	}	

	
	
	
	/**
	 * @return the reportmanager loaded
	 */
	public IReportManager getReportManager() {
		return manager;
	}
	
}
