package com.ibm.xtools.transform.uml2.cpp.internal.core;

/**
 * Id's used for Tags' id's, CPPs, configuration objects, etc.
 */
public class CPPId {
	/**
	 * Shared empty value; template lookups in CPPIncludes return it instead of null when a
	 * template is missing.
	 */
	public static final String empty = ""; //$NON-NLS-1$

	// main transformer
	public static final String Id = "com.ibm.xtools.transform.uml2.cpp."; //$NON-NLS-1$
	/**
	 * The root code transform id; the groups below list the transforms and rules that hang off it.
	 */
	public static final String CPPCodeTransform = Id + "CPPCodeTransform"; //$NON-NLS-1$
	public static final String TransformSetupRule = Id + "CPPTransformSetupRule"; //$NON-NLS-1$

	// top level transforms attached to CPPCodeTransform
	public static final String ModelTransform = Id + "CPPModelTransform"; //$NON-NLS-1$
	/**
	 * Top-level transforms attached to the main code transform; each id must stay distinct from
	 * the extractors and rules sharing the prefix.
	 */
	public static final String ClassTransform = Id + "CPPClassTransform"; //$NON-NLS-1$
	public static final String PackageTransform = Id + "CPPPackageTransform"; //$NON-NLS-1$
	public static final String EnumerationTransform = Id + "CPPEnumerationTransform"; //$NON-NLS-1$
	public static final String EnumAttrTransform = Id + "CPPEnumAttributeTransform"; //$NON-NLS-1$
	public static final String EnumLiteralTransform = Id + "CPPEnumLiteralTransform"; //$NON-NLS-1$

	// lower level transforms attached to corresponding top level transforms
	public static final String GeneralizationTransform = Id + "CPPGeneralizationTransform"; //$NON-NLS-1$
	public static final String DependencyTransform = Id + "CPPDependencyTransform"; //$NON-NLS-1$
	public static final String AttributeTransform = Id + "CPPAttributeTransform"; //$NON-NLS-1$
	public static final String OperationTransform = Id + "CPPOperationTransform"; //$NON-NLS-1$
	public static final String ArgumentTransform = Id + "CPPArgumentTransform"; //$NON-NLS-1$
	public static final String ClassEnumTransform = Id + "CPPClassEnumerationTransform"; //$NON-NLS-1$
	public static final String ClassEnumAttrTransform = Id  + "CPPClassEnumerationAttributeTransform"; //$NON-NLS-1$

	// extractors
	public static final String PackageExtractor = Id  + "CPPPackageExtractor"; //$NON-NLS-1$
	public static final String ClassExtractor = Id  + "CPPClassExtractor"; //$NON-NLS-1$
	public static final String AttributeExtractor = Id  + "CPPAttributeExtractor"; //$NON-NLS-1$
	public static final String OperationExtractor = Id  + "CPPOperationExtractor"; //$NON-NLS-1$
	public static final String ArgumentExtractor = Id  + "CPPArgumentExtractor"; //$NON-NLS-1$
	public static final String NestedClassExtractor = Id  + "CPPNestedClassExtractor"; //$NON-NLS-1$
	public static final String GeneralizationExtractor = Id  + "CPPGeneralizationExtractor"; //$NON-NLS-1$
	public static final String DependencyExtractor = Id  + "CPPDependencyExtractor"; //$NON-NLS-1$
	public static final String EnumerationExtractor = Id  + "CPPEnumerationExtractor"; //$NON-NLS-1$
	public static final String NestedEnumExtractor = Id  + "CPPNestedEnumExtractor"; //$NON-NLS-1$
	public static final String EnumAttributeExtractor = Id  + "CPPEnumAttributeExtractor"; //$NON-NLS-1$
	public static final String EnumLiteralExtractor = Id  + "CPPEnumLiteralExtractor"; //$NON-NLS-1$
	
