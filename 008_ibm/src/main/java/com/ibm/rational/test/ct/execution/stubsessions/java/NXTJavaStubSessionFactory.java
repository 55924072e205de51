package com.ibm.rational.test.ct.execution.stubsessions.java;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.java.NXTJavaExecutionSession;
import com.ibm.rational.test.ct.execution.stubsessions.INXTStubSession;
import com.ibm.rational.test.ct.execution.stubsessions.INXTStubSessionFactory;

/**
 * Class to provide Java Stub sessions
 *
 */

public class NXTJavaStubSessionFactory implements INXTStubSessionFactory {

	/**
	 * If the execution session is a Java one, we pass the list of stubs to a
	 * Java stub session, otherwise we return null
	 */
	public INXTStubSession createStubSession(IStubHandle[] stubs,
			INXTExecutionSession executionSession) {
		// Returning null signals the stubs cannot be handled by a Java session; the mixed session
		// stores it without checking.
		INXTStubSession result = null;
		if (executionSession instanceof NXTJavaExecutionSession)
			result = new NXTJavaStubSession(stubs,(NXTJavaExecutionSession)executionSession);
		return result;
	}

}
