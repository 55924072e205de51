/*
 * Defines the EMF metadata contract for the structural-analysis model: namespace constants, a
 * singleton package instance, integer IDs for each classifier and feature, and accessors for the
 * matching metaobjects. Implementation classes such as ILocalBreakableImpl switch on these feature
 * IDs in their reflective eGet/eSet/eUnset/eIsSet methods. The feature IDs for a subclass keep the
 * positions of the features it inherits and add its own after them. Because of this, one set of
 * case labels covers both inherited and added attributes.
 */
package com.ibm.r2a.internal.rules.rsa.structuralanalysis;

import com.ibm.r2a.internal.rules.rsa.structuralanalysis.impl.StructuralanalysisPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

public interface StructuralanalysisPackage extends EPackage{
	
	String eNAME = "structuralanalysis";
	String eNS_URI = "http:///com/ibm/r2a/internal/rules/rsa/structuralanalysis.ecore";
	String eNS_PREFIX = "com.ibm.r2a.internal.rules.rsa.structuralanalysis";
	/**
	 * Assigned when the interface is first initialized, by calling the implementation's init().
	 * eStaticClass in ILocalBreakableImpl reads its metaclass through this field.
	 */
	StructuralanalysisPackage eINSTANCE = StructuralanalysisPackageImpl.init();
	/**
	 * Classifier IDs do not follow declaration order; for example, ITANGLE is 0 while
	 * ISTRUCTURAL_PATTERN is 3. Together with the data types they cover 0 to 11.
	 */
	int ISTRUCTURAL_PATTERN = 3;
	/**
	 * Feature IDs start at 0 within each class. The eleven pattern features from NAME to
	 * GRAPH_LEVEL sit at the same positions 0 to 10 in every pattern class below.
	 */
	int ISTRUCTURAL_PATTERN__NAME = 0;
	int ISTRUCTURAL_PATTERN__CATEGORY_PATH = 1;
	int ISTRUCTURAL_PATTERN__RESOURCE_TYPE = 2;
	int ISTRUCTURAL_PATTERN__XML_FILE_URL = 3;
	int ISTRUCTURAL_PATTERN__SUPPORTED_FILE_EXTENSIONS = 4;
	int ISTRUCTURAL_PATTERN__QUICK = 5;
	int ISTRUCTURAL_PATTERN__RESOURCE_FILTERS = 6;
	int ISTRUCTURAL_PATTERN__USER_DEFINED = 7;
	int ISTRUCTURAL_PATTERN__META_RULE = 8;
	int ISTRUCTURAL_PATTERN__SEVERITY = 9;
	int ISTRUCTURAL_PATTERN__GRAPH_LEVEL = 10;
	/**
	 * A FEATURE_COUNT is one past the last feature ID, and subclasses number their added features
	 * from it. For example, ILOCAL_BREAKABLE__DEPENDENCIES_THRESHOLD takes the value 11.
	 */
	int ISTRUCTURAL_PATTERN_FEATURE_COUNT = 11;
	int ITANGLE = 0;
	int ITANGLE__NAME = 0;
	int ITANGLE__CATEGORY_PATH = 1;
	int ITANGLE__RESOURCE_TYPE = 2;
	int ITANGLE__XML_FILE_URL = 3;
	int ITANGLE__SUPPORTED_FILE_EXTENSIONS = 4;
	int ITANGLE__QUICK = 5;
	int ITANGLE__RESOURCE_FILTERS = 6;
	int ITANGLE__USER_DEFINED = 7;
	int ITANGLE__META_RULE = 8;
	int ITANGLE__SEVERITY = 9;
	int ITANGLE__GRAPH_LEVEL = 10;
	int ITANGLE_FEATURE_COUNT = 11;
	int ISTRUCTURAL_MATCH = 4;
	/**
	 * Match classes share a separate numbering of five features, 0 to 4. ITANGLE_MATCH and
	 * ISINGLE_OBJECT_PATTERN_MATCH each add one feature at 5.
	 */
	int ISTRUCTURAL_MATCH__STATUS = 0;
	int ISTRUCTURAL_MATCH__RULE_NAME = 1;
	int ISTRUCTURAL_MATCH__MATCH_LINKS = 2;
	int ISTRUCTURAL_MATCH__GRAPH_LEVEL = 3;
	int ISTRUCTURAL_MATCH__MATCHING_GRAPH = 4;
	int ISTRUCTURAL_MATCH_FEATURE_COUNT = 5;
	int ITANGLE_MATCH = 1;
	int ITANGLE_MATCH__STATUS = 0;
	int ITANGLE_MATCH__RULE_NAME = 1;
	int ITANGLE_MATCH__MATCH_LINKS = 2;
	int ITANGLE_MATCH__GRAPH_LEVEL = 3;
	int ITANGLE_MATCH__MATCHING_GRAPH = 4;
	int ITANGLE_MATCH__CONNECTED_COMPONENT = 5;
	int ITANGLE_MATCH_FEATURE_COUNT = 6;
	int ISINGLE_OBJECT_PATTERN = 6;
	int ISINGLE_OBJECT_PATTERN__NAME = 0;
	int ISINGLE_OBJECT_PATTERN__CATEGORY_PATH = 1;
	int ISINGLE_OBJECT_PATTERN__RESOURCE_TYPE = 2;
	int ISINGLE_OBJECT_PATTERN__XML_FILE_URL = 3;
	int ISINGLE_OBJECT_PATTERN__SUPPORTED_FILE_EXTENSIONS = 4;
	int ISINGLE_OBJECT_PATTERN__QUICK = 5;
	int ISINGLE_OBJECT_PATTERN__RESOURCE_FILTERS = 6;
	int ISINGLE_OBJECT_PATTERN__USER_DEFINED = 7;
	int ISINGLE_OBJECT_PATTERN__META_RULE = 8;
	int ISINGLE_OBJECT_PATTERN__SEVERITY = 9;
	int ISINGLE_OBJECT_PATTERN__GRAPH_LEVEL = 10;
	int ISINGLE_OBJECT_PATTERN_FEATURE_COUNT = 11;
	int ILOCAL_BREAKABLE = 2;
	int ILOCAL_BREAKABLE__NAME = 0;
	int ILOCAL_BREAKABLE__CATEGORY_PATH = 1;
	int ILOCAL_BREAKABLE__RESOURCE_TYPE = 2;
	int ILOCAL_BREAKABLE__XML_FILE_URL = 3;
	int ILOCAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS = 4;
	int ILOCAL_BREAKABLE__QUICK = 5;
	int ILOCAL_BREAKABLE__RESOURCE_FILTERS = 6;
	int ILOCAL_BREAKABLE__USER_DEFINED = 7;
	int ILOCAL_BREAKABLE__META_RULE = 8;
	int ILOCAL_BREAKABLE__SEVERITY = 9;
	int ILOCAL_BREAKABLE__GRAPH_LEVEL = 10;
	/**
	 * Added after the eleven inherited pattern features, which raises the count to 12.
	 */
	int ILOCAL_BREAKABLE__DEPENDENCIES_THRESHOLD = 11;
	int ILOCAL_BREAKABLE_FEATURE_COUNT = 12;
	int ILOCAL_HUB = 5;
	int ILOCAL_HUB__NAME = 0;
	int ILOCAL_HUB__CATEGORY_PATH = 1;
	int ILOCAL_HUB__RESOURCE_TYPE = 2;
	int ILOCAL_HUB__XML_FILE_URL = 3;
	int ILOCAL_HUB__SUPPORTED_FILE_EXTENSIONS = 4;
	int ILOCAL_HUB__QUICK = 5;
	int ILOCAL_HUB__RESOURCE_FILTERS = 6;
	int ILOCAL_HUB__USER_DEFINED = 7;
	int ILOCAL_HUB__META_RULE = 8;
	int ILOCAL_HUB__SEVERITY = 9;
	int ILOCAL_HUB__GRAPH_LEVEL = 10;
	int ILOCAL_HUB__DEPENDENCIES_THRESHOLD = 11;
	/**
	 * The hub adds two thresholds, at 11 and 12, so its count is 13.
	 */
	int ILOCAL_HUB__DEPENDENTS_THRESHOLD = 12;
	int ILOCAL_HUB_FEATURE_COUNT = 13;
	int ISINGLE_OBJECT_PATTERN_MATCH = 7;
	int ISINGLE_OBJECT_PATTERN_MATCH__STATUS = 0;
	int ISINGLE_OBJECT_PATTERN_MATCH__RULE_NAME = 1;
	int ISINGLE_OBJECT_PATTERN_MATCH__MATCH_LINKS = 2;
	int ISINGLE_OBJECT_PATTERN_MATCH__GRAPH_LEVEL = 3;
	int ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_GRAPH = 4;
	int ISINGLE_OBJECT_PATTERN_MATCH__MATCHING_OBJECT = 5;
	int ISINGLE_OBJECT_PATTERN_MATCH_FEATURE_COUNT = 6;
	/**
	 * IDs 8 to 11 name data types rather than EClasses; they pair with the EDataType accessors
	 * below.
	 */
	int JAVA_STRING = 8;
	int ICONNECTED_COMPONENT = 9;
	int JAVA_OBJECT = 10;
	int IGRAPH = 11;
	
