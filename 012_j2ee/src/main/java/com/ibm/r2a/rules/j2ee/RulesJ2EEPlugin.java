/*
 * Keeps the last constructed plugin instance in a static field for getDefault, which returns null
 * until the constructor has run.
 */
package com.ibm.r2a.rules.j2ee;

import com.ibm.r2a.internal.util.AbstractR2APlugin;

public class RulesJ2EEPlugin extends AbstractR2APlugin {

    private static RulesJ2EEPlugin _inst = null;
    
    public RulesJ2EEPlugin() {
        super();
        _inst = this;
    }
    
    public static RulesJ2EEPlugin getDefault() {
        return _inst;
    }
    
}
