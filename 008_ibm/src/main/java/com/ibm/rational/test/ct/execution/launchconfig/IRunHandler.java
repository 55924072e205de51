/*
 * Defines the callbacks a run handler receives from NXTLaunchJob: aboutToRun(ILaunch) at the
 * start, aboutToRun(TPFTestSuite) before each deployment, testSuiteRunCompleted after each suite
 * not cancelled, whose process may be null, and runCompleted after results are combined.
 */
package com.ibm.rational.test.ct.execution.launchconfig;

import java.util.ArrayList;
import java.util.Vector;

import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;
import org.eclipse.hyades.trace.ui.internal.launcher.TraceArguments;

public interface IRunHandler
{
	public void aboutToRun(ILaunch launch);

	public boolean launchTrace(TraceArguments traceArgs, ArrayList codeCoveradeHTs, Vector converageScopeTestSuites, String keptExecutionProjectName, String sessionName, ILaunch launch);

	public void runCompleted(ILaunch launch);

	public void aboutToRun(TPFTestSuite testSuite);

	public void testSuiteRunCompleted(TPFTestSuite testSuite, NXTSessionProcess sessionProcess);

	public boolean shoudKeepExecutionProject(String message);

	public void error(String message);
}
