/*
 * Starts a launch by building an NXTLaunchJob and scheduling it, so launch() returns at once while
 * the suites run in the background; configuration errors from the job's constructor surface as
 * CoreException before anything is scheduled.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;

public class NXTLaunchConfigurationDelegate implements ILaunchConfigurationDelegate
{
	public void launch(ILaunchConfiguration configuration, String mode, ILaunch launch, IProgressMonitor monitor) throws CoreException
	{
		final NXTLaunchJob job = new NXTLaunchJob(launch);
		job.schedule();
	}

}
