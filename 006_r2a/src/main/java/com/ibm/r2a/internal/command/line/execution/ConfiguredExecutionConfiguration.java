package com.ibm.r2a.internal.command.line.execution;

/**
 * An IExecutionConfiguration that can be configured by the manager (that can access it's reflexive methods).
 * 
 */
public interface ConfiguredExecutionConfiguration extends IExecutionConfiguration{

	
	/**
	 * initialize the configuration with the args.
	 * @param args : the command line args values to manage
	 */
	public void init(String[] args);
	

} // ConfiguredExecutionConfiguration
