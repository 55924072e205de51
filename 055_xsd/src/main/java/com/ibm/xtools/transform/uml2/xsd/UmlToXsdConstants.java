/*
 * Holds the string and numeric constants shared by the UML-to-XSD transformation: schema keywords,
 * stereotype qualified names, stereotype property names and values, facet, namespace and
 * whitespace tokens, UML and XSD type names, and transformation property keys. The class is final
 * with a private constructor, so it is only read through its static fields. Several groups reuse
 * the same strings, so changing one value may need the same change in its twin.
 */
package com.ibm.xtools.transform.uml2.xsd;

import java.util.ArrayList;
import java.util.List;

/**
 * The purpose of this class is to provide a storage for all the constants used for UMLToXSD Transformation
 * 
 */
public final class UmlToXsdConstants {

    // Default value
    public static final String DEFAULT_TARGET_FOLDER = "schema"; //$NON-NLS-1$
    /**
     * Qualified name, with :: as the separator, of the package that holds the built-in types.
     */
    public static final String BUILTIN_TYPE_PACKAGE_QNAME = "XSDDataTypes::XSDDataTypes"; //$NON-NLS-1$
    /**
     * The extension includes the leading dot, so it can be appended directly to a file base name.
     */
    public static final String DEFAULT_SCHEMA_FILE_EXT = ".xsd"; //$NON-NLS-1$

    // Schema keywords
    public static final String KEYWORD_XSD_ANNOTATION = "annotation"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_ATTRIBUTE = "attribute"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_ATTRIBUTE_GROUP = "attributeGroup"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_COMPLEX_TYPE = "complexType"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_ELEMENT = "element"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_ENUMERATION = "enumeration"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_GLOBAL = "global"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_LIST_OF = "listOf"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_MODEL_GROUP = "modelGroup"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_SCHEMA = "schema"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_SIMPLE_TYPE = "simpleType"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_UNION_OF = "unionOf"; //$NON-NLS-1$
    public static final String KEYWORD_XSD_WILDCARD = "wildcard"; //$NON-NLS-1$

    // XSDProfile Stereotypes
    public static final String STEREOTYPE_XSD_ANNOTATION = "XSDProfile::annotation"; //$NON-NLS-1$
    /**
     * Each stereotype name joins the profile name and a keyword from the group above; for example,
     * STEREOTYPE_XSD_ELEMENT is XSDProfile:: followed by the value of KEYWORD_XSD_ELEMENT,
     * element.
     */
    public static final String STEREOTYPE_XSD_ATTRIBUTE = "XSDProfile::attribute"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_ATTRIBUTE_GROUP = "XSDProfile::attributeGroup"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_COMPLEX_TYPE = "XSDProfile::complexType"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_ELEMENT = "XSDProfile::element"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_ENUMERATION = "XSDProfile::enumeration"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_GLOBAL = "XSDProfile::global"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_LIST_OF = "XSDProfile::listOf"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_MODEL_GROUP = "XSDProfile::modelGroup"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_SCHEMA = "XSDProfile::schema"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_SIMPLE_TYPE = "XSDProfile::simpleType"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_UNION_OF = "XSDProfile::unionOf"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_WILDCARD = "XSDProfile::wildcard"; //$NON-NLS-1$

    // XSDDataType (Built-in type) Stereotypes
    public static final String STEREOTYPE_XSD_SIMPLE_TYPE_TEXT = "XSDDataType::xsdSimpleTypeText"; //$NON-NLS-1$
    /**
     * These use the prefix XSDDataType, which differs from the package name XSDDataTypes in
     * BUILTIN_TYPE_PACKAGE_QNAME by one letter, so the two strings are not interchangeable.
     */
    public static final String STEREOTYPE_XSD_SIMPLE_TYPE_DATE_TIME = "XSDDataType::xsdSimpleTypeDateTime"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_SIMPLE_TYPE_NUMERIC = "XSDDataType::xsdSimpleTypeNumeric"; //$NON-NLS-1$
    public static final String STEREOTYPE_XSD_SIMPLE_TYPE_DECIMAL = "XSDDataType::xsdSimpleTypeDecimal"; //$NON-NLS-1$
    /**
     * The base stereotype has no suffix; the text, date-time, numeric and decimal stereotypes
     * above add one to the same stem.
     */
    public static final String STEREOTYPE_XSD_SIMPLE_TYPE_BASE = "XSDDataType::xsdSimpleType"; //$NON-NLS-1$

