/*
 * Declares the EMF package metadata for the architectural discovery rule model as integer
 * constants and accessor methods. Each rule or match type gets a classifier ID, and each of its
 * structural features gets a feature ID counted from zero within that type, followed by a
 * FEATURE_COUNT. The accessor methods return the EClass, EAttribute and EDataType objects that
 * describe those types at runtime. eINSTANCE and the factory accessor link this metadata to the
 * object factory.
 */
package com.ibm.r2a.internal.rules.architecturaldiscovery;

import com.ibm.r2a.internal.rules.architecturaldiscovery.impl.ArchitecturaldiscoveryPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;

public interface ArchitecturaldiscoveryPackage extends EPackage {
    String eNAME = "architecturaldiscovery";
    /**
     * The name, namespace URI and prefix are compile-time constants, so reading them does not
     * initialize the interface and does not trigger creation of eINSTANCE.
     */
    String eNS_URI = "http:///com/ibm/r2a/internal/rules/architecturaldiscovery.ecore";
    String eNS_PREFIX = "com.ibm.r2a.internal.rules.architecturaldiscovery";

    /**
     * Set from the implementation's static init() when the interface is first initialized; reading
     * this non-constant field is what triggers that, unlike reading the int constants below.
     */
    ArchitecturaldiscoveryPackage eINSTANCE = ArchitecturaldiscoveryPackageImpl.init();

