package com.ibm.xtools.uml.diagrams.communication.internal;

/**
 * This class holds basic debug options for uml Communication plug-in. The options can be used to
 * enable debugging information.
 */
public final class CommunicationDiagramDebugOptions {
	private CommunicationDiagramDebugOptions() {
	}

	/**
	 * Every option key is prefixed with the plug-in id, so loading this class needs the shared
	 * CommunicationPlugin instance to exist already.
	 */
	public static final String DEBUG = CommunicationPlugin.getPluginId()
		+ "/debug"; //$NON-NLS-1$

	public static final String EXCEPTIONS_CATCHING = DEBUG
		+ "/exceptions/catching"; //$NON-NLS-1$

	public static final String EXCEPTIONS_THROWING = DEBUG
		+ "/exceptions/throwing"; //$NON-NLS-1$

	public static final String METHODS_ENTERING = DEBUG
		+ "/methods/entering"; //$NON-NLS-1$

	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS-1$
}
