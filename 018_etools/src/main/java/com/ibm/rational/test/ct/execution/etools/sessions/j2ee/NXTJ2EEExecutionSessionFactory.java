package com.ibm.rational.test.ct.execution.etools.sessions.j2ee;

import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSessionFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * A factory used by the runtime to create an execution session for a J2EE test session.
 *
 */
public class NXTJ2EEExecutionSessionFactory implements INXTExecutionSessionFactory 
{

	/**
	 * Each call builds a new session for the given suite and launch; no session is reused.
	 */
	public INXTExecutionSession createExecutionSession(final TPFTestSuite test, final ILaunch launch)
		throws CoreException
	{
		return new NXTJ2EEExecutionSession(test, launch);
	}

}