    // Property Name
    public static final String PROPERTY_ANONYMOUS = "anonymous"; //$NON-NLS-1$

    /**
     * Most of these match XML Schema attribute names, such as attributeFormDefault and
     * elementFormDefault on a schema element; a few, such as anonymous, position and
     * targetNamespacePrefix, are not XML Schema attributes.
     */
    public static final String PROPERTY_ATTRIBUTE_FORM_DEFAULT = "attributeFormDefault"; //$NON-NLS-1$
    public static final String PROPERTY_BLOCK = "block"; //$NON-NLS-1$
    public static final String PROPERTY_BLOCK_DEFAULT = "blockDefault"; //$NON-NLS-1$
    public static final String PROPERTY_ELEMENT_FORM_DEFAULT = "elementFormDefault"; //$NON-NLS-1$
    public static final String PROPERTY_FINAL = "final"; //$NON-NLS-1$
    public static final String PROPERTY_FINAL_DEFAULT = "finalDefault"; //$NON-NLS-1$
    public static final String PROPERTY_FORM = "form"; //$NON-NLS-1$
    public static final String PROPERTY_KIND = "kind"; //$NON-NLS-1$
    public static final String PROPERTY_LANGUAGE = "language"; //$NON-NLS-1$
    /**
     * maxOccurs and minOccurs pair with XSD_MAX_OCCURS_DEFAULT and XSD_MIN_OCCURS_DEFAULT near the
     * end of the class, both 1.
     */
    public static final String PROPERTY_MAX_OCCURS = "maxOccurs"; //$NON-NLS-1$
    public static final String PROPERTY_MIN_OCCURS = "minOccurs"; //$NON-NLS-1$
    public static final String PROPERTY_MIXED = "mixed"; //$NON-NLS-1$
    public static final String PROPERTY_MODEL_GROUP = "modelGroup"; //$NON-NLS-1$
    public static final String PROPERTY_NAMESPACE = "namespace"; //$NON-NLS-1$
    public static final String PROPERTY_NILLABLE = "nillable"; //$NON-NLS-1$
    public static final String PROPERTY_POSITION = "position"; //$NON-NLS-1$
    public static final String PROPERTY_PROCESS_CONTENTS = "processContents"; //$NON-NLS-1$
    public static final String PROPERTY_SOURCE = "source"; //$NON-NLS-1$
    public static final String PROPERTY_TARGET_NAMESPACE = "targetNamespace"; //$NON-NLS-1$
    public static final String PROPERTY_TARGET_NAMESPACE_PREFIX = "targetNamespacePrefix"; //$NON-NLS-1$
    public static final String PROPERTY_USE = "use"; //$NON-NLS-1$
    public static final String PROPERTY_VERSION = "version"; //$NON-NLS-1$

    // Property value
    public static final String VALUE_ALL = "all"; //$NON-NLS-1$
    /**
     * The values mirror XML Schema tokens, for example qualified and unqualified for form
     * defaults, optional, required and prohibited for attribute use, and lax, skip and strict for
     * processContents.
     */
    public static final String VALUE_APPLICATION_INFO = "applicationInfo"; //$NON-NLS-1$
    public static final String VALUE_CHOICE = "choice"; //$NON-NLS-1$
    public static final String VALUE_DEFAULT = "default"; //$NON-NLS-1$
    public static final String VALUE_DOCUMENTATION = "documentation"; //$NON-NLS-1$
    public static final String VALUE_EMPTY = "empty"; //$NON-NLS-1$
    public static final String VALUE_EXTENSION = "extension"; //$NON-NLS-1$
    public static final String VALUE_FIXED = "fixed"; //$NON-NLS-1$
    public static final String VALUE_LAX = "lax"; //$NON-NLS-1$
    public static final String VALUE_LIST = "list"; //$NON-NLS-1$
    public static final String VALUE_OPTIONAL = "optional"; //$NON-NLS-1$
    public static final String VALUE_PROHIBITED = "prohibited"; //$NON-NLS-1$
    public static final String VALUE_QUALIFIED = "qualified"; //$NON-NLS-1$
    public static final String VALUE_REQUIRED = "required"; //$NON-NLS-1$
    public static final String VALUE_RESTRICTION = "restriction"; //$NON-NLS-1$
    public static final String VALUE_SEQUENCE = "sequence"; //$NON-NLS-1$
    public static final String VALUE_SKIP = "skip"; //$NON-NLS-1$
    public static final String VALUE_STRICT = "strict"; //$NON-NLS-1$
    public static final String VALUE_UNION = "union"; //$NON-NLS-1$
    public static final String VALUE_UNQUALIFIED = "unqualified"; //$NON-NLS-1$

