/*
 * Unchecked exception for publishing failures that can carry an optional IStatus;
 * throwWrappedException rethrows any caught throwable as this type, unwrapping one level of cause
 * first.
 */
package com.ibm.xtools.publish.core.internal.exception;

import org.eclipse.core.runtime.IStatus;

public class PublishRuntimeException
    extends RuntimeException
{
	/**
     * @param message
     */
    public PublishRuntimeException(String message)
    {
        super(message);
    }

    /**
     * @param thrown
     */
    public static void throwWrappedException(Throwable thrown)
        throws PublishRuntimeException
    {
    	// A cause that is already a PublishRuntimeException is rethrown unchanged, so repeated
    	// wrapping does not nest.
    	if (thrown.getCause() instanceof PublishRuntimeException)
    		throw (PublishRuntimeException) thrown.getCause();
    	
    	// Any other cause is wrapped instead of the outer throwable, which is dropped.
    	if (thrown.getCause() != null)
    		throw new PublishRuntimeException(thrown.getCause());
    	
    	// Reached only when thrown has no cause, so thrown itself becomes the cause.
    	throw new PublishRuntimeException(thrown);
    }

    /**
     * @param cause
     */
    public PublishRuntimeException(Throwable cause)
    {
        super(cause);
    }

    /**
     * @param string
     * @param cause
     */
    public PublishRuntimeException(String string, Throwable cause)
    {
        super(string, cause);
    }
    
    /**
     * @param string
     * @param cause
     * @param theStatus
     */
    public PublishRuntimeException(String string, Throwable cause, IStatus theStatus)
    {
        super(string, cause);
        myStatus = theStatus;
    }
    
    
    public IStatus getStatus () {
    	return (myStatus);
    }
    
    /**
     * Stays null unless the three-argument constructor supplied a status.
     */
    private IStatus myStatus = null;
}
