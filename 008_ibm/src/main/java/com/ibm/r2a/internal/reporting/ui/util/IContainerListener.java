package com.ibm.r2a.internal.reporting.ui.util;

/**
 * <p><b>Name:</b>&nbsp;<i>IContainerListener</i></p>
 * <p><b>Description:</b>&nbsp;Class that provides a simple listener for {@link Container}.</p>
 */
public interface IContainerListener
{
	/**
	 * Simple notification that a container has been modified
	 */
	public void containerModified();
}
