package com.ibm.xtools.uml.diagrams.sequence.internal.I10n;

import com.ibm.xtools.common.core.internal.l10n.AbstractResourceManager;
import com.ibm.xtools.uml.diagrams.sequence.internal.SequenceDiagramPlugin;

import org.eclipse.core.runtime.Plugin;

/**
 * Singleton resource manager for the images and messages of the Sequence
 * Diagram plugin.
 */
public final class SequenceDiagramResourceMgr
		extends AbstractResourceManager
{

	/**
	 * Descriptor id for the "lifeline" small icon
	 */
	public static final String DESC_LIFELINE_SMALL = "lifeline16.bmp";//$NON-NLS-1$
	
	/**
	 * Descriptor id for the "lifeline actor" small icon
	 */
	public static final String DESC_LIFELINE_ACTOR_SMALL = "lifelineactor16.gif";//$NON-NLS-1$
	
	/**
	 * Descriptor id for the "local action" small icon
	 */
	public static final String DESC_LOCAL_ACTION_SMALL = "localaction16.gif";//$NON-NLS-1$
	
	/**
	 * Descriptor id for the "global action" small icon
	 */
	public static final String DESC_GLOBAL_ACTION_SMALL = "globalaction16.gif";//$NON-NLS-1$

	/**
	 * Created eagerly when the class loads, so getInstance never returns null; plugin lookup is
	 * deferred to getPlugin.
	 */
	private static final SequenceDiagramResourceMgr _instance = new SequenceDiagramResourceMgr();
	
	
	/** Returns the singleton instance of the SequenceDiagramResourceMgr. */
	public static SequenceDiagramResourceMgr getInstance() {
		return _instance;
	}
	
	/**
	 * Private constructor; use {@link #getInstance()}.
	 */
	private SequenceDiagramResourceMgr()
	{
		super();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.l10n.AbstractResourceManager#initializeResources()
	 */
	protected void initializeResources()
	{
		// Images are initialized before messages; both calls go to the superclass, which decides
		// when this runs.
		initializeImageResources();
		initializeMessageResources();
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.l10n.AbstractResourceManager
	 *      #getPlugin()
	 */
	protected Plugin getPlugin()
	{
		// Returns null if the plugin has not been constructed yet, since the plugin keeps its
		// first instance only.
		return SequenceDiagramPlugin
				.getInstance();
	}
	/**
	 * Gets the externalized string with the given <code>pKey</code>
	 * from the SequenceDiagramResourceMgr.
	 * 
	 * @param pKey
	 *        the resource key
	 * @return properly translated text.
	 */
	public static String getExternalizedString(String pKey)
	{
		// Goes through the shared instance, so lookups always use this plugin's resources
		// regardless of the caller.
		return getInstance().getString(pKey);
	}
}
