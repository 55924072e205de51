/*
 * Prepares an executable object before launch by finding the execution session registered for the
 * test suite and turning its settings into one argument string. setupExecutableObject looks the
 * suite up in the shared session manager, hands the session to NXT stubs, then calls setArguments.
 * A missing session, or a CoreException while building arguments, ends in a RuntimeException after
 * logging. A root resource that is not a test suite is only logged, and the object is left
 * unconfigured.
 */
package com.ibm.rational.test.ct.execution.rac.adapters;

import com.ibm.rational.test.ct.execution.NXTExecutionCore;
import com.ibm.rational.test.ct.execution.rac.components.DebugExecutableObjectStub;
import com.ibm.rational.test.ct.execution.rac.components.NXTExecutableObjectStub;
import com.ibm.rational.test.ct.execution.sessions.INXTExecutionSession;
import com.ibm.rational.test.ct.execution.sessions.NXTExecutionSessionManager;
import com.ibm.rational.test.ct.infrastructure.log.Log;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.hyades.execution.core.IExecutableObject;
import org.eclipse.hyades.execution.harness.IExecutableObjectAdapter;
import org.eclipse.hyades.execution.local.JavaProcessExecutableObjectStub;
import org.eclipse.hyades.models.common.configuration.CFGClass;
import org.eclipse.hyades.models.common.facades.behavioral.IImplementor;
import org.eclipse.hyades.models.common.testprofile.TPFDeployment;
import org.eclipse.hyades.models.common.testprofile.TPFTestSuite;

public class NXTExecutableObjectAdapter implements IExecutableObjectAdapter {
    public void setupExecutableObject(IExecutableObject executableObject, CFGClass rootResource, IImplementor executionImpl, TPFDeployment tdc) throws ClassCastException {
    	if (rootResource instanceof TPFTestSuite) {
	    	TPFTestSuite testSuite = (TPFTestSuite) rootResource;
	
	        INXTExecutionSession session = NXTExecutionSessionManager.INSTANCE.findExecutionSession(testSuite);
	        
	        if (session != null) {
		    	try {
		    		// The session is attached first because the executor stubs later read the
		    		// launch timeout and the launch from it through this object.
		    		if (executableObject instanceof NXTExecutableObjectStub)
		    			((NXTExecutableObjectStub)executableObject).setExecutionSession(session);
		    		setArguments(executableObject, session);
				} catch (CoreException e) {
					Log.error(NXTExecutionCore.getDefault(), 3501, "ExecutableObject setup failed", e);
					throw new RuntimeException("ExecutableObject setup failed");
				}
	        }
	        else
	        	throw new RuntimeException("Executable Setup invoked on a non-registered Test Suite");
    	}
    	else
    		Log.error(NXTExecutionCore.getDefault(), 3502, "Unsupported type for rootResource in NXTExecutableObjectAdapter");
    }

	/**
	 * Builds a single space-separated string in a fixed order: debug options, JVM options, main
	 * class, program arguments. Each piece is followed by a space, so the result ends with one.
	 */
	protected void setArguments(IExecutableObject executableObject, INXTExecutionSession session) throws CoreException {
		if (executableObject instanceof JavaProcessExecutableObjectStub) {
			List programArguments = session.getProgramArguments();
			List jvmOptions = session.getJvmOptions();

			StringBuffer myArgs = new StringBuffer();

			// Debug options go first because JVM options must come before the main class on a Java
			// command line.
			if (executableObject instanceof DebugExecutableObjectStub) {
				myArgs.append(((DebugExecutableObjectStub)executableObject).getDebugArguments());
				myArgs.append(" ");
			}

			Iterator i = jvmOptions.iterator();
			while (i.hasNext()) {
				String option = (String) i.next();
				myArgs.append(option).append(" ");
			}

			// For JVM options ["-Xmx256m"], main class "a.B" and program arguments ["x"], a
			// non-debug object gets "-Xmx256m a.B x ".
			myArgs.append(session.getMainClass()).append(" ");

			i = programArguments.iterator();
			while (i.hasNext()) {
				String option = (String) i.next();
				myArgs.append(option).append(" ");
			}

			Log.info(NXTExecutionCore.getDefault(), -1, "jvm args: " + myArgs);
			((JavaProcessExecutableObjectStub)executableObject).setArgs(myArgs.toString());
		}
		else
			Log.error(NXTExecutionCore.getDefault(), -1, getClass().getName() + ": executable object is not an instance of "
					+ (javaProcessStubClass == null
							? (javaProcessStubClass = classForName("org.eclipse.hyades.execution.local.JavaProcessExecutableObjectStub"))
							: javaProcessStubClass).getName());
	}

  /** The JavaProcessExecutableObjectStub class, loaded by name on first use and cached. */
  static Class javaProcessStubClass;
  
  /**
   * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the error message
   * above can load the class lazily and cache it in the static field without declaring a checked
   * exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e) {
      NoClassDefFoundError ncdfe = new NoClassDefFoundError(e.getMessage());
      throw ncdfe;
    }
  }
}
