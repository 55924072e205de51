package com.ibm.r2a.saber.internal.plugin;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.util.AbstractR2APlugin;

import java.net.URL;

import org.osgi.framework.Bundle;

public class SaberValidatorPlugin extends AbstractR2APlugin {

    private static SaberValidatorPlugin _inst = null;

    /**
     * Only the first constructed instance becomes the shared plugin and answers its bundle;
     * later instances answer a null bundle.
     */
    public SaberValidatorPlugin() {
        //only the first instance registers itself and logs the build info
        if (_inst == null) {
            _inst = this;

            MsgLogger msgLogger = getMsgLogger();
            // The BuildInfo object itself is passed to the logger at level 4, not the build level
            // string.
            msgLogger.write(4, new BuildInfo());
        }
    }

    /**
     * Simple accessor method that returns an instance of this plugin class
     * @return SaberValidatorPlugin reference
     */
    public static SaberValidatorPlugin getPlugin() {
        // Returns null until the first instance has been constructed.
        return _inst;
    }

    /**
     * Allows an outside class to obtain the bundle of this plugin
     * @return Bundle the bundle of this instance of saberValidatorPlugin
     */
    public Bundle getSaberDescriptor() {
        return this == _inst ? getBundle() : null;
    }

    /**
     * @see com.ibm.r2a.internal.util.AbstractR2APlugin#getInstallURL()
     */
    public java.net.URL getInstallURL() {
        // Relies on the bundle of the first instance; on any other instance this throws
        // NullPointerException.
        return getSaberDescriptor().getEntry("/");
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.AbstractR2APlugin#getId()
     */
    public String getId() {
        return getSaberDescriptor().getSymbolicName();
    }

    public void logError(String str) {
        MsgLogger logger = getMsgLogger();
        // Errors are written at level 7 only when the logger accepts that level.
        if (logger.isLoggingLevel(7)) {
            logger.write(7, str);
        }
    }

    public void logTrace(String str) {
        if (isTracing()) {
            MsgLogger logger = getMsgLogger();
            // Traces are written at the fixed level 2 from getSaberTraceLevel.
            logger.write(getSaberTraceLevel(), str);
        }
    }
    
    public static int getSaberTraceLevel() {
        return 2;
    }


    /**
     * Convenience method to determine if the trace is currently at a loggable level
     */
    public final boolean isTracing() {
        MsgLogger logger = getMsgLogger();
        // True only when the logger accepts level 2, so logTrace writes nothing otherwise.
        return logger.isLoggingLevel(getSaberTraceLevel());
    }
    
}
