/*
 * Runs the user test inside the plugin platform. It looks up the single extension registered at
 * the testrunner extension point and uses the declaring bundle to build a class getter and a
 * logger. It then creates the extension's class as a TestCase and invokes its run(NXTLog) method.
 * The logger is started before the test and exited afterwards whatever happens, and failures in
 * the test are logged rather than thrown.
 */
package com.ibm.rational.test.ct.execution.runtime.runners;

import com.ibm.rational.test.ct.execution.runtime.NXTClassGetterPlugin;
import com.ibm.rational.test.ct.execution.runtime.NXTConsoleLogImpl;
import com.ibm.rational.test.ct.execution.runtime.NXTLog;
import com.ibm.rational.test.ct.execution.runtime.NXTLogImpl;
import com.ibm.rational.test.ct.execution.runtime.NXTOptions;
import com.ibm.rational.test.ct.execution.runtime.agents.INXTEventWriter;

import java.lang.reflect.Method;

import junit.framework.TestCase;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class NXTPluginRunner implements INXTRunner {

	private NXTOptions mNXTOptions;

	public NXTPluginRunner( NXTOptions options )
	{
		mNXTOptions = options;
	}
	
	private static final String EXTENSION_POINT = "com.ibm.rational.test.ct.execution.runtime.testrunner";

	public void run( INXTEventWriter writer )
	{
		// find the right implementation of the Java based TestRunner
		IConfigurationElement testrunnerExtension = null;
		final IExtensionPoint point = Platform.getExtensionRegistry().getExtensionPoint(EXTENSION_POINT);
		if (point != null)
		{
			final IConfigurationElement elements[] = point.getConfigurationElements();
			// Both zero and several extensions are rejected, so exactly one contributing plugin
			// must be installed.
			if(elements.length!=1) throw new IllegalStateException("Did not found exactly one extension to execution plugin extension point.");
			testrunnerExtension = elements[0]; 
		}
		// A missing extension point leaves this null, which ends in the Test bundle not found
		// exception below.
		if(testrunnerExtension!=null)
		{
			final IExtension extension = (IExtension) testrunnerExtension.getParent();
			final String namespace = extension.getNamespace(); // Namespace is test plugin id
			final Bundle bundle = Platform.getBundle(namespace);
			final ClassLoader l = bundle.getClass().getClassLoader();
			final NXTClassGetterPlugin classGetter = new NXTClassGetterPlugin(bundle);
		
			// Create the logger
			NXTLog log = null;
			if( mNXTOptions.consoleRedirected )
				log =  new NXTConsoleLogImpl( writer, Long.toString(mNXTOptions.sessionUniqueId), classGetter );
			else
				log =  new NXTLogImpl( writer, Long.toString(mNXTOptions.sessionUniqueId), classGetter );
			log.start();
			
			// Invoke user test
			try {
				if(testrunnerExtension==null) throw new IllegalStateException("Execution plugin extension point not found.");
				// The extension's class attribute names the test class, which the platform
				// instantiates; it must be a TestCase with a public run(NXTLog) method.
				final TestCase testCase = (TestCase) testrunnerExtension.createExecutableExtension("class");
				final Class testClass = testCase.getClass();
				final Method runMethod = testClass.getMethod("run", new Class[] { NXTLog.class });
				runMethod.invoke(testCase, new Object[] { log } );
			}
			catch( Throwable e )
			{
				// Reflection wraps exceptions thrown by the test in InvocationTargetException, and
				// that wrapper is what gets logged.
				log.logException( e );
			}
			finally
			{
				log.exit();
			}
		}
		else
			throw new IllegalStateException("Test bundle not found.");
	}
}
