/*
 * Runs a test host class in the current JVM. It builds a logger bound to the event writer and
 * session id, loads the configured main class and calls its run(NXTLog) method. The logger is
 * started first and always exited last, and failures are reported through it rather than thrown.
 */
package com.ibm.rational.test.ct.execution.runtime.runners;

import com.ibm.rational.test.ct.execution.runtime.NXTClassGetterImplEJB;
import com.ibm.rational.test.ct.execution.runtime.NXTConsoleLogImpl;
import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.NXTLogImpl;
import com.ibm.rational.test.ct.execution.runtime.NXTOptions;
import com.ibm.rational.test.ct.execution.runtime.agents.INXTEventWriter;

import java.lang.reflect.Method;

import junit.framework.TestCase;

/**
 * Loads and runs the host class in a junit environment.
 */
public class NXTLocalRunner implements INXTRunner {

	private NXTOptions mNXTOptions;

	public NXTLocalRunner( NXTOptions options )
	{
		mNXTOptions = options;
	}
	
	public void run( INXTEventWriter writer )
	{
		NXTClassGetterImplEJB classGetter = new NXTClassGetterImplEJB();
		NXTLog log = null;
		// The console-redirecting logger is used when console output is to be captured; otherwise
		// the plain logger is used.
		if( mNXTOptions.consoleRedirected )
			log =  new NXTConsoleLogImpl( writer, Long.toString(mNXTOptions.sessionUniqueId), classGetter );
		else
			log =  new NXTLogImpl( writer, Long.toString(mNXTOptions.sessionUniqueId), classGetter );
		log.start();
		
		try {
			final Class<?> c = Class.forName(mNXTOptions.mainClass, true, NXTLocalRunner.class.getClassLoader());
			final Method runMethod = c.getMethod("run", new Class[] { NXTLog.class });
			// The host class must extend TestCase and have a public no-argument constructor;
			// otherwise the cast or the instantiation fails into the catch below.
			final TestCase testCase = (TestCase) c.newInstance();
			runMethod.invoke(testCase, new Object[] { log });
		}
		catch( Throwable e )
		{
			log.logException( e );
		}
		finally
		{
			log.exit();
		}
	}
}
