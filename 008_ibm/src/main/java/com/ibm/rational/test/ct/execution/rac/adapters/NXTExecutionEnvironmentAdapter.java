/*
 * Adds the execution classpath of the session registered for a test suite to the CLASSPATH
 * variable of the execution environment before launch. setupExecutionEnvironment resolves the
 * session through the shared session manager and delegates to setClasspath. An unregistered suite
 * or a CoreException becomes a RuntimeException after logging, while a root resource that is not a
 * test suite is only logged.
 */
package com.ibm.rational.test.ct.execution.rac.adapters;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.NXTExecutionSessionManager;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.execution.core.IExecutionEnvironment;
import org.eclipse.hyades.execution.core.IOrderedProperty;
import org.eclipse.hyades.execution.core.impl.OrderedPropertyImpl;
import org.eclipse.hyades.execution.harness.IExecutionEnvironmentAdapter;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class NXTExecutionEnvironmentAdapter implements IExecutionEnvironmentAdapter {

	public void setupExecutionEnvironment(IExecutionEnvironment env, CFGClass rootResource,
			IImplementor executionImpl, TPFDeployment tdc)
				throws ClassCastException {
		
    	if (rootResource instanceof TPFTestSuite) {
	    	TPFTestSuite testSuite = (TPFTestSuite) rootResource;
	    	
	        INXTExecutionSession session = NXTExecutionSessionManager.INSTANCE.findExecutionSession(testSuite);
	        
	        if (session != null) {
	        	try {
	        		setClasspath(env, session);
				} catch (CoreException e) {
					Log.error(NXTExecutionCore.getDefault(), 3503, "ExecutableObject setup failed", e);
					throw new RuntimeException("ExecutableObject setup failed");
				}
	        }
	        else
	        	throw new RuntimeException("Execution Environment Setup invoked on a non-registered Test Suite");
    	}
    	else
    		Log.error(NXTExecutionCore.getDefault(), 3504, "Unsupported type for rootResource in NXTExecutionEnvironmentAdapter");
	}

	protected void setClasspath(IExecutionEnvironment env, INXTExecutionSession session) throws CoreException {
		String classpath = session.getExecutionClasspath();
		
		Log.info(NXTExecutionCore.getDefault(), -1, "classpath: " + classpath);

		// An existing CLASSPATH entry is reused so values already in it are kept, and this
		// session's classpath is appended after them.
		IOrderedProperty envClasspath = env.getEnvByName("CLASSPATH");
		if (envClasspath == null) {
			// With no CLASSPATH entry yet, a new named property is created, and it only reaches
			// the environment through the setEnv call below.
			envClasspath = new OrderedPropertyImpl();
			envClasspath.setName("CLASSPATH");
		}
		
		envClasspath.appendValue(classpath);
		
		env.setEnv(envClasspath);
	}
}
