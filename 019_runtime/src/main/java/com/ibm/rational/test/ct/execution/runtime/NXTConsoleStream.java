/*
 * Output stream that collects console bytes into a buffer. On each newline or explicit flush it
 * passes the collected text to the owning log as a stdout or stderr message, according to its
 * mode.
 */
package com.ibm.rational.test.ct.execution.runtime;

import java.io.OutputStream;

//-----------------------------------------------------------------------------
/**
 * An output stream we can plug behind the console, so every console print
 * is collected and forwarded line by line to the console log.
 */
public class NXTConsoleStream extends OutputStream
{

//-----------------------------------------------------------------------------
    public static final int OUT = 0;
    public static final int ERR = 1;

    private int mode;
    private StringBuffer buffer = new StringBuffer();

    private NXTConsoleLogImpl log;

//-----------------------------------------------------------------------------
    public NXTConsoleStream(NXTConsoleLogImpl logger, int theMode)
    {
        mode = theMode;
        log = logger;
    }
    
//-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see java.io.OutputStream#write(int)
     */
    public void write(int theint)
    {
        // Each byte becomes one char with no charset decoding, so multi-byte characters are logged
        // byte by byte.
        buffer.append((char)theint);
        // The newline stays in the logged text, so writing "ok\n" logs "ok\n".
        if (theint == '\n')
        {
            flush();
        }
    }
    
//-----------------------------------------------------------------------------
    /*
     * (non-Javadoc)
     * @see java.io.OutputStream#flush()
     */
    public void flush()
    {
        if (buffer.length() > 0)
        {
            StringBuffer temp = buffer;
            // The buffer is replaced before logging because logging prints an event, and printing
            // an event flushes this stream again; the new empty buffer makes that nested call do
            // nothing. With a mode other than OUT or ERR, the text is dropped.
            buffer = new StringBuffer();
            if (mode == OUT)
            {
                log.logStdOut(temp.toString());
            }
            else
            if (mode == ERR)
            {
                log.logStdErr(temp.toString());
            }
        }
    }
    
//-----------------------------------------------------------------------------
}
