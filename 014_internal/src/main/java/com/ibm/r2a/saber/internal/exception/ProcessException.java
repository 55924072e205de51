package com.ibm.r2a.saber.internal.exception;

/**
 * Any exception in the Saber errorhandling process should throw this exception.
 *
 */
public class ProcessException extends Exception {
    
    public ProcessException(String msg) {
        super(msg);
    }
    
    public ProcessException (Throwable t) {
        _cause = t;
    }
    
    public ProcessException (String msg, Throwable t) {
        super(msg);
        _cause = t;
    }
    
    /**
     * Returns the throwable passed to a constructor, or null when only a message was given.
     */
    public Throwable getCause() {
        return _cause;
    }
    
    private Throwable _cause = null;
}
