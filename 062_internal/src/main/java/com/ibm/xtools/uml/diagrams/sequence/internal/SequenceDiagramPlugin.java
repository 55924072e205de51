package com.ibm.xtools.uml.diagrams.sequence.internal;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin;
import com.ibm.xtools.uml.diagrams.sequence.internal.I10n.SequenceDiagramResourceMgr;


/**
 * The entry point plugin for the Sequence Diagram Support Feature
 */
public class SequenceDiagramPlugin
		extends XToolsUIPlugin
{
	private static SequenceDiagramPlugin singleton;

	public static SequenceDiagramPlugin getInstance()
	{
		return singleton;
	}

	/**
	 * Returns the plug-in ID of the plug-in.
	 * 
	 * @return the unique identifier of this plug-in
	 */
	public static String getPluginId()
	{
		// Depends on the constructor having set the singleton; called earlier, getInstance returns
		// null and this throws.
		return getInstance().getBundle().getSymbolicName();
	}

	/**
	 * Constructor
	 * 
	 */
	public SequenceDiagramPlugin()
	{
		super();

		// Only the first instance created becomes the singleton; later instances are never
		// returned by getInstance.
		if( singleton == null )
		{
			singleton = this;
		}
	}

	/**
	 * @see com.ibm.xtools.common.ui.internal.plugin.XToolsUIPlugin
	 *      #getResourceManager()
	 */
	public AbstractResourceManager getResourceManager()
	{
		return SequenceDiagramResourceMgr
				.getInstance();
	}

}
