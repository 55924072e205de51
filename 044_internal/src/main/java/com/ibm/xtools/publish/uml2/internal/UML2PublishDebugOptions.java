package com.ibm.xtools.publish.uml2.internal;

/**
 * Holds debug related constants for this plug-in
 * 
 */
final public class UML2PublishDebugOptions {

	/** debug */
	public static final String DEBUG = UML2PublishPlugin.getPluginId() + "/debug"; //$NON-NLS$ 

	/** debug/exceptions/catching */
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS$ 

	/** debug/exceptions/throwing */
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS$ 

	/** debug/methods/entering */
	public static final String METHODS_ENTERING = DEBUG + "/methods/entering"; //$NON-NLS$ 

	/** debug/methods/exiting */
	public static final String METHODS_EXITING = DEBUG + "/methods/exiting"; //$NON-NLS$ 

	/** debug/intermediate_xml */
	public static final String INTERMEDIATE_XML = DEBUG + "/intermediate_xml"; //$NON-NLS$ 

	/** debug/element/traversal */
	public static final String ELEMENT_TRAVERSAL = DEBUG + "/element/traversal"; //$NON-NLS$ 

	/** prevent from being instantiated */
	private UML2PublishDebugOptions() {
		// empty
	}
}
