/*
 * Extends the event log so that console output becomes log messages. The constructor swaps
 * System.out and System.err for print streams backed by console streams, and each stream hands
 * every completed line back to logStdOut or logStdErr as a prefixed message event. Before any
 * event is written, pending console text is flushed, so it appears ahead of that event.
 */
package com.ibm.rational.test.ct.execution.runtime;

import com.ibm.rational.test.ct.execution.runtime.agents.INXTEventWriter;

import java.io.PrintStream;

import org.eclipse.hyades.test.common.event.ExecutionEvent;

//-----------------------------------------------------------------------------
/**
 * A log implementation that also redirects the standard output and
 * error streams into the log as message events.
 */
public class NXTConsoleLogImpl extends NXTLogImpl
{
    
//-----------------------------------------------------------------------------
    private NXTConsoleStream stdout = null; 
    private NXTConsoleStream stderr = null;


//-----------------------------------------------------------------------------
    public NXTConsoleLogImpl(INXTEventWriter eventWriter, String sessionId,  NXTClassGetter classGetter)
    {
        super(eventWriter, sessionId, classGetter);
        stdout = new NXTConsoleStream(this, NXTConsoleStream.OUT);
        stderr = new NXTConsoleStream(this, NXTConsoleStream.ERR);
        // The replacement is process-wide and this class does not restore it, so all later console
        // output from any code goes into the log.
        System.setOut(new PrintStream(stdout));
        System.setErr(new PrintStream(stderr));        
    }

//-----------------------------------------------------------------------------
    public void logStdOut(String theText)
    {
        logMessage("STDOUT: " + theText); //$NON-NLS-1$
    }

//-----------------------------------------------------------------------------
    public void logStdErr(String theText)
    {
        logMessage("STDERR: " + theText); //$NON-NLS-1$
    }

//-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see com.ibm.rational.test.ct.execution.runtime.NXTLogImpl#printEvent(org.eclipse.hyades.test.common.event.ExecutionEvent)
     */
    protected void printEvent(ExecutionEvent event)
    {
        // Flushing first keeps console text in order with the events. The nested flush triggered
        // by logging that text does nothing, since the console stream has already swapped its
        // buffer for an empty one.
        flushConsoles();
        super.printEvent(event);
    }

//-----------------------------------------------------------------------------
    protected void flushConsoles()
    {
        if (stdout != null)
        {
            stdout.flush();
        }
        if (stderr != null)
        {
            stderr.flush();
        }
    }
    
//-----------------------------------------------------------------------------
}
