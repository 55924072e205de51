/*
 * Plugin lifecycle class. It records itself in a static field when constructed. On start it
 * initializes the analyze and engine model packages after the superclass start, and on stop it
 * clears the static field.
 */
package com.ibm.r2a.internal.command.line.mode.client;

import com.ibm.r2a.internal.analyze.impl.AnalyzePackageImpl;
import com.ibm.r2a.internal.engine.impl.EnginePackageImpl;
import com.ibm.r2a.internal.util.AbstractR2APlugin;

import org.osgi.framework.BundleContext;

public class R2ACmdLClientPlugin extends AbstractR2APlugin{
    
    
    /** Plugin instance. */
    private static R2ACmdLClientPlugin plugin;

    /**
     * Default constructor.
     */
    public R2ACmdLClientPlugin() {
        super();
        // getDefault returns this reference. It is null until an instance is constructed and
        // becomes null again after stop.
        plugin = this;
    }
    
    public void start(BundleContext context) throws Exception {
        super.start(context);    
        AnalyzePackageImpl.init();
        EnginePackageImpl.init();        
    }
    
    public void stop(BundleContext context) throws Exception {
        super.stop(context);
        plugin = null;
    }
    

    /**
     * Returns the shared instance.
     */
    public static R2ACmdLClientPlugin getDefault() {
        return plugin;
    }

}
