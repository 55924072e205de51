package com.ibm.xtools.transform.uml2.cpp.internal.l10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.transform.uml2.cpp.internal.core.uml2cppPlugin;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Plugin;

/**
 * Resource management class for the UML to C++ transformation.
 * 
 */
public class CPPString extends AbstractResourceManager
{
	/**
	 * Single shared instance returned by getInstance.
	 */
	private static AbstractResourceManager resourceManager = new CPPString();
	
	/**
	 * Constructor.
	 */
	public CPPString()
	{
		super();
	}
		   		
	/**
	 * Returns the shared resource manager.
	 */
	public static AbstractResourceManager getInstance() 
	{
	    return resourceManager;
	}
	
	/**
	 * Gets a resource identified by the given key.
	 * 
	 * @param key
	 * 
	 * @return String
	 */
	static public String getIString(final String key) {
	    return getInstance().getString(key);
	}
	
	/**
	 * Gets a formatted string resource identified by the given key.
	 * 
	 * @param key
	 * @param param1
	 * 
	 * @return String
	 */
	static public String getFormattedString(final String key, final String param1) {
	    // Placeholder {0} in the pattern is replaced by param1 using MessageFormat rules, so
	    // single quotes in the pattern escape text.
	    String pattern = getIString(key);
	    final String[] arguments = new String[] { param1 };
	    
	    return MessageFormat.format(pattern, arguments);
	}

	/**
	 * Gets a formatted string resource identified by the given key.
	 * 
	 * @param key
	 * @param param1
	 * @param param2
	 * 
	 * @return String
	 */	
	static public String getFormattedString(final String key, final String param1, final String param2) {
	    // Placeholders {0} and {1} are replaced by param1 and param2 in that order.
	    String pattern = getIString(key);
	    final String[] arguments = new String[] { param1, param2 };
	    
	    return MessageFormat.format(pattern, arguments);
	}	
	
	
	/**
	 * @see AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources()
	{
		// Loads the message bundle of this plug-in when the manager initialises its resources.
		initializeMessageResources();
	}


	/**
	 * @see AbstractResourceManager#getPlugin()
	 */
	protected Plugin getPlugin()
	{
		return uml2cppPlugin.getInstance();
	}

}
