/*
 * Checked exception declared by AnalysisObserver's dependency methods; its constructor argument
 * becomes the exception message.
 */
package com.ibm.r2a.saber.internal.analysis.rules;

public class MissingDefinitionException extends Exception
{
    private static final String copyright = "Copyright (c) 2000-2004 Acme Software." + 
    " Licensed Program Material." + " All Rights Reserved.";

    public MissingDefinitionException(String method)
    {
        super(method);
    }
}
