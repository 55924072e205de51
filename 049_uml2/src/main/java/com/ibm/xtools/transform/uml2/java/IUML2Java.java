/*
 * Declares the string identifiers that tie together the parts of the UML2-to-Java transformation.
 * These are context keys, the top-level transform id, and the ids of transforms, extractors, rules
 * and properties, grouped in nested interfaces. Apart from the four context keys and the
 * file-removal property, every id is prefix followed by a simple name. Interface fields are
 * implicitly public static final, and these are built only from literals, so each is a
 * compile-time constant that the compiler copies into referencing classes. Changing a value
 * therefore means recompiling those classes too.
 */
package com.ibm.xtools.transform.uml2.java;

/**
 * Constants for the UML2 Java Transformation
 */
public interface IUML2Java {

	/**
	 * These four context keys carry no prefix, so the bare word is the whole key and must not
	 * collide with other keys used alongside it.
	 */
	public static String SOURCE_ROOT 	= "sourceRoot"; //$NON-NLS-1$
	public static String TYPE_MAP 		= "typeMap"; //$NON-NLS-1$
	public static String UNIT_PROXY 	= "unitProxy"; //$NON-NLS-1$
	public static String IMPORT_LIST 	= "importList"; //$NON-NLS-1$
	/**
	 * Namespace for every prefixed id below. For example, TransformId.ROOT becomes
	 * com.ibm.xtools.transform.uml2.java.internal.RootTransform.
	 */
	public static String prefix 		= "com.ibm.xtools.transform.uml2.java.internal."; //$NON-NLS-1$
	
	// The single transformation for this plugin
	public static String TRANSFORM_ID = prefix + "UML2JavaTransform"; //$NON-NLS-1$

	/**
	 * Identifiers for transformations
	 */
	public static interface TransformId {
		/**
		 * Transform ids. Several share a simple name with an extractor or rule, but the suffix
		 * after prefix keeps each full string distinct within this group.
		 */
		public static String ROOT				= prefix + "RootTransform"; //$NON-NLS-1$
		public static String MODEL				= prefix + "ModelTransform"; //$NON-NLS-1$
		public static String PACKAGE			= prefix + "PackageTransform"; //$NON-NLS-1$
		public static String CLASS				= prefix + "ClassTransform"; //$NON-NLS-1$
		public static String VIZCLASS			= prefix + "VizClassTransform"; //$NON-NLS-1$
		public static String ENUMERATION		= prefix + "EnumerationTransform"; //$NON-NLS-1$
		public static String ENUMERATION_LITERAL= prefix + "EnumerationLiteralTransform"; //$NON-NLS-1$
		public static String INTERACTION		= prefix + "InteractionTransform"; //$NON-NLS-1$
		public static String INTERFACE			= prefix + "InterfaceTransform"; //$NON-NLS-1$
		public static String GENERALIZATION		= prefix + "GeneralizationTransform"; //$NON-NLS-1$
		public static String IMPLEMENTATION		= prefix + "ImplementationTransform"; //$NON-NLS-1$
		public static String PROPERTY			= prefix + "PropertyTransform"; //$NON-NLS-1$
		public static String OPERATION			= prefix + "OperationExtractor"; //$NON-NLS-1$
		public static String PARAMETER			= prefix + "ParameterTransform"; //$NON-NLS-1$
		public static String REALIZATION		= prefix + "RealizationTransform"; //$NON-NLS-1$
		public static String TEAM				= prefix + "InitializeTeamTransform"; //$NON-NLS-1$
	}
	
	/**
	 * Identifiers for extractors
	 */
	public static interface ExtractorId {
		/**
		 * Extractor ids. The string value, not the field name, is the identifier: VIZCLASS here
		 * ends in VizShortcutExtractor rather than mirroring its field name.
		 */
		public static String ROOT				= prefix + "RootExtractor"; //$NON-NLS-1$
		public static String MODEL				= prefix + "ModelExtractor"; //$NON-NLS-1$
		public static String PACKAGE			= prefix + "PackageExtractor"; //$NON-NLS-1$
		public static String CLASS				= prefix + "ClassExtractor"; //$NON-NLS-1$
		public static String VIZCLASS			= prefix + "VizShortcutExtractor"; //$NON-NLS-1$
		public static String ENUMERATION		= prefix + "EnumerationExtractor"; //$NON-NLS-1$
		public static String ENUMERATION_LITERAL= prefix + "EnumerationLiteralExtractor"; //$NON-NLS-1$
		public static String INTERFACE			= prefix + "InterfaceExtractor"; //$NON-NLS-1$
		public static String GENERALIZATION		= prefix + "GeneralizationExtractor"; //$NON-NLS-1$
		public static String INTERACTION		= prefix + "InteractionTransform"; //$NON-NLS-1$
		public static String IMPLEMENTATION		= prefix + "ImplementationExtractor"; //$NON-NLS-1$
		public static String PROPERTY			= prefix + "PropertyExtractor"; //$NON-NLS-1$
		public static String OPERATION			= prefix + "OperationTransform"; //$NON-NLS-1$
		public static String PARAMETER			= prefix + "ParameterExtractor"; //$NON-NLS-1$
		public static String REALIZATION		= prefix + "RealizationExtractor"; //$NON-NLS-1$
	}
	