    /**
     * Classifier IDs are unique across the package: the eighteen EClasses take 0 through 17, one
     * for each create method in the factory.
     */
    int IINHERITANCE_TREE = 0;
    /**
     * Every rule type in this file numbers the same eleven leading features in the same order,
     * NAME at 0 through GRAPH_LEVEL at 10, so an index such as SEVERITY = 9 names the same
     * position in each of them.
     */
    int IINHERITANCE_TREE__NAME = 0;
    int IINHERITANCE_TREE__CATEGORY_PATH = 1;
    int IINHERITANCE_TREE__RESOURCE_TYPE = 2;
    int IINHERITANCE_TREE__XML_FILE_URL = 3;
    int IINHERITANCE_TREE__SUPPORTED_FILE_EXTENSIONS = 4;
    int IINHERITANCE_TREE__QUICK = 5;
    int IINHERITANCE_TREE__RESOURCE_FILTERS = 6;
    int IINHERITANCE_TREE__USER_DEFINED = 7;
    int IINHERITANCE_TREE__META_RULE = 8;
    int IINHERITANCE_TREE__SEVERITY = 9;
    int IINHERITANCE_TREE__GRAPH_LEVEL = 10;
    /**
     * Type-specific features start at 11, right after the shared block; MAXIMUM_DEPTH takes 11
     * here, which is why this type's count is 12 rather than 11.
     */
    int IINHERITANCE_TREE__MAXIMUM_DEPTH = 11;
    /**
     * In every type here FEATURE_COUNT equals the highest feature ID plus one, so adding a feature
     * means giving it the next ID and raising this count to match.
     */
    int IINHERITANCE_TREE_FEATURE_COUNT = 12;
    int IABSTRACTION = 1;
    int IABSTRACTION__NAME = 0;
    int IABSTRACTION__CATEGORY_PATH = 1;
    int IABSTRACTION__RESOURCE_TYPE = 2;
    int IABSTRACTION__XML_FILE_URL = 3;
    int IABSTRACTION__SUPPORTED_FILE_EXTENSIONS = 4;
    int IABSTRACTION__QUICK = 5;
    int IABSTRACTION__RESOURCE_FILTERS = 6;
    int IABSTRACTION__USER_DEFINED = 7;
    int IABSTRACTION__META_RULE = 8;
    int IABSTRACTION__SEVERITY = 9;
    int IABSTRACTION__GRAPH_LEVEL = 10;
    /**
     * Types with only the shared block end at GRAPH_LEVEL = 10, so their count is 10 + 1 = 11.
     */
    int IABSTRACTION_FEATURE_COUNT = 11;
    int ISINGLETON = 2;
    int ISINGLETON__NAME = 0;
    int ISINGLETON__CATEGORY_PATH = 1;
    int ISINGLETON__RESOURCE_TYPE = 2;
    int ISINGLETON__XML_FILE_URL = 3;
    int ISINGLETON__SUPPORTED_FILE_EXTENSIONS = 4;
    int ISINGLETON__QUICK = 5;
    int ISINGLETON__RESOURCE_FILTERS = 6;
    int ISINGLETON__USER_DEFINED = 7;
    int ISINGLETON__META_RULE = 8;
    int ISINGLETON__SEVERITY = 9;
    int ISINGLETON__GRAPH_LEVEL = 10;
    int ISINGLETON_FEATURE_COUNT = 11;
    int IMARKER_INTERFACE = 3;
    int IMARKER_INTERFACE__NAME = 0;
    int IMARKER_INTERFACE__CATEGORY_PATH = 1;
    int IMARKER_INTERFACE__RESOURCE_TYPE = 2;
    int IMARKER_INTERFACE__XML_FILE_URL = 3;
    int IMARKER_INTERFACE__SUPPORTED_FILE_EXTENSIONS = 4;
    int IMARKER_INTERFACE__QUICK = 5;
    int IMARKER_INTERFACE__RESOURCE_FILTERS = 6;
    int IMARKER_INTERFACE__USER_DEFINED = 7;
    int IMARKER_INTERFACE__META_RULE = 8;
    int IMARKER_INTERFACE__SEVERITY = 9;
    int IMARKER_INTERFACE__GRAPH_LEVEL = 10;
    int IMARKER_INTERFACE_FEATURE_COUNT = 11;
    int IJAVA_PACKAGE = 4;
    int IJAVA_PACKAGE__NAME = 0;
    int IJAVA_PACKAGE__CATEGORY_PATH = 1;
    int IJAVA_PACKAGE__RESOURCE_TYPE = 2;
    int IJAVA_PACKAGE__XML_FILE_URL = 3;
    int IJAVA_PACKAGE__SUPPORTED_FILE_EXTENSIONS = 4;
    int IJAVA_PACKAGE__QUICK = 5;
    int IJAVA_PACKAGE__RESOURCE_FILTERS = 6;
    int IJAVA_PACKAGE__USER_DEFINED = 7;
    int IJAVA_PACKAGE__META_RULE = 8;
    int IJAVA_PACKAGE__SEVERITY = 9;
    int IJAVA_PACKAGE__GRAPH_LEVEL = 10;
    int IJAVA_PACKAGE_FEATURE_COUNT = 11;
    int IUTILITY_CLASS = 5;
    int IUTILITY_CLASS__NAME = 0;
    int IUTILITY_CLASS__CATEGORY_PATH = 1;
    int IUTILITY_CLASS__RESOURCE_TYPE = 2;
    int IUTILITY_CLASS__XML_FILE_URL = 3;
    int IUTILITY_CLASS__SUPPORTED_FILE_EXTENSIONS = 4;
    int IUTILITY_CLASS__QUICK = 5;
    int IUTILITY_CLASS__RESOURCE_FILTERS = 6;
    int IUTILITY_CLASS__USER_DEFINED = 7;
    int IUTILITY_CLASS__META_RULE = 8;
    int IUTILITY_CLASS__SEVERITY = 9;
    int IUTILITY_CLASS__GRAPH_LEVEL = 10;
    int IUTILITY_CLASS_FEATURE_COUNT = 11;
    int IDECORATOR = 6;
    int IDECORATOR__NAME = 0;
    int IDECORATOR__CATEGORY_PATH = 1;
    int IDECORATOR__RESOURCE_TYPE = 2;
    int IDECORATOR__XML_FILE_URL = 3;
    int IDECORATOR__SUPPORTED_FILE_EXTENSIONS = 4;
    int IDECORATOR__QUICK = 5;
    int IDECORATOR__RESOURCE_FILTERS = 6;
    int IDECORATOR__USER_DEFINED = 7;
    int IDECORATOR__META_RULE = 8;
    int IDECORATOR__SEVERITY = 9;
    int IDECORATOR__GRAPH_LEVEL = 10;
    int IDECORATOR_FEATURE_COUNT = 11;
    int IFACTORY_METHOD = 7;
    int IFACTORY_METHOD__NAME = 0;
    int IFACTORY_METHOD__CATEGORY_PATH = 1;
    int IFACTORY_METHOD__RESOURCE_TYPE = 2;
    int IFACTORY_METHOD__XML_FILE_URL = 3;
    int IFACTORY_METHOD__SUPPORTED_FILE_EXTENSIONS = 4;
    int IFACTORY_METHOD__QUICK = 5;
    int IFACTORY_METHOD__RESOURCE_FILTERS = 6;
    int IFACTORY_METHOD__USER_DEFINED = 7;
    int IFACTORY_METHOD__META_RULE = 8;
    int IFACTORY_METHOD__SEVERITY = 9;
    int IFACTORY_METHOD__GRAPH_LEVEL = 10;
    int IFACTORY_METHOD_FEATURE_COUNT = 11;
    int IOBSERVER_OBSERVABLE = 8;
    int IOBSERVER_OBSERVABLE__NAME = 0;
    int IOBSERVER_OBSERVABLE__CATEGORY_PATH = 1;
    int IOBSERVER_OBSERVABLE__RESOURCE_TYPE = 2;
    int IOBSERVER_OBSERVABLE__XML_FILE_URL = 3;
    int IOBSERVER_OBSERVABLE__SUPPORTED_FILE_EXTENSIONS = 4;
    int IOBSERVER_OBSERVABLE__QUICK = 5;
    int IOBSERVER_OBSERVABLE__RESOURCE_FILTERS = 6;
    int IOBSERVER_OBSERVABLE__USER_DEFINED = 7;
    int IOBSERVER_OBSERVABLE__META_RULE = 8;
    int IOBSERVER_OBSERVABLE__SEVERITY = 9;
    int IOBSERVER_OBSERVABLE__GRAPH_LEVEL = 10;
    /**
     * Observer/observable and visitor rules each add one feature, METHOD_PREFIXES at 11, and each
     * has its own attribute accessor further down.
     */
    int IOBSERVER_OBSERVABLE__METHOD_PREFIXES = 11;
    int IOBSERVER_OBSERVABLE_FEATURE_COUNT = 12;
    int IVISITOR = 9;
    int IVISITOR__NAME = 0;
    int IVISITOR__CATEGORY_PATH = 1;
    int IVISITOR__RESOURCE_TYPE = 2;
    int IVISITOR__XML_FILE_URL = 3;
    int IVISITOR__SUPPORTED_FILE_EXTENSIONS = 4;
    int IVISITOR__QUICK = 5;
    int IVISITOR__RESOURCE_FILTERS = 6;
    int IVISITOR__USER_DEFINED = 7;
    int IVISITOR__META_RULE = 8;
    int IVISITOR__SEVERITY = 9;
    int IVISITOR__GRAPH_LEVEL = 10;
    int IVISITOR__METHOD_PREFIXES = 11;
    int IVISITOR_FEATURE_COUNT = 12;
    /**
     * Match types use a separate, shorter layout of five features, STATUS at 0 through
     * MATCHING_GRAPH at 4; GRAPH_LEVEL sits at 3 here rather than 10, so rule-type feature IDs do
     * not carry over to matches.
     */
    int IDECORATOR_MATCH = 10;
    int IDECORATOR_MATCH__STATUS = 0;
    int IDECORATOR_MATCH__RULE_NAME = 1;
    int IDECORATOR_MATCH__MATCH_LINKS = 2;
    int IDECORATOR_MATCH__GRAPH_LEVEL = 3;
    int IDECORATOR_MATCH__MATCHING_GRAPH = 4;
    int IDECORATOR_MATCH_FEATURE_COUNT = 5;
    int IFACTORY_METHOD_MATCH = 11;
    int IFACTORY_METHOD_MATCH__STATUS = 0;
    int IFACTORY_METHOD_MATCH__RULE_NAME = 1;
    int IFACTORY_METHOD_MATCH__MATCH_LINKS = 2;
    int IFACTORY_METHOD_MATCH__GRAPH_LEVEL = 3;
    int IFACTORY_METHOD_MATCH__MATCHING_GRAPH = 4;
    int IFACTORY_METHOD_MATCH_FEATURE_COUNT = 5;
    int IVISITOR_MATCH = 12;
    int IVISITOR_MATCH__STATUS = 0;
    int IVISITOR_MATCH__RULE_NAME = 1;
    int IVISITOR_MATCH__MATCH_LINKS = 2;
    int IVISITOR_MATCH__GRAPH_LEVEL = 3;
    int IVISITOR_MATCH__MATCHING_GRAPH = 4;
    int IVISITOR_MATCH_FEATURE_COUNT = 5;
    int IOBSERVER_OBSERVABLE_MATCH = 13;
    int IOBSERVER_OBSERVABLE_MATCH__STATUS = 0;
    int IOBSERVER_OBSERVABLE_MATCH__RULE_NAME = 1;
    int IOBSERVER_OBSERVABLE_MATCH__MATCH_LINKS = 2;
    int IOBSERVER_OBSERVABLE_MATCH__GRAPH_LEVEL = 3;
    int IOBSERVER_OBSERVABLE_MATCH__MATCHING_GRAPH = 4;
    int IOBSERVER_OBSERVABLE_MATCH_FEATURE_COUNT = 5;
    int IGLOBAL_BUTTERFLY = 14;
    int IGLOBAL_BUTTERFLY__NAME = 0;
    int IGLOBAL_BUTTERFLY__CATEGORY_PATH = 1;
    int IGLOBAL_BUTTERFLY__RESOURCE_TYPE = 2;
    int IGLOBAL_BUTTERFLY__XML_FILE_URL = 3;
    int IGLOBAL_BUTTERFLY__SUPPORTED_FILE_EXTENSIONS = 4;
    int IGLOBAL_BUTTERFLY__QUICK = 5;
    int IGLOBAL_BUTTERFLY__RESOURCE_FILTERS = 6;
    int IGLOBAL_BUTTERFLY__USER_DEFINED = 7;
    int IGLOBAL_BUTTERFLY__META_RULE = 8;
    int IGLOBAL_BUTTERFLY__SEVERITY = 9;
    int IGLOBAL_BUTTERFLY__GRAPH_LEVEL = 10;
    /**
     * The global butterfly adds a percent dependents threshold at 11, the global breakable adds a
     * percent dependencies threshold at the same position, and the global hub below carries both.
     */
    int IGLOBAL_BUTTERFLY__PERCENT_DEPENDENTS_THRESHOLD = 11;
    int IGLOBAL_BUTTERFLY_FEATURE_COUNT = 12;
    int IGLOBAL_HUB = 15;
    int IGLOBAL_HUB__NAME = 0;
    int IGLOBAL_HUB__CATEGORY_PATH = 1;
    int IGLOBAL_HUB__RESOURCE_TYPE = 2;
    int IGLOBAL_HUB__XML_FILE_URL = 3;
    int IGLOBAL_HUB__SUPPORTED_FILE_EXTENSIONS = 4;
    int IGLOBAL_HUB__QUICK = 5;
    int IGLOBAL_HUB__RESOURCE_FILTERS = 6;
    int IGLOBAL_HUB__USER_DEFINED = 7;
    int IGLOBAL_HUB__META_RULE = 8;
    int IGLOBAL_HUB__SEVERITY = 9;
    int IGLOBAL_HUB__GRAPH_LEVEL = 10;
    int IGLOBAL_HUB__PERCENT_DEPENDENTS_THRESHOLD = 11;
    /**
     * With two extra features at 11 and 12, the hub's count is 12 + 1 = 13, the largest in the
     * package.
     */
    int IGLOBAL_HUB__PERCENT_DEPENDENCIES_THRESHOLD = 12;
    int IGLOBAL_HUB_FEATURE_COUNT = 13;
    int ILOCAL_BUTTERFLY = 16;
    int ILOCAL_BUTTERFLY__NAME = 0;
    int ILOCAL_BUTTERFLY__CATEGORY_PATH = 1;
    int ILOCAL_BUTTERFLY__RESOURCE_TYPE = 2;
    int ILOCAL_BUTTERFLY__XML_FILE_URL = 3;
    int ILOCAL_BUTTERFLY__SUPPORTED_FILE_EXTENSIONS = 4;
    int ILOCAL_BUTTERFLY__QUICK = 5;
    int ILOCAL_BUTTERFLY__RESOURCE_FILTERS = 6;
    int ILOCAL_BUTTERFLY__USER_DEFINED = 7;
    int ILOCAL_BUTTERFLY__META_RULE = 8;
    int ILOCAL_BUTTERFLY__SEVERITY = 9;
    int ILOCAL_BUTTERFLY__GRAPH_LEVEL = 10;
    /**
     * The local butterfly's single extra feature has its own accessor, separate from the
     * percent-based thresholds of the global types.
     */
    int ILOCAL_BUTTERFLY__DEPENDENTS_THRESHOLD = 11;
    int ILOCAL_BUTTERFLY_FEATURE_COUNT = 12;
    /**
     * Data-type IDs 18 to 20 follow the last EClass ID. They are declared before IGLOBAL_BREAKABLE
     * but numbered after it, so declaration order does not match ID order.
     */
    int ITYPE = 18;
    int JAVA_STRING = 19;
    int ITYPE_ARRAY = 20;
    int IGLOBAL_BREAKABLE = 17;
    int IGLOBAL_BREAKABLE__NAME = 0;
    int IGLOBAL_BREAKABLE__CATEGORY_PATH = 1;
    int IGLOBAL_BREAKABLE__RESOURCE_TYPE = 2;
    int IGLOBAL_BREAKABLE__XML_FILE_URL = 3;
    int IGLOBAL_BREAKABLE__SUPPORTED_FILE_EXTENSIONS = 4;
    int IGLOBAL_BREAKABLE__QUICK = 5;
    int IGLOBAL_BREAKABLE__RESOURCE_FILTERS = 6;
    int IGLOBAL_BREAKABLE__USER_DEFINED = 7;
    int IGLOBAL_BREAKABLE__META_RULE = 8;
    int IGLOBAL_BREAKABLE__SEVERITY = 9;
    int IGLOBAL_BREAKABLE__GRAPH_LEVEL = 10;
    /**
     * Same shared block as the other rule types, with the dependencies threshold as its only
     * extra, giving a count of 12.
     */
    int IGLOBAL_BREAKABLE__PERCENT_DEPENDENCIES_THRESHOLD = 11;
    int IGLOBAL_BREAKABLE_FEATURE_COUNT = 12;

