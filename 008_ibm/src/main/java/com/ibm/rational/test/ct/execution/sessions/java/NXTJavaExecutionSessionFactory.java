/*
 * Supplies execution sessions through the factory interface, binding each one to the test suite
 * and launch it is given.
 */
package com.ibm.rational.test.ct.execution.sessions.java;

import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSessionFactory;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

/**
 * Creates a Java execution session that happens on a Java TPFTestSuite
 */
public class NXTJavaExecutionSessionFactory implements INXTExecutionSessionFactory {

	/**
	 * Builds a new NXTJavaExecutionSession on every call, so no session is shared; a CoreException
	 * thrown by the constructor passes straight to the caller.
	 */
	public INXTExecutionSession createExecutionSession(TPFTestSuite input, ILaunch l) throws CoreException {
		return new NXTJavaExecutionSession(input, l);
	}

}