	/**
	 * Identifiers for rules
	 */
	public static interface RuleId {
		/**
		 * Rule ids. This group also holds rules with no matching transform or extractor id, such
		 * as GETTER, SETTER, CONSTRUCTOR, OPERATION_BODY and GENERATE.
		 */
		public static String INITIALIZE				= prefix + "InitializeRule"; //$NON-NLS-1$
		public static String MODEL					= prefix + "ModelRule"; //$NON-NLS-1$
		public static String PACKAGE				= prefix + "PackageRule"; //$NON-NLS-1$
		public static String CLASS					= prefix + "ClassRule"; //$NON-NLS-1$
		public static String VIZCLASS				= prefix + "VizClassRule"; //$NON-NLS-1$
		public static String ENUMERATION			= prefix + "EnumerationRule"; //$NON-NLS-1$
		public static String ENUMERATION_LITERAL	= prefix + "EnumerationLiteralRule"; //$NON-NLS-1$
		public static String INTERFACE				= prefix + "InterfaceRule"; //$NON-NLS-1$
		public static String GENERALIZATION			= prefix + "GeneralizationRule"; //$NON-NLS-1$
		public static String IMPLEMENTATION			= prefix + "ImplementationRule"; //$NON-NLS-1$
		public static String PROPERTY				= prefix + "PropertyRule"; //$NON-NLS-1$
		public static String GETTER					= prefix + "GetterRule"; //$NON-NLS-1$
		public static String SETTER					= prefix + "SetterRule"; //$NON-NLS-1$
		public static String OPERATION				= prefix + "OperationRule"; //$NON-NLS-1$
		public static String CONSTRUCTOR			= prefix + "ConstructorRule"; //$NON-NLS-1$
		public static String OPERATION_BODY			= prefix + "OperationBodyRule"; //$NON-NLS-1$
		public static String JAVA_OPERATION			= prefix + "JavaOperationRule"; //$NON-NLS-1$
		public static String PARAMETER				= prefix + "ParameterRule"; //$NON-NLS-1$
		public static String REALIZATION			= prefix + "RealizationRule"; //$NON-NLS-1$
		public static String INITIALIZE_TEAM		= prefix + "InitializeTeamRule"; //$NON-NLS-1$
		public static String TEAM					= prefix + "TeamRule"; //$NON-NLS-1$
		public static String GENERATE				= prefix + "GenerateRule"; //$NON-NLS-1$
	}

	/**
	 * Identifiers for transformation property names
	 */
	public static interface PropertyId {
		/**
		 * Property names for the four UML collection kinds. Each is prefix plus the kind name, for
		 * example com.ibm.xtools.transform.uml2.java.internal.Bag.
		 */
		public static String BAG				= prefix + "Bag"; //$NON-NLS-1$
		public static String ORDERED_SET		= prefix + "OrderedSet"; //$NON-NLS-1$
		public static String SEQUENCE			= prefix + "Sequence"; //$NON-NLS-1$
		public static String SET				= prefix + "Set"; //$NON-NLS-1$
		/**
		 * Property name for the accessor option, built from prefix the same way as the collection
		 * kinds above.
		 */
		public static String GENERATE_ACCESSORS	= prefix + "GenerateAccessors"; //$NON-NLS-1$
		/**
		 * Unlike the other ids, this value is written out in full without prefix. It lives in the
		 * public package namespace and stays the same if prefix is edited.
		 */
		public static String REMOVE_GENERATED_FILES = "com.ibm.xtools.transform.uml2.java.FileDeleteChoice"; //$NON-NLS-1$
	}
}
