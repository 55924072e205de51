package com.ibm.rational.test.ct.execution.runtime.vc.core.exceptions;

/**
 * A way to get around the fact that no exceptions are declared.
 */

public final class WrappedException extends RuntimeException
{

    public WrappedException(String message)
    {
        super(message);
    }

    /**
     * Records the class name of the wrapped throwable, keeps it as the cause and its description
     * as the message.
     */
    public WrappedException(Throwable exc)
    {
        super(exc.toString());
        initCause(exc);
        wrappedExceptionName = exc.getClass().getName();
    }
    
    /**
     * Always throws: errors and runtime exceptions are rethrown unchanged, and only checked
     * exceptions are wrapped.
     */
    public static void throwException(Throwable original)
    {
        if (original instanceof Error)
            throw ((Error)original);
        else if (original instanceof RuntimeException)
            throw (RuntimeException)original;
        else 
            throw new WrappedException(original);
    }


    /**
     * Null when built from a message instead of a throwable.
     */
    public String getClassName()
    {
        return wrappedExceptionName;
    }

    private String wrappedExceptionName = null;

	
}