    // Prefix
    public static final String PREFIX_XSD_SCHEMA = "xsd"; //$NON-NLS-1$
    public static final String TARGET_NAMESPACE_PREFIX_ADDON = "1"; //$NON-NLS-1$
    public static final String DEFAULT_NAMESPACE_PREFIX = "dfltnsprefix"; //$NON-NLS-1$

    // Transformation property
    public static final String TRANSFORMATION_PROPERTY_CONVERT_NESTED_CLASS_IMPLICITLY = "convertNestedClassImplicitly"; //$NON-NLS-1$
    /**
     * Keys for values kept on the transformation context. CONVERT_NESTED_CLASS_IMPLICITLY,
     * PROCESS_UNMARKED_CLASS and PROCESS_UNMARKED_PACKAGE carry the same names as the fields of
     * UmlToXsdConfiguration.
     */
    public static final String TRANSFORMATION_PROPERTY_DOM_CONTAINER = "domContainer"; //$NON-NLS-1$
    public static final String TRANSFORMATION_PROPERTY_GENERATED_SCHEMA = "generatedSchema"; //$NON-NLS-1$
    public static final String TRANSFORMATION_PROPERTY_MULTISTATUS = "multiStatus"; //$NON-NLS-1$
    public static final String TRANSFORMATION_PROPERTY_PROCESS_UNMARKED_CLASS = "processUnmarkedClass"; //$NON-NLS-1$
    public static final String TRANSFORMATION_PROPERTY_PROCESS_UNMARKED_PACKAGE = "processUnmarkedPackage"; //$NON-NLS-1$
    public static final String TRANSFORMATION_PROPERTY_TARGET_PROJECT = "targetProject"; //$NON-NLS-1$
    /**
     * These are aliases rather than copies of the text: the two keys are the very strings
     * PROPERTY_TARGET_NAMESPACE and PROPERTY_TARGET_NAMESPACE_PREFIX. Changing either property
     * name therefore also changes the context key.
     */
    public static final String TRANSFORMATION_PROPERTY_TARGET_NAMESPACE = PROPERTY_TARGET_NAMESPACE;
    public static final String TRANSFORMATION_PROPERTY_TARGET_NAMESPACE_PREFIX = PROPERTY_TARGET_NAMESPACE_PREFIX;
    public static final String TRANSFORMATION_PROPERTY_XSD_NAMESPACE_PREFIX = "xsdNamespacePrefix"; //$NON-NLS-1$

    /**
     * Same strings as VALUE_ALL, VALUE_CHOICE and VALUE_SEQUENCE, the three XML Schema model group
     * compositors.
     */
    public static final String MODEL_GROUP_ALL = "all"; //$NON-NLS-1$
    public static final String MODEL_GROUP_CHOICE = "choice"; //$NON-NLS-1$
    public static final String MODEL_GROUP_SEQUENCE = "sequence"; //$NON-NLS-1$

    // Names of the facet sub elements of <xs:restriction>
    public static final String FACET_NAME_ENUMERATION = "enumeration"; //$NON-NLS-1$
    /**
     * Facet names match the child elements allowed under xs:restriction. FACET_NAME_ENUMERATION
     * has the same text as KEYWORD_XSD_ENUMERATION, and XML Schema spells whiteSpace with a
     * capital S.
     */
    public static final String FACET_NAME_FRACTION_DIGITS = "fractionDigits"; //$NON-NLS-1$
    public static final String FACET_NAME_LENGTH = "length"; //$NON-NLS-1$
    public static final String FACET_NAME_MAX_EXCLUSIVE = "maxExclusive"; //$NON-NLS-1$
    public static final String FACET_NAME_MAX_INCLUSIVE = "maxInclusive"; //$NON-NLS-1$
    public static final String FACET_NAME_MAX_LENGTH = "maxLength"; //$NON-NLS-1$
    public static final String FACET_NAME_MIN_EXCLUSIVE = "minExclusive"; //$NON-NLS-1$
    public static final String FACET_NAME_MIN_INCLUSIVE = "minInclusive"; //$NON-NLS-1$
    public static final String FACET_NAME_MIN_LENGTH = "minLength"; //$NON-NLS-1$
    public static final String FACET_NAME_PATTERN = "pattern"; //$NON-NLS-1$
    public static final String FACET_NAME_TOTAL_DIGITS = "totalDigits"; //$NON-NLS-1$
    public static final String FACET_NAME_WHITESPACE = "whiteSpace"; //$NON-NLS-1$

