package com.ibm.xtools.comparemerge.msl.internal;

/**
 * Help context identifiers used by this plug-in.
 */
public interface IHelpContextIds {


	/** The id of the default Eclipse preferences help context (i.e., no topics available) */
	public static final String ECLIPSE_PREF_DEFAULT = "org.eclipse.ui.preference_dialog_context"; //$NON-NLS-1$
    
    /** The id of the help context for diagram cheat sheets provided by this plugin */
    public static final String DEFAULT_CS_HELP = "com.ibm.xtools.comparemerge.viz.help.default_cs_help"; //$NON-NLS-1$
	
}
