/*
 * Describes a multi-client execution with a maximum duration in minutes, held as an int.
 */
package com.ibm.r2a.internal.command.line.execution;

public interface IMultiThreadedClientExecution extends IAbstractMultiClientsExecution {
	public int getMaximumMinutes();
	public void setMaximumMinutes(int minutes);
}
