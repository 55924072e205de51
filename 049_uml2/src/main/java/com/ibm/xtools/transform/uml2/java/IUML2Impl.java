package com.ibm.xtools.transform.uml2.java;

/**
 * Constants for the UML2 Implementation Transformation
 */
public interface IUML2Impl {

	/**
	 * Interface fields are implicitly static and final, so these values are compile-time constants
	 * that get inlined into the classes that use them.
	 */
	public static String HIERARCHY 	= "hierarchy"; //$NON-NLS-1$
	/**
	 * Every identifier below is built by appending a short name to this prefix. Changing the
	 * prefix changes every transform, extractor and rule id at once.
	 */
	public static String prefix 	= "com.ibm.xtools.transform.uml2.impl.internal."; //$NON-NLS-1$
	
	// The single transformation for this plugin
	public static String TRANSFORM_ID = prefix + "AddRequiredMethodsTransform"; //$NON-NLS-1$

	/**
	 * Identifiers for transformations
	 */
	public static interface TransformId {
		/**
		 * These ids use this plugin's own prefix. They can therefore never collide with the same
		 * short names under the Java or Map prefixes, for example "MapClassTransform" in IUML2Map.
		 */
		public static String CLASS			= prefix + "MapClassTransform"; //$NON-NLS-1$
		public static String INTERFACE		= prefix + "MapInterfaceTransform"; //$NON-NLS-1$
		public static String OPERATION		= prefix + "OperationExtractor"; //$NON-NLS-1$
		public static String PARAMETER		= prefix + "ParameterTransform"; //$NON-NLS-1$
	}
	
	/**
	 * Identifiers for extractors
	 */
	public static interface ExtractorId {
		public static String SUPER_CLASS	= prefix + "SuperClassExtractor"; //$NON-NLS-1$
		public static String SUPER_INTERFACE = prefix + "SuperInterfaceExtractor"; //$NON-NLS-1$
		public static String IMPLEMENTATION	= prefix + "ImplementationExtractor"; //$NON-NLS-1$
		/**
		 * The operation extractor id ends in "OperationTransform", while TransformId.OPERATION
		 * ends in "OperationExtractor". Look up each id by its constant, never by its text.
		 */
		public static String OPERATION		= prefix + "OperationTransform"; //$NON-NLS-1$
		public static String PARAMETER		= prefix + "ParameterExtractor"; //$NON-NLS-1$
	}
	
	/**
	 * Identifiers for rules
	 */
	public static interface RuleId {
		/**
		 * Rule ids are plain strings, and two rules with equal text would share an id. Keep each
		 * suffix distinct within this interface.
		 */
		public static String INITIALIZE					= prefix + "InitializeRule"; //$NON-NLS-1$
		public static String CLASS						= prefix + "ClassRule"; //$NON-NLS-1$
		public static String INTERFACE					= prefix + "InterfaceRule"; //$NON-NLS-1$
		public static String OPERATION					= prefix + "OperationRule"; //$NON-NLS-1$
		public static String PARAMETER					= prefix + "ParameterRule"; //$NON-NLS-1$
		public static String ADD_REQUIRED_METHODS 		= prefix + "AddRequiredMethodsRule"; //$NON-NLS-1$
	}
}