    // Namespace
    public static final String NAMESPACE_ANY = "##any"; //$NON-NLS-1$
    /**
     * Special namespace tokens of XML Schema wildcards; the ## prefix keeps them apart from real
     * namespace URIs.
     */
    public static final String NAMESPACE_LOCAL = "##local"; //$NON-NLS-1$
    public static final String NAMESPACE_OTHER = "##other"; //$NON-NLS-1$
    public static final String NAMESPACE_TARGET_NAMESPACE = "##targetNamespace"; //$NON-NLS-1$

    // Whitespace
    public static final String WHITESPACE_COLLAPSE = "collapse"; //$NON-NLS-1$
    /**
     * The three values the XML Schema whiteSpace facet allows.
     */
    public static final String WHITESPACE_PRESERVE = "preserve"; //$NON-NLS-1$
    public static final String WHITESPACE_REPLACE = "replace"; //$NON-NLS-1$

    // UML primitive type
    public static final String UML_BOOLEAN = "Boolean"; //$NON-NLS-1$
    /**
     * Names of the UML primitive types; UnlimitedNatural has no XSD built-in of the same name in
     * the group below.
     */
    public static final String UML_DECIMAL = "Decimal"; //$NON-NLS-1$
    public static final String UML_INTEGER = "Integer"; //$NON-NLS-1$
    public static final String UML_STRING = "String"; //$NON-NLS-1$
    public static final String UML_UNLIMITED_NATURAL = "UnlimitedNatural"; //$NON-NLS-1$

    // XSD built-in type
    public static final String XSD_ANY_TYPE = "anyType"; //$NON-NLS-1$
    public static final String XSD_BOOLEAN = "boolean"; //$NON-NLS-1$
    public static final String XSD_DECIMAL = "decimal"; //$NON-NLS-1$
    /**
     * XSD_INTEGER is int, the 32-bit XML Schema type, not the unbounded integer type; XSD_LONG is
     * the 64-bit one.
     */
    public static final String XSD_INTEGER = "int"; //$NON-NLS-1$
    public static final String XSD_LONG = "long"; //$NON-NLS-1$
    public static final String XSD_NORMALIZED_STRING = "normalizedString"; //$NON-NLS-1$
    public static final String XSD_STRING = "string"; //$NON-NLS-1$
    public static final String XSD_TOKEN = "token"; //$NON-NLS-1$

    // Other
    public static final String UNSPECIFIED_TYPE = "UNSPECIFIED_TYPE"; //$NON-NLS-1$
    /**
     * Both occurrence defaults are 1, matching XML Schema's own default for minOccurs and
     * maxOccurs.
     */
    public static final int XSD_MAX_OCCURS_DEFAULT = 1;
    public static final int XSD_MIN_OCCURS_DEFAULT = 1;
    /**
     * The four-character text null, which is distinct from a Java null reference.
     */
    public static final String STRING_VALUE_NULL = "null"; //$NON-NLS-1$
    public static final String STRING_VALUE_EMPTY = ""; //$NON-NLS-1$
    /**
     * A fixed message text, not looked up through LocalizedStrings as the provider's messages are.
     */
    public static final String MULTISTATUS_MSG = "Error in source model"; //$NON-NLS-1$
    /**
     * Only an initial capacity, used to size EMPTY_LIST; it does not limit how many elements a
     * list may hold.
     */
    public static final int DEFAULT_COLLECTION_SIZE = 16;
    /**
     * A single ArrayList instance shared through a static field and not wrapped as unmodifiable,
     * so callers must not add to it if it is to stay empty.
     */
    public static final List EMPTY_LIST = new ArrayList(DEFAULT_COLLECTION_SIZE);
    /**
     * Unlike the other fields, these two are not final, so any code may reassign them at run time.
     */
    public static String SchemaFileID = "SchemaFile"; //$NON-NLS-1$
    public static String ConfirmedWriteID = "XSDWriteConfirmed"; //$NON-NLS-1$

    /**
     * The private constructor means the class, which holds only static members, is never
     * instantiated.
     */
    private UmlToXsdConstants() {
    }

}
