package com.ibm.xtools.transform.uml2.java;

/**
 * Constants for the UML2 Map Transformation
 */
public interface IUML2Map {

	/**
	 * Ids in this interface are all built on this prefix, which differs from the IUML2Java and
	 * IUML2Impl prefixes. Equal short names such as "RootExtractor" therefore stay distinct.
	 */
	public static String prefix = "com.ibm.xtools.transform.uml2.map.internal."; //$NON-NLS-1$	
	
	// The single transformation for this plugin
	public static String TRANSFORM_ID = prefix + "UML2MapTransform"; //$NON-NLS-1$

	/**
	 * Identifiers for transformations
	 */
	public static interface TransformId {
		/**
		 * Transform ids carry a "Map" infix, for example "MapRootTransform", while the extractor
		 * ids below do not.
		 */
		public static String ROOT				= prefix + "MapRootTransform"; //$NON-NLS-1$
		public static String MODEL				= prefix + "MapModelTransform"; //$NON-NLS-1$
		public static String PACKAGE			= prefix + "MapPackageTransform"; //$NON-NLS-1$
		public static String CLASS				= prefix + "MapClassTransform"; //$NON-NLS-1$
		public static String INTERFACE			= prefix + "MapInterfaceTransform"; //$NON-NLS-1$
		public static String ENUMERATION		= prefix + "MapEnumerationTransform"; //$NON-NLS-1$
	}
	
	/**
	 * Identifiers for extractors
	 */
	public static interface ExtractorId {
		/**
		 * Extractor ids. There is no MODEL extractor here, only root, package, class, interface
		 * and enumeration.
		 */
		public static String ROOT				= prefix + "RootExtractor"; //$NON-NLS-1$
		public static String PACKAGE			= prefix + "PackageExtractor"; //$NON-NLS-1$
		public static String CLASS				= prefix + "ClassExtractor"; //$NON-NLS-1$
		public static String INTERFACE			= prefix + "InterfaceExtractor"; //$NON-NLS-1$
		public static String ENUMERATION		= prefix + "EnumerationExtractor"; //$NON-NLS-1$
	}
	
	/**
	 * Identifiers for rules
	 */
	public static interface RuleId {
		/**
		 * The INITIALIZE_TEAM and FINALIZE rules, together with INITIALIZE, have no matching
		 * transform id in this interface.
		 */
		public static String INITIALIZE				= prefix + "InitializeMapRule"; //$NON-NLS-1$
		public static String MODEL					= prefix + "MapModelRule"; //$NON-NLS-1$
		public static String PACKAGE				= prefix + "MapPackageRule"; //$NON-NLS-1$
		public static String CLASS					= prefix + "MapClassRule"; //$NON-NLS-1$
		public static String INTERFACE				= prefix + "MapInterfaceRule"; //$NON-NLS-1$
		public static String ENUMERATION			= prefix + "MapEnumerationRule"; //$NON-NLS-1$
		public static String INITIALIZE_TEAM		= prefix + "InitializeMapTeamRule"; //$NON-NLS-1$
		public static String FINALIZE				= prefix + "FinalizeMapRule"; //$NON-NLS-1$
	}
}
