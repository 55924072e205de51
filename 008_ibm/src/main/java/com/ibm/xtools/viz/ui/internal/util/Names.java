package com.ibm.xtools.viz.ui.internal.util;

import com.ibm.xtools.common.core.internal.util.PropertiesConfigurationManager;

/**
 * File extensions used by the visualizer, read from the plug-in configuration
 */
public class Names
{

	/**
	 * These values are read once, when the class is first loaded, so a later change to the plug-in
	 * configuration is not seen until restart.
	 */
	public static final String EXTENSION_LETTERS = PropertiesConfigurationManager.getString(
		"com.ibm.xtools.viz.ui", "DIAGRAM_EXT"); //$NON-NLS-1$ //$NON-NLS-2$
		
	/**
	 * Topic files use their own extension key, separate from the diagram extension above.
	 */
	public static final String TOPIC_EXTENSION_LETTERS = PropertiesConfigurationManager.getString(
			"com.ibm.xtools.viz.ui", "TOPIC_EXT"); //$NON-NLS-1$ //$NON-NLS-2$

	public static final String BROWSE_EXTENSION_LETTERS = PropertiesConfigurationManager.getString(
		"com.ibm.xtools.viz.ui", "BROWSE_EXT"); //$NON-NLS-1$ //$NON-NLS-2$

	/**
	 * The IEX and IFX diagram extensions are separate configuration keys from the plain diagram
	 * extension.
	 */
	public final static String IEX_EXTENSION_LETTERS =
		PropertiesConfigurationManager.getString("com.ibm.xtools.viz.ui", "IEX_DIAGRAM_EXT"); //$NON-NLS-1$ //$NON-NLS-2$

	public final static String IFX_EXTENSION_LETTERS =
		PropertiesConfigurationManager.getString("com.ibm.xtools.viz.ui", "IFX_DIAGRAM_EXT"); //$NON-NLS-1$ //$NON-NLS-2$
}
