/*
 * Serves this plugin's localized strings through one shared resource manager, created when the
 * class is loaded. The static helpers look up a key in that manager. The formatting helpers then
 * use the looked-up text as a MessageFormat pattern. The manager loads its message resources for
 * the plugin that getPlugin returns.
 */
package com.ibm.xtools.transform.uml2.xsd.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.transform.uml2.xsd.UmlToXsdPlugin;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Plugin;

/**
 * The per-plugin implementation of AbstractResourceManager needed to implement
 * internationalization.
 * Use getIString(<msg-key>) to access string values from the external properties file.
 *
 */
public class LocalizedStrings extends AbstractResourceManager{
	private static AbstractResourceManager resourceManager = new LocalizedStrings();
	
	public static AbstractResourceManager getInstance() {
		return resourceManager;
	}
	
	public static String getIString(String property) {
		return getInstance().getString(property);
	}
	
	/**
	 * If the key's text were "Class {0} skipped" and arg were "Order", the result would be "Class
	 * Order skipped".
	 */
	public static String getFormattedString(String pattern, String arg) {
		String transform = getIString(pattern);
		String[] argList = {arg};
		return MessageFormat.format(transform, argList);
	}

	/**
	 * arg1 fills placeholder {0} and arg2 fills {1}.
	 */
	public static String getFormattedString(String pattern, String arg1, String arg2) {
		String transform = getIString(pattern);
		String[] argList = {arg1, arg2};
		return MessageFormat.format(transform, argList);
	}
	
    protected void initializeResources()
    {
        initializeMessageResources();
    }

    protected Plugin getPlugin()
    {
        return UmlToXsdPlugin.getDefault();
    }
}