    /**
     * Accessors return the runtime metadata objects for the classifiers and attributes numbered
     * above. Attribute accessors are declared only for the type-specific features, not for the
     * shared block.
     */
    EClass getIInheritanceTree();
    EAttribute getIInheritanceTree_MaximumDepth();
    EClass getIAbstraction();
    EClass getISingleton();
    EClass getIMarkerInterface();
    EClass getIJavaPackage();
    EClass getIUtilityClass();
    EClass getIDecorator();
    EClass getIFactoryMethod();
    EClass getIObserverObservable();
    EAttribute getIObserverObservable_MethodPrefixes();
    EClass getIVisitor();
    EAttribute getIVisitor_MethodPrefixes();
    EClass getIDecoratorMatch();
    EClass getIFactoryMethodMatch();
    EClass getIVisitorMatch();
    EClass getIObserverObservableMatch();
    EClass getIGlobalButterfly();
    EClass getIGlobalBreakable();
    EAttribute getIGlobalButterfly_PercentDependentsThreshold();
    EAttribute getIGlobalBreakable_PercentDependenciesThreshold();
    EClass getIGlobalHub();
    EAttribute getIGlobalHub_PercentDependentsThreshold();
    EAttribute getIGlobalHub_PercentDependenciesThreshold();
    EClass getILocalButterfly();
    EAttribute getILocalButterfly_DependentsThreshold();
    /**
     * These correspond to ITYPE, JAVA_STRING and ITYPE_ARRAY, the non-class classifiers numbered
     * 18 to 20.
     */
    EDataType getIType();
    EDataType getJavaString();
    EDataType getITypeArray();
    /**
     * Returns the factory that creates instances of the classes described here, linking this
     * metadata back to ArchitecturaldiscoveryFactory.
     */
    ArchitecturaldiscoveryFactory getArchitecturaldiscoveryFactory();
}
