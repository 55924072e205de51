package com.ibm.r2a.internal.refactoring.wizards.data;

/**
 * An object that data can either be supplied to or object should be able to
 * do something if all of the required information has been recieved sometime later.
 * However, this information must be able to be reset at one time or another 
 * without destroying the object.
 * 
 */
public interface IInputNotifier {

    /** Resets the information of the specific key */
    public void reset(String key);
    
    /** Sets the information for the specific key to some value */
    public void setInput(String key, String value);
}
