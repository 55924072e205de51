/*
 * Runs one test session from start to finish. After an optional initial sleep it opens an agent: a
 * tester agent, or, when a trace file is set, a composite agent that also writes events to that
 * file. It then waits for the host's START command and, optionally, for a debugger-attached
 * command. Next it picks the runner (remote when a remote host is set, else plugin, else local),
 * runs it with the agent and closes the agent. Failures go through fatalError, which logs to the
 * agent once it is open and then throws a RuntimeException.
 */
package com.ibm.rational.test.ct.execution.runtime;

import com.ibm.rational.test.ct.execution.runtime.agents.INXTAgent;
import com.ibm.rational.test.ct.execution.runtime.agents.NXTCompositeAgent;
import com.ibm.rational.test.ct.execution.runtime.agents.NXTFileEventWriter;
import com.ibm.rational.test.ct.execution.runtime.agents.NXTTesterAgent;
import com.ibm.rational.test.ct.execution.runtime.runners.INXTRunner;
import com.ibm.rational.test.ct.execution.runtime.runners.NXTASTesterRunner;
import com.ibm.rational.test.ct.execution.runtime.runners.NXTLocalRunner;
import com.ibm.rational.test.ct.execution.runtime.runners.NXTPluginRunner;

//-----------------------------------------------------------------------------
/**
 * Launcher of CTC tests to run in the emitter position.
 *
 */
public class NXTLauncher 
{
    
    //-----------------------------------------------------------------------------
    //NextGen: add some comfort for debugging into the tester.
    private static final String DEBUGGER_ATTACHED_COMMAND = "debugger_attached"; //$NON-NLS-1$
    
    private INXTAgent agent;

    private NXTOptions options;

    //-----------------------------------------------------------------------------
    public NXTLauncher(NXTOptions theOptions)
    {
        options = theOptions;
    }
    
    /**
     * Set only after open, so fatalError never logs through an agent that is not yet open.
     */
    private boolean agentAvailable = false;

    //-----------------------------------------------------------------------------
    public void run()
    {
        if
        (
            options.waitTimeBeforeLaunch > 0
        )
        {
            try
            {
                // An interrupt only ends the sleep early; the launch then goes on.
                Thread.sleep(options.waitTimeBeforeLaunch);
            }
            catch (InterruptedException e1)
            {
            }
        }
        
        if (options.tracesFileName == null)
        {
            agent = new NXTTesterAgent(options);
        }
        else
        {
            NXTCompositeAgent composite = new NXTCompositeAgent(options);
            composite.addWriter(new NXTFileEventWriter(
                options.tracesFileName));
            agent = composite;
        }
        agent.open();
        
        agentAvailable = true;
        
        if
        (
            options.agentWaitTimeOut > 0
        )
        {
            // With the default agentWaitTimeOut of 180000 the launch waits up to three minutes for
            // START; a value of 0 or less skips the wait entirely.
            if
            (
                !agent.wait
                (
                    "START", //$NON-NLS-1$
                    options.agentWaitTimeOut
                )
            )
            {
                fatalError("Tester did not get the START command from host. Timed out, exiting."); //$NON-NLS-1$
            }
        }
        
        //Synchronizing with the host command debugger_attached
        if
        (
            options.debuggerAttachingTimeOut > 0
        )
        {
            if
            (
                !agent.wait
                (
                    DEBUGGER_ATTACHED_COMMAND,
                    options.debuggerAttachingTimeOut
                )
            )
            {
                fatalError("Timed out while waiting for debugger attach command."); //$NON-NLS-1$
            }
        }        

        INXTRunner runner;
        
        // The remote host takes precedence: with both -remote and -plugintest given, the remote
        // runner is used.
        if (options.remoteHostName != null)
        {
            runner = new NXTASTesterRunner(options);
        }
        else if (options.pluginTest)
        {
            runner = new NXTPluginRunner(options);
        }
        else
        {
            runner = new NXTLocalRunner(options);
        }
        
        // Only the runner call is inside this try/finally, so the agent is closed after the run
        // whether or not the run throws.
        try
        {
            runner.run(agent);

        }
        catch (Exception e)
        {
            e.printStackTrace();
            // fatalError always throws, so the failure leaves as a RuntimeException after the
            // finally block has closed the agent.
            fatalError("Caught an exception while executing runner"); //$NON-NLS-1$
            return;
        }
        finally
        {
            agent.close();
        }
    }

    //-----------------------------------------------------------------------------
    protected void fatalError(String message)
    {
        if (agentAvailable)
        {
            agent.log(message);
        }
        throw new RuntimeException(message);
    }
    
    //-----------------------------------------------------------------------------
    public static void main(String[] args)
    {
        NXTOptions options = NXTOptions.instantiateOptionsFromCommandLine(args);
        NXTLauncher launcher = new NXTLauncher(options);
        launcher.run();
    }
    //-----------------------------------------------------------------------------
}
