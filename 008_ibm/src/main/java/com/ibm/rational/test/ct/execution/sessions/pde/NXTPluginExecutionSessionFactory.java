/*
 * Creates a plug-in test execution session for a suite and launch; it is the public way to get
 * one, since the session's constructor is package-private.
 */
package com.ibm.rational.test.ct.execution.sessions.pde;

import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSessionFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class NXTPluginExecutionSessionFactory implements INXTExecutionSessionFactory {
	public INXTExecutionSession createExecutionSession(TPFTestSuite suite, ILaunch launch) throws CoreException {
		return new NXTPluginExecutionSession(suite, launch);
	}
}
