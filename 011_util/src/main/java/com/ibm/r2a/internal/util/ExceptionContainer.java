package com.ibm.r2a.internal.util;

import java.io.PrintStream;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Maintains a list of exceptions.
 */
public class ExceptionContainer extends Exception 
{
    /**
     * Default ctor.
     */
    public ExceptionContainer() {}
    
    /**
     * Creates an exception container with an initial exception.
     */
	public ExceptionContainer(Throwable initialException)
	{
		// The initial exception becomes the first entry, and getCause is not set.
		add(initialException);
	}
	    
    /**
     * Adds an exception to internal list of exceptions.
     */
	public void add(Throwable t)
	{
		list.add(t);
	}
	
    /**
     * Returns the number of exceptions being tracked.
     */
    public int getExceptionCount()
    {
        return list.size();
    }
    
    /**
     * Iterates over exceptions.
     */
    public Iterator exceptions()
    {
        return list.iterator();
    }
    
    /**
     * Returns the messages for all exceptions.
     * @see java.lang.Throwable#getMessage()
     */
    public String getMessage()
    {
        StringBuffer buffer = new StringBuffer();
        for (Iterator iterator = exceptions(); iterator.hasNext();)
			buffer.append(((Throwable)iterator.next()).getMessage()).append(FileUtils.EOL);   
        return buffer.toString();
    }
    
    /**
     * Returns the localized messages for all exceptions.
     * @see java.lang.Throwable#getLocalizedMessage()
     */
    public String getLocalizedMessage()
    {
        StringBuffer buffer = new StringBuffer();
        for (Iterator iterator = exceptions(); iterator.hasNext();)
        	buffer.append(((Throwable)iterator.next()).getLocalizedMessage()).append(FileUtils.EOL);         
        return buffer.toString();
    }

    /**
     * Prints stack traces for all exceptions.
     * @see java.lang.Throwable#printStackTrace(java.io.PrintWriter)
     */
    public void printStackTrace(PrintWriter s) 
    {
        // Prints only the contained exceptions' traces, never this container's own trace.
        for (Iterator iterator = exceptions(); iterator.hasNext();)
        	((Throwable)iterator.next()).printStackTrace(s);            
    }

    /**
     * Prints stack traces for all exceptions.
     * @see java.lang.Throwable#printStackTrace(java.io.PrintStream)
     */
    public void printStackTrace(PrintStream s) 
    {
        for (Iterator iterator = exceptions(); iterator.hasNext();)
        	((Throwable)iterator.next()).printStackTrace(s);                
    }
    
    public void printStackTrace() 
    {
        for (Iterator iterator = exceptions(); iterator.hasNext();)
        	((Throwable)iterator.next()).printStackTrace();                
    }
    
	/**
	 * Never null; an empty container prints nothing and has an empty message.
	 */
	private List list = new ArrayList();
}