	// transform rules
	public static final String TopRule = Id  + "CPPTop"; //$NON-NLS-1$
	public static final String PackageRule = Id  + "CPPPackageRule"; //$NON-NLS-1$
	public static final String ContainerFinishRule = Id  + "CPPContainerFinishRule"; //$NON-NLS-1$
	public static final String ClassRule = Id  + "CPPClassRule"; //$NON-NLS-1$
	public static final String AttributeRule = Id  + "CPPAttributeRule"; //$NON-NLS-1$
	public static final String OperationRule = Id  + "CPPOperationRule"; //$NON-NLS-1$
	public static final String ArgumentRule = Id  + "CPPArgumentRule"; //$NON-NLS-1$
	public static final String GeneralizationRule = Id  + "CPPGeneralizationRule"; //$NON-NLS-1$
	public static final String DependencyRule = Id  + "CPPDependencyRule"; //$NON-NLS-1$
	public static final String EnumerationRule = Id  + "CPPEnumerationRule"; //$NON-NLS-1$
	public static final String NestedEnumerationRule = Id  + "CPPNestedEnumerationRule"; //$NON-NLS-1$
	public static final String EnumAttributeRule = Id  + "CPPEnumAttributeRule"; //$NON-NLS-1$
	public static final String EnumLiteralRule = Id  + "CPPEnumLiteralRule"; //$NON-NLS-1$
	
	// setup rules
	public static final String ClassifierSetupRule = Id + "CPPClassifierSetupRule"; //$NON-NLS-1$
	/**
	 * These three setup ids have no "CPP" in the suffix, unlike ClassifierSetupRule, so their full
	 * strings differ in form from the other rule ids.
	 */
	public static final String SetupRule = Id + "SetupRule"; //$NON-NLS-1$
	public static final String FinalizeRule = Id + "FinalizeRule"; //$NON-NLS-1$
	public static final String TopItemsRule = Id + "TopItemsRule"; //$NON-NLS-1$

	// parameters
	public static final String currentVisibility = Id + "visibility"; //$NON-NLS-1$
	
	public static final String parentsId = Id + "parents"; //$NON-NLS-1$
	public static final String includeId = Id + "include"; //$NON-NLS-1$
	public static final String staticDefsId = Id + "static_definitions"; //$NON-NLS-1$
	public static final String returnTypeId = Id + "return_type"; //$NON-NLS-1$
	public static final String namespaceId = Id + "namespace"; //$NON-NLS-1$
	public static final String vizFilesId = Id + "vizFiles"; //$NON-NLS-1$
	public static final String doVizDiagramsId = Id + "doVizDiagrams"; //$NON-NLS-1$
	/**
	 * FileChoice, affectedFiles and confirmedOverwrite are separate keys; confirmedFilesId holds
	 * the "confirmedOverwrite" string, not "confirmedFiles".
	 */
	public static final String fileChoiceId = Id + "FileChoice";//$NON-NLS-1$
	public static final String constructorId = Id + "ConstructorString"; //$NON-NLS-1$
	public static final String copyConstructorId = Id + "CopyConstructorString"; //$NON-NLS-1$
	public static final String assignmentId = Id + "AssignmentString"; //$NON-NLS-1$
	public static final String errorElementsId = Id + "MappingErrorElements"; //$NON-NLS-1$
	public static final String refreshEclipseId = Id + "RefreshEclipse"; //$NON-NLS-1$
	public static final String affectedFilesId = Id + "affectedFiles";//$NON-NLS-1$
	public static final String confirmedFilesId = Id + "confirmedOverwrite";//$NON-NLS-1$
	public static final String headerPrefixId = Id + "headerPrefixId"; //$NON-NLS-1$
	public static final String headerSuffixId = Id + "headerSuffixId"; //$NON-NLS-1$
	public static final String bodyPrefixId = Id + "bodyPrefixId"; //$NON-NLS-1$
	public static final String bodySuffixId = Id + "bodySuffixId"; //$NON-NLS-1$	
	public static final String operationBodyId = Id + "operationBodyId"; //$NON-NLS-1$
		
	//File By File
	public static final String FileTransform = Id  + "CPPFileTransform"; //$NON-NLS-1$
	public static final String FileClassExtractor = Id  + "CPPFileClassExtractor"; //$NON-NLS-1$
	public static final String FileClassTransform = Id  + "CPPFileClassTransform"; //$NON-NLS-1$
	public static final String FileClassRule = Id  + "CPPFileClassRule"; //$NON-NLS-1$
	
	public static final String FilePackageExtractor = Id  + "CPPFilePackageExtractor"; //$NON-NLS-1$
	public static final String FilePackageTransform = Id  + "CPPFilePackageTransform"; //$NON-NLS-1$
	public static final String FilePackageRule = Id  + "CPPFilePackageRule"; //$NON-NLS-1$

	public static final String FileEnumExtractor = Id  + "CPPFileEnumerationExtractor"; //$NON-NLS-1$
	public static final String FileEnumTransform = Id  + "CPPFileEnumerationTransform"; //$NON-NLS-1$
	public static final String FileEnumRule = Id  + "CPPFileEnumerationRule"; //$NON-NLS-1$