	/**
	 * Each accessor returns the metaobject for one of the IDs above. For example,
	 * ILocalBreakableImpl.eStaticClass returns getILocalBreakable().
	 */
	EClass getITangle();
	
	EClass getITangleMatch();
	
	EAttribute getITangleMatch_ConnectedComponent();
	
	EClass getILocalBreakable();
	
	EAttribute getILocalBreakable_DependenciesThreshold();
	
	EClass getIStructuralPattern();
	
	EAttribute getIStructuralPattern_GraphLevel();
	
	EClass getIStructuralMatch();
	
	EAttribute getIStructuralMatch_GraphLevel();
	
	EAttribute getIStructuralMatch_MatchingGraph();
	
	EClass getILocalHub();
	
	EAttribute getILocalHub_DependenciesThreshold();
	
	EAttribute getILocalHub_DependentsThreshold();
	
	EClass getISingleObjectPattern();
	
	EClass getISingleObjectPatternMatch();
	
	EAttribute getISingleObjectPatternMatch_MatchingObject();
	
	EDataType getJavaString();
	
	EDataType getIConnectedComponent();
	
	EDataType getJavaObject();
	
	EDataType getIGraph();
	
	/**
	 * Returns the factory that belongs with this package.
	 */
	StructuralanalysisFactory getStructuralanalysisFactory();
	
}
