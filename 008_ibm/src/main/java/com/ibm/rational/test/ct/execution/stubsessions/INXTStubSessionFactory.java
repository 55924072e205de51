package com.ibm.rational.test.ct.execution.stubsessions;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;

import org.eclipse.core.runtime.CoreException;

/**
 * Interface implemented by each Factory that implements a specific NXTStubSession  
 */
public interface INXTStubSessionFactory {
	
	/**
	 * Instantiate a specific Stub session that knows how to handle given Stubs
	 * @param stubs Stubs to handle
	 * @param executionSession corresponding snxt execution session
	 * @return an Stub Session instance
	 * @throws CoreException 
	 */
	INXTStubSession createStubSession(IStubHandle[] stubs, INXTExecutionSession executionSession) throws CoreException;
	
}
