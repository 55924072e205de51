package com.ibm.rational.test.ct.execution.etools.stubsessions.j2ee;

import com.ibm.rational.test.ct.core.facade.stub.IStubHandle;
import com.ibm.rational.test.ct.execution.etools.sessions.j2ee.NXTJ2EEExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.stubsessions.INXTStubSession;
import com.ibm.rational.test.ct.execution.stubsessions.INXTStubSessionFactory;

import org.eclipse.core.runtime.CoreException;

/**
 * Factory for creating the J2EE Stub session.
 */
public class NXTJ2EEStubSessionFactory implements INXTStubSessionFactory {

	/**
	 * Constructor.
	 */
	public NXTJ2EEStubSessionFactory() {
		// No state to set up; a new session is built on each createStubSession call.
		super();
	}

	/** 
	 * Creation of a J2EE Stub Session.
	 * @param stubs The list of Stub the session is working on. 
	 * @param executionSession The execution session this stub session belongs to.
	 * @return INXTStubSession, or null if the execution session is not a J2EE one
	 * @throws CoreException In case of any unexpected problem during the creation of the ejb stub session
	 */
	public INXTStubSession createStubSession(IStubHandle[] stubs, INXTExecutionSession executionSession) throws CoreException {

		// We just have to create the NXTJ2EEStubSession with the passed parameters.
		if (executionSession instanceof NXTJ2EEExecutionSession) {
			// The session keeps the concrete J2EE execution session, which it needs to reach the
			// ctaEjb project.
			return new NXTJ2EEStubSession(stubs, (NXTJ2EEExecutionSession)executionSession);
		}
		
		// A null return tells the caller that this factory does not handle this kind of execution
		// session.
		return null;
	}

}