	public static final String FileModelRule = Id  + "CPPFileModelRule"; //$NON-NLS-1$
	
	//Resync stuff
	public static final String ImplementationExtractor = Id + "CPPImplementationExtractor"; //$NON-NLS-1$
	public static final String ImplementationTransform = Id + "CPPImplementationTransform"; //$NON-NLS-1$
	public static final String ImplementationRule = Id + "CPPImplementationRule"; //$NON-NLS-1$
	
	public static final String InterfaceExtractor = Id + "CPPInterfaceExtractor"; //$NON-NLS-1$
	
	public static final String CodeInterfaceExtractor = Id + "CPPCodeInterfaceExtractor"; //$NON-NLS-1$
	public static final String CodeInterfaceTransform = Id + "CPPCodeInterfaceTransform"; //$NON-NLS-1$	
	
	public static final String CollectInterfaceTransform = Id + "CPPCollectInterfaceTransform"; //$NON-NLS-1$	
	public static final String CollectInterfaceRule = Id + "CPPCollectInterfaceRule"; //$NON-NLS-1$	

	public static final String FileInterfaceExtractor = Id + "CPPFileInterfaceExtractor"; //$NON-NLS-1$		
	
	public static final String MappingInterfaceExtractor = Id + "CPPMappingInterfaceExtractor"; //$NON-NLS-1$	
	public static final String MappingInterfaceTransform = Id + "CPPMappingInterfaceTransform"; //$NON-NLS-1$	
	public static final String MappingInterfaceRule = Id + "CPPMappingInterfaceRule"; //$NON-NLS-1$	
	
	//Mapping
	public static final String MappingTransform = Id  + "MappingTransform"; //$NON-NLS-1$
	public static final String MappingClassExtractor = Id  + "MappingClassExtractor"; //$NON-NLS-1$
	public static final String MappingClassTransform = Id  + "MappingClassTransform"; //$NON-NLS-1$
	public static final String MappingClassRule = Id  + "MappingClassRule"; //$NON-NLS-1$

	public static final String MappingPackageExtractor = Id  + "MappingPackageExtractor"; //$NON-NLS-1$
	public static final String MappingPackageTransform = Id  + "MappingPackageTransform"; //$NON-NLS-1$
	public static final String MappingPackageRule = Id  + "MappingPackageRule"; //$NON-NLS-1$
	
	public static final String MappingEnumerationExtractor = Id  + "MappingEnumerationExtractor"; //$NON-NLS-1$
	public static final String MappingEnumerationTransform = Id  + "MappingEnumerationTransform"; //$NON-NLS-1$
	public static final String MappingEnumRule = Id  + "MappingEnumRule"; //$NON-NLS-1$
	
	//Preferences
	public static final String constructorPref =  Id + "constructorPref"; // Pref for Constructor //$NON-NLS-1$
	public static final String copyConstructorPref =  Id + "copyConstructorPref"; // Pref for Copy Constructor //$NON-NLS-1$
	public static final String destructorPref =  Id + "destructorPref"; // Pref for Destructor //$NON-NLS-1$
	public static final String assignmentPref =  Id + "assignmentPref"; // Pref for Assignment operator //$NON-NLS-1$
	public static final String prefacePref =  Id + "prefacePref"; // Pref for program preface //$NON-NLS-1$
	public static final String endingPref =  Id + "endingPref"; // Pref for program ending //$NON-NLS-1$
    public static final String updatePrefNumeric = Id + "updatePrefNumeric"; // Pref for update class data //$NON-NLS-1$
    public static final String targetTabID = Id + "targetTabID"; // Sequence viewer target tab //$NON-NLS-1$
    public static final String propertyTabID = Id + "propertyTabID"; // Primitive property setting tab //$NON-NLS-1$
    /**
     * This key has no NON-NLS marker, unlike its neighbours.
     */
    public static final String stdOperationsID = Id + "stdOperationsID";
    
	// Debug options
	public static final String DEBUG = uml2cppPlugin.getPluginId() + "/debug"; //$NON-NLS-1$
	public static final String EXCEPTIONS_CATCHING = DEBUG + "/exceptions/catching"; //$NON-NLS-1$
	public static final String EXCEPTIONS_THROWING = DEBUG + "/exceptions/throwing"; //$NON-NLS-1$
	
	// Map from morph context object to current (as of when it was added) path
	// for the source element
	public static final String Morph_Context_To_Path_Map = "Morph_Context_To_Path_Map"; //$NON-NLS-1$
}
