/*
 * Holds the settings for one test launch, with their defaults, and fills them from command-line
 * arguments in instantiateOptionsFromCommandLine. NXTLauncher reads the fields directly to decide
 * its waits, agent, trace file and runner.
 */
package com.ibm.rational.test.ct.execution.runtime;

//-----------------------------------------------------------------------------
/**
 * Store command line runner options.
 */
public class NXTOptions
{
    public String mainClass = null;
    public boolean consoleRedirected = true;
    public long waitTimeBeforeLaunch = 0;
    
    public String tracesFileName = null;
    public long agentWaitTimeOut = 180*1000; // 180sec
    public long debuggerAttachingTimeOut = 0; // 0 = no wait
    
    public String remoteHostName = null;
    
    public String remotePid = null;
    public long sessionUniqueId = 0;

    public boolean pluginTest = false;
    
    public static NXTOptions instantiateOptionsFromCommandLine(
        String [] args)
    {
        NXTOptions options = new NXTOptions();
        
        int argIndex = 0;
        
        // Each flag takes its own values by advancing argIndex; for example {"-remote", "host",
        // "42", "-noconsole"} sets remoteHostName "host", remotePid "42" and consoleRedirected
        // false. Unknown arguments are skipped, and a repeated flag overwrites the earlier value.
        while (argIndex < args.length)
        {
            String currentArg = args[argIndex++];
            if ("-remote".equals(currentArg)) //$NON-NLS-1$
            {
                // A flag in last position with no value makes the index run past the array and
                // throws ArrayIndexOutOfBoundsException.
                options.remoteHostName = args[argIndex++];
                options.remotePid = args[argIndex++];
            }
            else
            if ("-tracefile".equals(currentArg)) //$NON-NLS-1$
            {
                options.tracesFileName = args[argIndex++];
            }
            else
            if ("-noconsole".equals(currentArg)) //$NON-NLS-1$
            {
                options.consoleRedirected = false;
            }
            else
            if ("-wait_initial".equals(currentArg)) //$NON-NLS-1$
            {
                // A non-numeric value throws NumberFormatException from Long.parseLong. The
                // launcher passes this value to Thread.sleep, so it is in milliseconds.
                options.waitTimeBeforeLaunch = Long.parseLong(args[argIndex++]);
            }
            else
            if ("-wait_agent".equals(currentArg)) //$NON-NLS-1$
            {
                options.agentWaitTimeOut = Long.parseLong(args[argIndex++]);
            }
            else
            if ("-wait_debugger".equals(currentArg)) //$NON-NLS-1$
            {
                options.debuggerAttachingTimeOut = Long.parseLong(args[argIndex++]);
            }
            else
            if ("-unique_id".equals(currentArg)) //$NON-NLS-1$
            {
                options.sessionUniqueId = Long.parseLong(args[argIndex++]);
            }
            else
            if ("-ctest".equals(currentArg)) //$NON-NLS-1$
            {
                options.mainClass = args[argIndex++];
            }
            else
            if ("-plugintest".equals(currentArg)) //$NON-NLS-1$
            {
                options.pluginTest = true;
            }
        }
        return options;
    }

}
