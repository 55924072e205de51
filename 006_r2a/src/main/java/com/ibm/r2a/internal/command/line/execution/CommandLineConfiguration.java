package com.ibm.r2a.internal.command.line.execution;

import org.eclipse.emf.ecore.EObject;

/**
 * The configuration for the command line mode. This configuration describle the current information for the current execution.
 * 
 */
public interface CommandLineConfiguration extends EObject {
	  
	/**
	 * @return the command line arguments
	 */
	public String[] getArgs();
	/**
	 * Set the command line arguments to the values in parameter.
	 */
	public void setArgs(String[] value);
	 
 
	/**
	 * @param configuration merges the configuration in paramter with the argument values to create a filtered executionConfiguration
	 * @return the filtered {@link IExecutionConfiguration} specific to this command line execution
	 */
	public IExecutionConfiguration getFilteredExecutionConfiguration(IExecutionConfiguration configuration) ;
 
    /**
	 * initialize the configuration with the args and call all the operation with these values (set the additional variable supports).
	 * @param args : the command line args values to manage
	 */
	public void init(String[] args) ;
	
	  
	/**
	 * @param description the description of the value without the manage key
	 * @return true if the information specified can  be managed and returned
	 * @see #getSpecificInformation(String)
	 */
	public boolean hasSpecificInformation(String description);
	/**
	 * @param description the description of the value without the manage key
	 * @return the associated value to the manager (can be null)
	 * @see #hasSpecificInformation(String)
	 */
	public String getSpecificInformation(String description);
   
	 
	/**
	 * @return the current raphsody execution
	 */
	public ICommandLineExecution getExecution();

	/**
	 * return the persister associate to correspondto the current configuration the system
	 * @param report The report to transform and save(must be correct ! no transformation done on this {@link IReport} !)
	 * @param filteredCollector the collector which have been filtered
	 * @return the persister associated to the configuration and the {@link IReport} generated saved.
	 */
	public IPersister getExecutionReportPersister(IReport report, IExecutionClientCollector filteredCollector) ;
	
	/** 
	 * @return the {@link ILogExecutionListener} to register to all the executions to collect all the information  during it launching and save them in a {@link IReportInformation} for putting into the {@link IReportManager}
	 * @see IReportInformation
	 */
	public ILogExecutionListener getListener();
	/**
	 * @return the {@link ILogExecutionListener} to register to the {@link IExecutionRunner} to collect all the information  during it launching and save them in a {@link IReportInformation} for putting into the {@link IReportManager}
	 * @see IReportInformation
	 */
	public ILogExecutionListener getExecutionListener();
	
	  
} // CommandLineConfiguration
