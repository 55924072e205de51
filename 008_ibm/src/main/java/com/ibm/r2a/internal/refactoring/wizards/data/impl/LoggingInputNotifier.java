package com.ibm.r2a.internal.refactoring.wizards.data.impl;

import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;

/**
 * Notifier for either a <code>System.out.println</code> refactoring or a
 * <code>printStackTrace</code>.  It needs two pieces of data, the log 
 * message and the log level.
 * 
 */
public final class LoggingInputNotifier implements IInputNotifier {

    private String logMessage;
    private String logLevel;
    
    public void reset(final String key) {
        // The key is ignored, so resetting either input clears both.
        logLevel = null;
        logMessage = null;
    }

    public void setInput(final String key, final String value) {
        // The level is upper-cased with the default locale; a null value throws. Any key other
        // than "LogLevel" sets the message.
        if("LogLevel".equals(key))
            logLevel = value.toUpperCase();
        else
            logMessage = value;
    }

    public String getLogLevel(){ return logLevel; }
    public String getLogMessage(){ return logMessage; }
}
