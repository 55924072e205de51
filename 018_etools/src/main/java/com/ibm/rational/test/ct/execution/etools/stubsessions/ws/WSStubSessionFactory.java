/*
 * Creates web-service stub sessions, building a new WSStubSession for each request from the given
 * stub handles.
 */
package com.ibm.rational.test.ct.execution.etools.stubsessions.ws;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.stubsessions.INXTStubSession;
import com.ibm.rational.test.ct.execution.stubsessions.INXTStubSessionFactory;

public class WSStubSessionFactory implements INXTStubSessionFactory {

	public WSStubSessionFactory() {
	}

	public INXTStubSession createStubSession(IStubHandle[] stubs,
			INXTExecutionSession mainSession) {
		// Each call builds a new session, and the factory holds no fields, so calls share no state
		// through it.
		return new WSStubSession(stubs);
	}

}
