/*
 * Provides the fallback run handler that NXTLaunchJob.getRunHandler installs when no contributed
 * handler could be created. The lifecycle callbacks do nothing and launchTrace answers false. Both
 * message methods print their text to standard output, and shoudKeepExecutionProject then answers
 * false.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments;

public class DefaultRunHandler implements IRunHandler
{
	public void aboutToRun(ILaunch launch)
	{
	}

	public void aboutToRun(TPFTestSuite testSuite)
	{
	}

	public boolean launchTrace(TraceArguments traceArgs, ArrayList codeCoveradeHTs, Vector converageScopeTestSuites, String keptExecutionProjectName,
			String sessionName, ILaunch launch)
	{
		return false;
	}

	public void runCompleted(ILaunch launch)
	{
	}

	public void testSuiteRunCompleted(TPFTestSuite testSuite, NXTSessionProcess sessionProcess)
	{
	}

	public boolean shoudKeepExecutionProject(String message)
	{
		System.out.println(message);
		return false;
	}

	public void error(String message)
	{
		System.out.println(message);
	}
}
