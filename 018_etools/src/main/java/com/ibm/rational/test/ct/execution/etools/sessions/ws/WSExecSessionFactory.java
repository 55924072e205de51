package com.ibm.rational.test.ct.execution.etools.sessions.ws;

import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSessionFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * A factory used by the runtime to create an execution session for a Web Services Test
 *
 */

public class WSExecSessionFactory implements INXTExecutionSessionFactory {

	public INXTExecutionSession createExecutionSession(TPFTestSuite test, ILaunch configuration) throws CoreException{
		// A new session is created for each request; the launch is passed on unchanged.
		return new WSExecSession(test, configuration);
	}
}
