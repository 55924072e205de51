/*
 * Turns a chosen return type and default value into the parts of a replacement call for
 * System.getenv. getPropertyClassName and hasNewReturnType dereference the type, so setInput must
 * set it first.
 */
package com.ibm.r2a.internal.refactoring.wizards.data.impl;

import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;

/**
 * Data for the "Avoid System.getEnv" refactoring. 
 * Needs to take in a return type and initial default value and then
 * generate the necessary strings for the final refactoring.
 * 
 */
public final class GetEnvNotifier implements IInputNotifier {
    
    private String returnType;
    private String defaultValue;
    
    public void reset(final String key) {
        // Any key other than returnPropertyType clears the default value.
        if(key.equals("returnPropertyType"))
            returnType = null;
        else
            defaultValue = null;
    }

    public void setInput(final String key, final String value) {
        if(key.equals("returnPropertyType")){
            // Any label other than String, Boolean or Integer, including null, maps to
            // java.lang.Long.
            if("String".equals(value))
                returnType = "java.lang.String";
            else if("Boolean".equals(value))
                returnType = "java.lang.Boolean";
            else if("Integer".equals(value))
                returnType = "java.lang.Integer";
            else
                returnType = "java.lang.Long";
        }else{
            // A null value becomes "", so once it is set, hasDefaultValue stays true until reset.
            defaultValue = value == null ? "" : value;
        }
    }
    
    public String getDefaultValue(){ return defaultValue; }
    public String getPropertyClassName()
    {
        // String maps to java.lang.System. For the wrapper types the type itself is the class, for
        // example Integer yields java.lang.Integer.
        if(returnType.equals("java.lang.String"))
            return "java.lang.System";
        else
            return returnType;
    }
    
    public String getPropertyMethod()
    {
        // Pairs with getPropertyClassName: for example Boolean gives Boolean.getBoolean, and a
        // null type falls through to getLong.
        if("java.lang.String".equals(returnType))
            return "getProperty";
        else if("java.lang.Boolean".equals(returnType))
            return "getBoolean";
        else if("java.lang.Integer".equals(returnType))
            return "getInteger";
        else
            return "getLong";
    }
    
    public String getReturnType(){ return returnType; }
    public boolean hasDefaultValue(){ return defaultValue != null; }
    public boolean hasNewReturnType(){ return !returnType.equals("java.lang.String"); }
}
