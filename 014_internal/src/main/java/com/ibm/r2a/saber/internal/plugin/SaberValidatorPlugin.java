package com.ibm.r2a.saber.internal.plugin;

import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.r2a.internal.util.AbstractR2APlugin;

import java.net.URL;

import org.eclipse.core.runtime.IPluginDescriptor;

public class SaberValidatorPlugin extends AbstractR2APlugin {

    private static SaberValidatorPlugin _inst = null;
    private IPluginDescriptor _pluginDescriptor = null;

    /**
     * Only the first constructed instance becomes the shared plugin and stores the descriptor;
     * later instances keep a null descriptor.
     */
    public SaberValidatorPlugin(IPluginDescriptor descriptor) {
        //only the first instance registers itself and logs the build info
        if (_inst == null) {
            _inst = this;
            _inst.setSaberDescriptor(descriptor);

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
     * Allows an outside class to obtain the plugin descriptor for this plugin
     * @return IPluginDescriptor the plugin descriptor for this instance of saberValidatorPlugin
     */
    public IPluginDescriptor getSaberDescriptor() {
        return _pluginDescriptor;
    }

    /**
    * Set the plugin descriptor for this plugin class.  This is passed as a parameter
    * to the plugin's constructor when the plugin is created.
    * @param descriptor
    */
    private void setSaberDescriptor(IPluginDescriptor descriptor) {
        _pluginDescriptor = descriptor;
    }

    /**
     * @see com.ibm.r2a.internal.util.AbstractR2APlugin#getInstallURL()
     */
    public java.net.URL getInstallURL() {
        // Relies on the descriptor set by the first instance; on any other instance this throws
        // NullPointerException.
        return getSaberDescriptor().getInstallURL();
    }

    /* (non-Javadoc)
     * @see com.ibm.r2a.internal.util.AbstractR2APlugin#getId()
     */
    public String getId() {
        return getSaberDescriptor().getUniqueIdentifier();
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
