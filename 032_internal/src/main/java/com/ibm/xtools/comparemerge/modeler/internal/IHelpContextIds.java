package com.ibm.xtools.comparemerge.modeler.internal;

/**
 * The Interface IHelpContextIds provides the help context IDs for the compare
 * and merge modeler.
 * 
 */
public interface IHelpContextIds {

	/**
	 * ID for Default CS help
	 */
	public static final String DEFAULT_CS_HELP = "com.ibm.xtools.comparemerge.modeler.help.default_cs_help"; //$NON-NLS-1$

	/**
	 * ID for the Eclipse preference dialog help context
	 */
	public static final String ECLIPSE_PREF_DEFAULT = "org.eclipse.ui.preference_dialog_context"; //$NON-NLS-1$

}
