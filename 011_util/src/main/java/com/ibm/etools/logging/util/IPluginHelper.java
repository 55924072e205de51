package com.ibm.etools.logging.util;

import java.util.Hashtable;

import org.eclipse.core.runtime.Plugin;

/**
 * Implemented by plug-ins that own a {@link MsgLogger}: gives the logger its
 * configuration and lets clients change it.
 */
public interface IPluginHelper {

	/**
	 * Returns the logger configuration of the given plug-in
	 * (keys {@link MsgLogger#LEVEL_KEY}, {@link MsgLogger#FILE_KEY}).
	 */
	public Hashtable getMsgLoggerConfig(Plugin plugin);

	/**
	 * Configures the plug-in's logger with the given configuration.
	 */
	public void setMsgLoggerConfig(Hashtable configuration);
}
