/*
 * Wraps another Eclipse application so that tests can run inside its workbench. start reads the
 * application arguments, finds the application to run among the platform's application extensions,
 * registers this object as the workbench's test harness, and then hands control to the wrapped
 * application's start. The workbench later calls runTests on the harness. runTests builds launcher
 * options from the platform command line and runs the launcher between the testingStarting and
 * testingFinished notifications. stop forwards to the wrapped application. start must run before
 * runTests, because runTests uses the testable object that start stores.
 */
package com.ibm.rational.test.ct.execution.runtime;

import junit.framework.Assert;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.Platform;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.testing.ITestHarness;
import org.eclipse.ui.testing.TestableObject;

//-----------------------------------------------------------------------------
/**
 * The java testable test harness.
 */
public class NXTApplication implements IApplication, ITestHarness
{

//-----------------------------------------------------------------------------
    private static final String DEFAULT_APP_3_0 =
        "org.eclipse.ui.ide.workbench"; //$NON-NLS-1$

    /**
     * Set in start and read by runTests, so it is null until start has reached that point.
     */
    private TestableObject platformTestableObject;

    private IApplication application;

//-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#start(org.eclipse.equinox.app.IApplicationContext)
     */
    public Object start(IApplicationContext context) throws Exception
    {
        // The application arguments are cast to String[] here, so they must be a String array or
        // the cast fails before any application lookup.
        application = getApplication((String[])context.getArguments().get(IApplicationContext.APPLICATION_ARGS));
        // getApplication returns null when the extension has no run element or its class is not an
        // IApplication; the assertion turns that into an AssertionFailedError before the harness
        // is registered.
        Assert.assertNotNull(application);
        platformTestableObject = PlatformUI.getTestableObject();
        // Registering before delegating lets the workbench started by the wrapped application find
        // this harness and call runTests on it.
        platformTestableObject.setTestHarness(this);
        return application.start(context);
    }

//-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see org.eclipse.equinox.app.IApplication#stop()
     */
    public void stop()
    {
        // The field is still null when start failed before assigning it.
        if (application != null)
            application.stop();
    }

//-----------------------------------------------------------------------------    
    private IApplication getApplication(String [] args) throws CoreException
    {
        IExtension extension =
            Platform.getExtensionRegistry().getExtension(
                "org.eclipse.core.runtime", //$NON-NLS-1$
                "applications", //$NON-NLS-1$
                getApplicationToRun(args));
        // An unknown application id gives no extension, so the assertion fails here rather than
        // with a NullPointerException on the next line.
        Assert.assertNotNull(extension);
        IConfigurationElement[] configElements =
            extension.getConfigurationElements();
        // Only the first configuration element and its first run child are used; any further
        // entries are ignored, and a missing or non-IApplication class returns null.
        if (configElements.length > 0)
        {
            IConfigurationElement[] runsIn =
                configElements[0].getChildren("run"); //$NON-NLS-1$
            if (runsIn.length > 0)
            {
                Object runner = runsIn[0].createExecutableExtension("class"); //$NON-NLS-1$
                if (runner instanceof IApplication)
                {
                    return (IApplication) runner;
                }
            }
        }
        return null;
    }
    
//-----------------------------------------------------------------------------    
    private String getApplicationToRun(String [] args)
    {
        // The first recognised flag in argument order decides; for example {"-testApplication",
        // "my.app", "-product"} returns "my.app". A "-testApplication" in last position has no
        // value and is skipped, and with no match the IDE workbench application id is returned.
        for (int i = 0; i < args.length; i++)
        {
            if (args[i].equals("-product"))     //$NON-NLS-1$
            {
                return Platform.getProduct().getApplication();
            }
            else if ( 
                    args[i].equals("-testApplication") &&   //$NON-NLS-1$
                    (i < args.length-1) 
                    ) {
                return args[i+1];
            }
        }
        return DEFAULT_APP_3_0;
    }
    
//-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see org.eclipse.ui.testing.ITestHarness#runTests()
     */
    public void runTests()
    {
        platformTestableObject.testingStarting();
        platformTestableObject.runTest(new Runnable()
        {
            public void run()
            {
                // Options come from the whole platform command line, not from the application
                // arguments passed to start.
                NXTOptions options = 
                    NXTOptions.instantiateOptionsFromCommandLine(Platform.getCommandLineArgs());
                NXTLauncher launcher = new NXTLauncher(options);
                launcher.run();
            }
        });
        platformTestableObject.testingFinished();
    }
    
//-----------------------------------------------------------------------------
}
