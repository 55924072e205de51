package com.ibm.r2a.internal.refactoring.wizards.data.impl;

import com.ibm.r2a.internal.refactoring.wizards.data.IInputNotifier;

/**
 * An input notifier that prompts the user for a single piece of information
 * 
 */
public final class UniqueDataNotifier implements IInputNotifier {
    private String data;
    
    public void reset(final String key) {
        // The key is ignored because there is only one value to hold.
        data = null;
    }

    public void setInput(final String key, final String value) {
        // Every key writes the same value, so the last call wins.
        data = value;
    }
    
    public String getData(){ return data; }
}
