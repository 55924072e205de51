/*
 * Gathers, as public compile-time String constants, the keys under which message text is looked
 * up, so callers name a field instead of repeating a literal. The class keeps no state, has no
 * methods to call and needs no call order: it is final and its only constructor is private, so it
 * is neither instantiated from outside nor subclassed, and callers read its static fields
 * directly. The values follow several patterns side by side: plain upper-case words equal to the
 * field name, prefix-dot-index keys such as "BeanData.2", and prefix-underscore-index keys such as
 * "ReadCallGraph_40". Because a key is matched by its value and not by the field name, the pattern
 * of each value matters whenever a key is added or renamed.
 */
package com.ibm.r2a.saber.internal.plugin;

/**
 * Message constants: the keys of the NLS message strings, kept in one place.
 */
public final class MessageConstants {
    // category
    public final static String CATEGORY = "CATEGORY"; //$NON-NLS-1$

    // subcategory
    public final static String SUBCATEGORY_CORRECTNESS = "SUBCATEGORY.correctness"; //$NON-NLS-1$

    /**
     * The subcategory keys share the "SUBCATEGORY." prefix and end in a lower camel-case word; the
     * field name upper-cases that word and splits it with underscores, so SUBCATEGORY_DATA_RACE
     * resolves to "SUBCATEGORY.dataRace".
     */
    public final static String SUBCATEGORY_DATA_RACE = "SUBCATEGORY.dataRace"; //$NON-NLS-1$

    /**
     * The trailing //$NON-NLS-1$ marker tells Eclipse's string-externalisation tooling that the
     * first literal on its line is not text to translate; it is an ordinary comment to the
     * compiler and changes nothing in the built class.
     */
    public final static String SUBCATEGORY_PERFORMANCE = "SUBCATEGORY.performance"; //$NON-NLS-1$

    /**
     * Multi-word suffixes keep their camel case inside the key: SUBCATEGORY_RESOURCE_MANAGEMENT
     * maps to "SUBCATEGORY.resourceManagement", not to an upper-case or underscored form, so a new
     * subcategory key should copy that spelling style.
     */
    public final static String SUBCATEGORY_RESOURCE_MANAGEMENT = "SUBCATEGORY.resourceManagement"; //$NON-NLS-1$

    /**
     * Every field here is a static final String set from a literal, which makes it a compile-time
     * constant; the compiler copies the value into each class that uses it, so changing a value
     * without recompiling those classes leaves them on the old key.
     */
    public final static String SUBCATEGORY_INTERNAL = "SUBCATEGORY.internal"; //$NON-NLS-1$

    // field properties
    public final static String FIELD_PROPERTIES_ENUM_INCLUDE = "INCLUDE"; //$NON-NLS-1$

    /**
     * Unlike their field names, these three values drop the FIELD_PROPERTIES_ENUM_ prefix, so
     * FIELD_PROPERTIES_ENUM_EXCLUDE holds just "EXCLUDE"; searching the message entries for the
     * field name will not find its key.
     */
    public final static String FIELD_PROPERTIES_ENUM_EXCLUDE = "EXCLUDE"; //$NON-NLS-1$

    /**
     * INCLUDE, EXCLUDE and IRRELEVANT are bare words, so any other key spelled the same way would
     * name the same entry; no other field in this class holds one of those three strings.
     */
    public final static String FIELD_PROPERTIES_ENUM_IRRELEVANT = "IRRELEVANT"; //$NON-NLS-1$

    /**
     * From here most plain keys hold exactly their field name, so MUST_BE_J2EE_PROJECT is
     * "MUST_BE_J2EE_PROJECT"; renaming such a field without touching its value leaves the key
     * itself unchanged.
     */
    public final static String MUST_BE_J2EE_PROJECT = "MUST_BE_J2EE_PROJECT"; //$NON-NLS-1$

    /**
     * NEED_BEAN_NAMES, NEED_CLASS_NAMES and NEED_SERVLET_NAMES are three separate keys sharing a
     * stem; nothing here ties them together, so code that wants all three has to name each field.
     */
    public final static String NEED_BEAN_NAMES = "NEED_BEAN_NAMES"; //$NON-NLS-1$

    public final static String NEED_CLASS_NAMES = "NEED_CLASS_NAMES"; //$NON-NLS-1$

    public final static String NEED_SERVLET_NAMES = "NEED_SERVLET_NAMES"; //$NON-NLS-1$

    public final static String MUST_BE_WAS = "MUST_BE_WAS"; //$NON-NLS-1$

    /**
     * This value breaks the upper-case pattern: EXCLUDE_EXTENSIONS holds the lower camel-case
     * "excludeExtensions", and the matching message entry has to use that spelling, capitals
     * included.
     */
    public final static String EXCLUDE_EXTENSIONS = "excludeExtensions"; //$NON-NLS-1$

    public final static String PROJECT_EXPORT_ERROR = "PROJECT_EXPORT_ERROR"; //$NON-NLS-1$

    public final static String JAR_SELECTION_MESSAGE = "JAR_SELECTION_MESSAGE"; //$NON-NLS-1$

    /**
     * The ROOT_SELECTION_ keys (EAR, EJBS, MAIN, SERVLETS) are not listed together:
     * IMPROPER_PROJECT_CONFIG sits between them, and since field order has no effect on values,
     * the layout is only for readers.
     */
    public final static String ROOT_SELECTION_EAR = "ROOT_SELECTION_EAR"; //$NON-NLS-1$

    public final static String ROOT_SELECTION_EJBS = "ROOT_SELECTION_EJBS"; //$NON-NLS-1$

    public final static String IMPROPER_PROJECT_CONFIG = "IMPROPER_PROJECT_CONFIG"; //$NON-NLS-1$

    public final static String ROOT_SELECTION_MAIN = "ROOT_SELECTION_MAIN"; //$NON-NLS-1$

    public final static String ROOT_SELECTION_SERVLETS = "ROOT_SELECTION_SERVLETS"; //$NON-NLS-1$

    public final static String START_PROBLEMS = "START_PROBLEMS"; //$NON-NLS-1$

    public final static String MISSING_AESV4 = "MISSING_AESV4"; //$NON-NLS-1$

    public final static String UNSUPPORTED_NATURE = "UNSUPPORTED_NATURE"; //$NON-NLS-1$

    // Limitations
    public final static String LIMITATION_CALLGRAPH = "LIMITATION_CALLGRAPH"; //$NON-NLS-1$

    /**
     * The limitation keys (LIMITATION_CALLGRAPH above, this one and LIMITATION_STRUTS) share a
     * prefix but are independent strings; nothing in this class collects them, so listing all
     * limitations means naming each field.
     */
    public final static String LIMITATION_EJB = "LIMITATION_EJB"; //$NON-NLS-1$

    public final static String LIMITATION_STRUTS = "LIMITATION_STRUTS"; //$NON-NLS-1$

    /**
     * MAIN_PROGRESS sits under the Limitations heading without sharing the LIMITATION_ prefix; the
     * section headings in this file are plain comments and carry nothing into the compiled class.
     */
    public final static String MAIN_PROGRESS = "MAIN_PROGRESS"; //$NON-NLS-1$

    // Summary
    public final static String SUMMARY_REF_CLASS = "SUMMARY_REF_CLASS"; //$NON-NLS-1$

    /**
     * The three summary keys keep the name-equals-value pattern, so SUMMARY_UNREF_CLASS holds
     * "SUMMARY_UNREF_CLASS" and SUMMARY_TOTAL_CLASSES holds "SUMMARY_TOTAL_CLASSES".
     */
    public final static String SUMMARY_UNREF_CLASS = "SUMMARY_UNREF_CLASS"; //$NON-NLS-1$

    public final static String SUMMARY_TOTAL_CLASSES = "SUMMARY_TOTAL_CLASSES"; //$NON-NLS-1$

    // Errors
    public final static String INVALID_JRE_DIR = "INVALID_JRE_DIR"; //$NON-NLS-1$

    /**
     * The Errors heading is the last section comment until the ServletRootMethodFinder one far
     * below, so it does not mark where error keys end; keys after the plain run are grouped by
     * prefix instead.
     */
    public final static String INTERNAL_ERROR = "INTERNAL_ERROR"; //$NON-NLS-1$

    public final static String LOG_UNRESOLVED = "LOG_UNRESOLVED"; //$NON-NLS-1$

    public final static String SERVER_LIB_MISSING = "SERVER_LIB_MISSING"; //$NON-NLS-1$

    public final static String MALFORMED_URL = "MALFORMED_URL"; //$NON-NLS-1$

    /**
     * EXC_TERM_AO and EXC_TERM are two separate values even though one begins with the other, so
     * each needs its own message entry and neither stands in for the other.
     */
    public final static String EXC_TERM_AO = "EXC_TERM_AO"; //$NON-NLS-1$

    public final static String EXC_TERM = "EXC_TERM"; //$NON-NLS-1$

    public final static String EXC_SAX = "EXC_SAX"; //$NON-NLS-1$

    public final static String EXC_IO = "EXC_IO"; //$NON-NLS-1$

    /**
     * EXC_CORBA_ABSENT, EXC_METHOD_ABSENT and EXC_CL_ABSENT share the _ABSENT ending only by name;
     * they are three unrelated keys with three values.
     */
    public final static String EXC_CORBA_ABSENT = "EXC_CORBA_ABSENT"; //$NON-NLS-1$

    public final static String EXC_METHOD_ABSENT = "EXC_METHOD_ABSENT"; //$NON-NLS-1$

    public final static String EXC_CL_ABSENT = "EXC_CL_ABSENT"; //$NON-NLS-1$

    public final static String EXC_APP_UNDEFINED = "EXC_APP_UNDEFINED"; //$NON-NLS-1$

    /**
     * The EXC_ keys up to EXC_START hold their own field names as values; to find where one is
     * used, a search for the field name also finds the literal, since both are spelled alike.
     */
    public final static String EXC_ARCH_UNSUPPORTED = "EXC_ARCH_UNSUPPORTED"; //$NON-NLS-1$

    public final static String EXC_CONFIG_NULL = "EXC_CONFIG_NULL"; //$NON-NLS-1$

    public final static String EXC_ENGINE_NULL = "EXC_ENGINE_NULL"; //$NON-NLS-1$

    public final static String EXC_THREAD = "EXC_THREAD"; //$NON-NLS-1$

    public final static String EXC_START = "EXC_START"; //$NON-NLS-1$

    /**
     * LIST_COMPONENTS, WC_COMPONENTS and ANALYSIS_SCOPE are not EXC_ keys but follow the same
     * plain pattern; where they sit in the file has no effect on their values.
     */
    public final static String LIST_COMPONENTS = "LIST_COMPONENTS"; //$NON-NLS-1$

    public final static String WC_COMPONENTS = "WC_COMPONENTS"; //$NON-NLS-1$

    public final static String ANALYSIS_SCOPE = "ANALYSIS_SCOPE"; //$NON-NLS-1$

    /**
     * INVL_URL and MALFORMED_URL both end in _URL yet are separate keys with separate values;
     * choosing one field over the other selects a different entry.
     */
    public final static String INVL_URL = "INVL_URL"; //$NON-NLS-1$

    public final static String DUP_CL = "DUP_CL"; //$NON-NLS-1$

    public final static String UNABLE_LOAD = "UNABLE_LOAD"; //$NON-NLS-1$

    /**
     * UNABLE_LOAD, UNABLE_DB and UNABLE_IS share a stem only; each is its own key.
     */
    public final static String UNABLE_DB = "UNABLE_DB"; //$NON-NLS-1$

    public final static String UNABLE_IS = "UNABLE_IS"; //$NON-NLS-1$

    public final static String XML_FILE = "XML_FILE"; //$NON-NLS-1$

    /**
     * EXC_AO_UNDEF, EXC_LS_INVAL and EXC_LL_INVAL close the plain-key run; after them the values
     * switch to a prefix, a dot and an index.
     */
    public final static String EXC_AO_UNDEF = "EXC_AO_UNDEF"; //$NON-NLS-1$

    public final static String EXC_LS_INVAL = "EXC_LS_INVAL"; //$NON-NLS-1$

    public final static String EXC_LL_INVAL = "EXC_LL_INVAL"; //$NON-NLS-1$

    /**
     * Prefix-dot-index keys start here: the value is a prefix, a dot and an index, as in
     * "AOFinder.1", while the field upper-cases the prefix and swaps the dot for an underscore,
     * giving AOFINDER_1.
     */
    public final static String AOFINDER_0 = "AOFinder.0"; //$NON-NLS-1$

    public final static String AOFINDER_1 = "AOFinder.1"; //$NON-NLS-1$

    /**
     * A prefix with one key still carries the ".0" index, so BADMETHODCALLCHECKER_0 holds
     * "BadMethodCallChecker.0" rather than a bare name; a second key would take ".1".
     */
    public final static String BADMETHODCALLCHECKER_0 = "BadMethodCallChecker.0"; //$NON-NLS-1$

    /**
     * BadStoreRule and BadStores are different prefixes, so BADSTORERULE_1 ("BadStoreRule.1") and
     * BADSTORES_1 ("BadStores.1") are unrelated keys despite their similar field names.
     */
    public final static String BADSTORERULE_0 = "BadStoreRule.0"; //$NON-NLS-1$

    public final static String BADSTORERULE_1 = "BadStoreRule.1"; //$NON-NLS-1$

    /**
     * BadStores has four keys, indices 0 through 3 with no gaps.
     */
    public final static String BADSTORES_0 = "BadStores.0"; //$NON-NLS-1$

    public final static String BADSTORES_1 = "BadStores.1"; //$NON-NLS-1$

    public final static String BADSTORES_2 = "BadStores.2"; //$NON-NLS-1$

    public final static String BADSTORES_3 = "BadStores.3"; //$NON-NLS-1$

    /**
     * The BeanData prefix runs from index 0 to 5 without gaps, six keys in all; a seventh would be
     * "BeanData.6" in a field BEANDATA_6.
     */
    public final static String BEANDATA_0 = "BeanData.0"; //$NON-NLS-1$

    public final static String BEANDATA_1 = "BeanData.1"; //$NON-NLS-1$

    public final static String BEANDATA_2 = "BeanData.2"; //$NON-NLS-1$

    public final static String BEANDATA_3 = "BeanData.3"; //$NON-NLS-1$

    public final static String BEANDATA_4 = "BeanData.4"; //$NON-NLS-1$

    public final static String BEANDATA_5 = "BeanData.5"; //$NON-NLS-1$

    /**
     * BMethResults keeps its inner capitals only in the value; the field BMETHRESULTS_0 flattens
     * them, so when adding a key, copy the prefix from a value, not rebuild it from a field name.
     */
    public final static String BMETHRESULTS_0 = "BMethResults.0"; //$NON-NLS-1$

    public final static String BMETHRESULTS_1 = "BMethResults.1"; //$NON-NLS-1$

    /**
     * CODECOVERAGE_0, EQUALSCOMPARETOCHECK_0 and GENNATIVEMETHODSLIST_0 each hold one dotted key
     * with index 0.
     */
    public final static String CODECOVERAGE_0 = "CodeCoverage.0"; //$NON-NLS-1$

    public final static String EQUALSCOMPARETOCHECK_0 = "EqualsCompareToCheck.0"; //$NON-NLS-1$

    public final static String GENNATIVEMETHODSLIST_0 = "GenNativeMethodsList.0"; //$NON-NLS-1$

    /**
     * MUSTHAPPENAFTERCALLS_0 and _1 form a two-key dotted group; the all-capital field name hides
     * how the prefix is written, so copy the value as it stands when adding a key here.
     */
    public final static String MUSTHAPPENAFTERCALLS_0 = "MustHappenAfterCAlls.0"; //$NON-NLS-1$

    public final static String MUSTHAPPENAFTERCALLS_1 = "MustHappenAfterCAlls.1"; //$NON-NLS-1$

    /**
     * ShowNPaths has four keys, indices 0 through 3, in the dotted form.
     */
    public final static String SHOWNPATHS_0 = "ShowNPaths.0"; //$NON-NLS-1$

    public final static String SHOWNPATHS_1 = "ShowNPaths.1"; //$NON-NLS-1$

    public final static String SHOWNPATHS_2 = "ShowNPaths.2"; //$NON-NLS-1$

    public final static String SHOWNPATHS_3 = "ShowNPaths.3"; //$NON-NLS-1$

    /**
     * FIELDMODFILTER_0, OBJREFNODE_0 and MESSAGE_0 are one-key prefixes; MESSAGE_0 holds
     * "Message.0", which has nothing to do with the plain keys above despite the generic word.
     */
    public final static String FIELDMODFILTER_0 = "FieldModFilter.0"; //$NON-NLS-1$

    public final static String OBJREFNODE_0 = "ObjRefNode.0"; //$NON-NLS-1$

    public final static String MESSAGE_0 = "Message.0"; //$NON-NLS-1$

    /**
     * The three RuleFilterBy prefixes differ only in their last word, so RULEFILTERBYNATURE_0,
     * RULEFILTERBYPROBLEMTYPE_0 and RULEFILTERBYTYPE_0 are three distinct keys.
     */
    public final static String RULEFILTERBYNATURE_0 = "RuleFilterByNature.0"; //$NON-NLS-1$

    public final static String RULEFILTERBYPROBLEMTYPE_0 = "RuleFilterByProblemType.0"; //$NON-NLS-1$

    public final static String RULEFILTERBYTYPE_0 = "RuleFilterByType.0"; //$NON-NLS-1$

    /**
     * RULEREPOSITORY_0 is the only key under its prefix.
     */
    public final static String RULEREPOSITORY_0 = "RuleRepository.0"; //$NON-NLS-1$

    /**
     * EJBReports holds three dotted keys, 0 to 2; the upper-case "EJB" run is kept in the value as
     * written.
     */
    public final static String EJBREPORTS_0 = "EJBReports.0"; //$NON-NLS-1$

    public final static String EJBREPORTS_1 = "EJBReports.1"; //$NON-NLS-1$

    public final static String EJBREPORTS_2 = "EJBReports.2"; //$NON-NLS-1$

    /**
     * MutReportF, MutUtilsF and MutHtml are three prefixes; the final F in two of them is part of
     * the key text and has to be kept.
     */
    public final static String MUTREPORTF_0 = "MutReportF.0"; //$NON-NLS-1$

    /**
     * MutUtilsF has three keys, 0 to 2, and MutHtml below has two, 0 and 1.
     */
    public final static String MUTUTILSF_0 = "MutUtilsF.0"; //$NON-NLS-1$

    public final static String MUTUTILSF_1 = "MutUtilsF.1"; //$NON-NLS-1$

    public final static String MUTUTILSF_2 = "MutUtilsF.2"; //$NON-NLS-1$

    public final static String MUTHTML_0 = "MutHtml.0"; //$NON-NLS-1$

    public final static String MUTHTML_1 = "MutHtml.1"; //$NON-NLS-1$

    /**
     * InstructionMap holds five dotted keys, 0 to 4.
     */
    public final static String INSTRUCTIONMAP_0 = "InstructionMap.0"; //$NON-NLS-1$

    public final static String INSTRUCTIONMAP_1 = "InstructionMap.1"; //$NON-NLS-1$

    public final static String INSTRUCTIONMAP_2 = "InstructionMap.2"; //$NON-NLS-1$

    public final static String INSTRUCTIONMAP_3 = "InstructionMap.3"; //$NON-NLS-1$

    public final static String INSTRUCTIONMAP_4 = "InstructionMap.4"; //$NON-NLS-1$

    /**
     * FIELDCLOSURE_0, JCSPATH_0, JCSTREE_0 and NORMALSUCCBASICBLOCKS_0 are one-key prefixes in the
     * dotted form.
     */
    public final static String FIELDCLOSURE_0 = "FieldClosure.0"; //$NON-NLS-1$

    public final static String JCSPATH_0 = "JCSPath.0"; //$NON-NLS-1$

    public final static String JCSTREE_0 = "JCSTree.0"; //$NON-NLS-1$

    public final static String NORMALSUCCBASICBLOCKS_0 = "NormalSuccBasicBlocks.0"; //$NON-NLS-1$

    /**
     * MeetJoinProcessor and FifoNoDupPush below each have two keys, 0 and 1.
     */
    public final static String MEETJOINPROCESSOR_0 = "MeetJoinProcessor.0"; //$NON-NLS-1$

    public final static String MEETJOINPROCESSOR_1 = "MeetJoinProcessor.1"; //$NON-NLS-1$

    public final static String FIFONODUPPUSH_0 = "FifoNoDupPush.0"; //$NON-NLS-1$

    public final static String FIFONODUPPUSH_1 = "FifoNoDupPush.1"; //$NON-NLS-1$

    /**
     * JCSByteCodeTour has three keys, 0 to 2.
     */
    public final static String JCSBYTECODETOUR_0 = "JCSByteCodeTour.0"; //$NON-NLS-1$

    public final static String JCSBYTECODETOUR_1 = "JCSByteCodeTour.1"; //$NON-NLS-1$

    /**
     * This field writes its modifiers as static final rather than final static; Java treats both
     * orders alike, so it behaves exactly like its neighbours.
     */
    public static final String JCSBYTECODETOUR_2 = "JCSByteCodeTour.2"; //$NON-NLS-1$

    /**
     * CHECKLPMETHODS_0 is the only key under its prefix.
     */
    public final static String CHECKLPMETHODS_0 = "CheckLPMethods.0"; //$NON-NLS-1$

    /**
     * CGEdge has six dotted keys, CGEDGE_0 through CGEDGE_5.
     */
    public final static String CGEDGE_0 = "CGEdge.0"; //$NON-NLS-1$

    public final static String CGEDGE_1 = "CGEdge.1"; //$NON-NLS-1$

    public final static String CGEDGE_2 = "CGEdge.2"; //$NON-NLS-1$

    public final static String CGEDGE_3 = "CGEdge.3"; //$NON-NLS-1$

    public final static String CGEDGE_4 = "CGEdge.4"; //$NON-NLS-1$

    public final static String CGEDGE_5 = "CGEdge.5"; //$NON-NLS-1$

    /**
     * From here on, field names keep the mixed-case prefix instead of upper-casing it, while this
     * group's values stay dotted: CGReferencedObjects_4 holds "CGReferencedObjects.4", so the
     * field and its value differ only in the separator.
     */
    public final static String CGReferencedObjects_0 = "CGReferencedObjects.0"; //$NON-NLS-1$

    public final static String CGReferencedObjects_1 = "CGReferencedObjects.1"; //$NON-NLS-1$

    public final static String CGReferencedObjects_2 = "CGReferencedObjects.2"; //$NON-NLS-1$

    public final static String CGReferencedObjects_3 = "CGReferencedObjects.3"; //$NON-NLS-1$

    public final static String CGReferencedObjects_4 = "CGReferencedObjects.4"; //$NON-NLS-1$

    public final static String CGReferencedObjects_5 = "CGReferencedObjects.5"; //$NON-NLS-1$

    public final static String CGReferencedObjects_6 = "CGReferencedObjects.6"; //$NON-NLS-1$

    public final static String CGReferencedObjects_7 = "CGReferencedObjects.7"; //$NON-NLS-1$

    /**
     * Index 8 is the highest for CGReferencedObjects, nine keys in all with no gaps.
     */
    public final static String CGReferencedObjects_8 = "CGReferencedObjects.8"; //$NON-NLS-1$

    /**
     * CompareCallGraphs is the last dotted group before the underscore form; its four keys run 0
     * to 3.
     */
    public final static String CompareCallGraphs_0 = "CompareCallGraphs.0"; //$NON-NLS-1$

    public final static String CompareCallGraphs_1 = "CompareCallGraphs.1"; //$NON-NLS-1$

    public final static String CompareCallGraphs_2 = "CompareCallGraphs.2"; //$NON-NLS-1$

    public final static String CompareCallGraphs_3 = "CompareCallGraphs.3"; //$NON-NLS-1$

    /**
     * Keys switch to an underscore form here, and the value equals the field name: ReadCallGraph_0
     * holds "ReadCallGraph_0". The dotted "ReadCallGraph.0" would be a different key, so the
     * separator matters when adding entries.
     */
    public final static String ReadCallGraph_0 = "ReadCallGraph_0"; //$NON-NLS-1$

    public final static String ReadCallGraph_1 = "ReadCallGraph_1"; //$NON-NLS-1$

    public final static String ReadCallGraph_2 = "ReadCallGraph_2"; //$NON-NLS-1$

    public final static String ReadCallGraph_3 = "ReadCallGraph_3"; //$NON-NLS-1$

    public final static String ReadCallGraph_4 = "ReadCallGraph_4"; //$NON-NLS-1$

    public final static String ReadCallGraph_5 = "ReadCallGraph_5"; //$NON-NLS-1$

    public final static String ReadCallGraph_6 = "ReadCallGraph_6"; //$NON-NLS-1$

    public final static String ReadCallGraph_7 = "ReadCallGraph_7"; //$NON-NLS-1$

    public final static String ReadCallGraph_8 = "ReadCallGraph_8"; //$NON-NLS-1$

    public final static String ReadCallGraph_9 = "ReadCallGraph_9"; //$NON-NLS-1$

    public final static String ReadCallGraph_10 = "ReadCallGraph_10"; //$NON-NLS-1$

    public final static String ReadCallGraph_11 = "ReadCallGraph_11"; //$NON-NLS-1$

    public final static String ReadCallGraph_12 = "ReadCallGraph_12"; //$NON-NLS-1$

    public final static String ReadCallGraph_13 = "ReadCallGraph_13"; //$NON-NLS-1$

    public final static String ReadCallGraph_14 = "ReadCallGraph_14"; //$NON-NLS-1$

    public final static String ReadCallGraph_15 = "ReadCallGraph_15"; //$NON-NLS-1$

    public final static String ReadCallGraph_16 = "ReadCallGraph_16"; //$NON-NLS-1$

    public final static String ReadCallGraph_17 = "ReadCallGraph_17"; //$NON-NLS-1$

    /**
     * ReadCallGraph is the largest group in the class, with 68 keys numbered 0 to 67 and no gaps.
     */
    public final static String ReadCallGraph_18 = "ReadCallGraph_18"; //$NON-NLS-1$

    public final static String ReadCallGraph_19 = "ReadCallGraph_19"; //$NON-NLS-1$

    public final static String ReadCallGraph_20 = "ReadCallGraph_20"; //$NON-NLS-1$

    public final static String ReadCallGraph_21 = "ReadCallGraph_21"; //$NON-NLS-1$

    public final static String ReadCallGraph_22 = "ReadCallGraph_22"; //$NON-NLS-1$

    public final static String ReadCallGraph_23 = "ReadCallGraph_23"; //$NON-NLS-1$

    public final static String ReadCallGraph_24 = "ReadCallGraph_24"; //$NON-NLS-1$

    public final static String ReadCallGraph_25 = "ReadCallGraph_25"; //$NON-NLS-1$

    public final static String ReadCallGraph_26 = "ReadCallGraph_26"; //$NON-NLS-1$

    public final static String ReadCallGraph_27 = "ReadCallGraph_27"; //$NON-NLS-1$

    public final static String ReadCallGraph_28 = "ReadCallGraph_28"; //$NON-NLS-1$

    public final static String ReadCallGraph_29 = "ReadCallGraph_29"; //$NON-NLS-1$

    public final static String ReadCallGraph_30 = "ReadCallGraph_30"; //$NON-NLS-1$

    public final static String ReadCallGraph_31 = "ReadCallGraph_31"; //$NON-NLS-1$

    public final static String ReadCallGraph_32 = "ReadCallGraph_32"; //$NON-NLS-1$

    /**
     * The index is part of the string, so inserting a key between existing ones means picking an
     * unused suffix; renumbering would change which message each field names.
     */
    public final static String ReadCallGraph_33 = "ReadCallGraph_33"; //$NON-NLS-1$

    public final static String ReadCallGraph_34 = "ReadCallGraph_34"; //$NON-NLS-1$

    public final static String ReadCallGraph_35 = "ReadCallGraph_35"; //$NON-NLS-1$

    public final static String ReadCallGraph_36 = "ReadCallGraph_36"; //$NON-NLS-1$

    public final static String ReadCallGraph_37 = "ReadCallGraph_37"; //$NON-NLS-1$

    public final static String ReadCallGraph_38 = "ReadCallGraph_38"; //$NON-NLS-1$

    public final static String ReadCallGraph_39 = "ReadCallGraph_39"; //$NON-NLS-1$

    public final static String ReadCallGraph_40 = "ReadCallGraph_40"; //$NON-NLS-1$

    public final static String ReadCallGraph_41 = "ReadCallGraph_41"; //$NON-NLS-1$

    public final static String ReadCallGraph_42 = "ReadCallGraph_42"; //$NON-NLS-1$

    public final static String ReadCallGraph_43 = "ReadCallGraph_43"; //$NON-NLS-1$

    public final static String ReadCallGraph_44 = "ReadCallGraph_44"; //$NON-NLS-1$

    public final static String ReadCallGraph_45 = "ReadCallGraph_45"; //$NON-NLS-1$

    public final static String ReadCallGraph_46 = "ReadCallGraph_46"; //$NON-NLS-1$

    public final static String ReadCallGraph_47 = "ReadCallGraph_47"; //$NON-NLS-1$

    public final static String ReadCallGraph_48 = "ReadCallGraph_48"; //$NON-NLS-1$

    public final static String ReadCallGraph_49 = "ReadCallGraph_49"; //$NON-NLS-1$

    public final static String ReadCallGraph_50 = "ReadCallGraph_50"; //$NON-NLS-1$

    public final static String ReadCallGraph_51 = "ReadCallGraph_51"; //$NON-NLS-1$

    public final static String ReadCallGraph_52 = "ReadCallGraph_52"; //$NON-NLS-1$

    /**
     * Because these values equal their field names, a rename that changes the field but not the
     * value keeps the old key, and the two then disagree.
     */
    public final static String ReadCallGraph_53 = "ReadCallGraph_53"; //$NON-NLS-1$

    public final static String ReadCallGraph_54 = "ReadCallGraph_54"; //$NON-NLS-1$

    public final static String ReadCallGraph_55 = "ReadCallGraph_55"; //$NON-NLS-1$

    public final static String ReadCallGraph_56 = "ReadCallGraph_56"; //$NON-NLS-1$

    public final static String ReadCallGraph_57 = "ReadCallGraph_57"; //$NON-NLS-1$

    public final static String ReadCallGraph_58 = "ReadCallGraph_58"; //$NON-NLS-1$

    public final static String ReadCallGraph_59 = "ReadCallGraph_59"; //$NON-NLS-1$

    public final static String ReadCallGraph_60 = "ReadCallGraph_60"; //$NON-NLS-1$

    public final static String ReadCallGraph_61 = "ReadCallGraph_61"; //$NON-NLS-1$

    public final static String ReadCallGraph_62 = "ReadCallGraph_62"; //$NON-NLS-1$

    public final static String ReadCallGraph_63 = "ReadCallGraph_63"; //$NON-NLS-1$

    public final static String ReadCallGraph_64 = "ReadCallGraph_64"; //$NON-NLS-1$

    public final static String ReadCallGraph_65 = "ReadCallGraph_65"; //$NON-NLS-1$

    public final static String ReadCallGraph_66 = "ReadCallGraph_66"; //$NON-NLS-1$

    /**
     * ReadCallGraph_67 is the last index; the next new key under this prefix would be
     * "ReadCallGraph_68".
     */
    public final static String ReadCallGraph_67 = "ReadCallGraph_67"; //$NON-NLS-1$

    /**
     * WriteCallGraph has seven underscore keys, 0 to 6.
     */
    public final static String WriteCallGraph_0 = "WriteCallGraph_0"; //$NON-NLS-1$

    public final static String WriteCallGraph_1 = "WriteCallGraph_1"; //$NON-NLS-1$

    public final static String WriteCallGraph_2 = "WriteCallGraph_2"; //$NON-NLS-1$

    public final static String WriteCallGraph_3 = "WriteCallGraph_3"; //$NON-NLS-1$

    public final static String WriteCallGraph_4 = "WriteCallGraph_4"; //$NON-NLS-1$

    public final static String WriteCallGraph_5 = "WriteCallGraph_5"; //$NON-NLS-1$

    public final static String WriteCallGraph_6 = "WriteCallGraph_6"; //$NON-NLS-1$

    /**
     * EJBLookup keeps an upper-case run inside its prefix, and both the field and the value copy
     * it unchanged; three keys, 0 to 2.
     */
    public final static String EJBLookup_0 = "EJBLookup_0"; //$NON-NLS-1$

    public final static String EJBLookup_1 = "EJBLookup_1"; //$NON-NLS-1$

    public final static String EJBLookup_2 = "EJBLookup_2"; //$NON-NLS-1$

    /**
     * MyInputFile_0 is the only key under its prefix.
     */
    public final static String MyInputFile_0 = "MyInputFile_0"; //$NON-NLS-1$

    /**
     * CallGraphBase has nine keys, 0 to 8.
     */
    public final static String CallGraphBase_0 = "CallGraphBase_0"; //$NON-NLS-1$

    public final static String CallGraphBase_1 = "CallGraphBase_1"; //$NON-NLS-1$

    public final static String CallGraphBase_2 = "CallGraphBase_2"; //$NON-NLS-1$

    public final static String CallGraphBase_3 = "CallGraphBase_3"; //$NON-NLS-1$

    public final static String CallGraphBase_4 = "CallGraphBase_4"; //$NON-NLS-1$

    public final static String CallGraphBase_5 = "CallGraphBase_5"; //$NON-NLS-1$

    public final static String CallGraphBase_6 = "CallGraphBase_6"; //$NON-NLS-1$

    public final static String CallGraphBase_7 = "CallGraphBase_7"; //$NON-NLS-1$

    public final static String CallGraphBase_8 = "CallGraphBase_8"; //$NON-NLS-1$

    /**
     * CallGraphSummaryReport has three keys, 0 to 2.
     */
    public final static String CallGraphSummaryReport_0 = "CallGraphSummaryReport_0"; //$NON-NLS-1$

    public final static String CallGraphSummaryReport_1 = "CallGraphSummaryReport_1"; //$NON-NLS-1$

    public final static String CallGraphSummaryReport_2 = "CallGraphSummaryReport_2"; //$NON-NLS-1$

    /**
     * CGCallSiteSimpleImpl has 21 keys, indices 0 to 20 without gaps.
     */
    public final static String CGCallSiteSimpleImpl_0 = "CGCallSiteSimpleImpl_0"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_1 = "CGCallSiteSimpleImpl_1"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_2 = "CGCallSiteSimpleImpl_2"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_3 = "CGCallSiteSimpleImpl_3"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_4 = "CGCallSiteSimpleImpl_4"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_5 = "CGCallSiteSimpleImpl_5"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_6 = "CGCallSiteSimpleImpl_6"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_7 = "CGCallSiteSimpleImpl_7"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_8 = "CGCallSiteSimpleImpl_8"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_9 = "CGCallSiteSimpleImpl_9"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_10 = "CGCallSiteSimpleImpl_10"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_11 = "CGCallSiteSimpleImpl_11"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_12 = "CGCallSiteSimpleImpl_12"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_13 = "CGCallSiteSimpleImpl_13"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_14 = "CGCallSiteSimpleImpl_14"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_15 = "CGCallSiteSimpleImpl_15"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_16 = "CGCallSiteSimpleImpl_16"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_17 = "CGCallSiteSimpleImpl_17"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_18 = "CGCallSiteSimpleImpl_18"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_19 = "CGCallSiteSimpleImpl_19"; //$NON-NLS-1$

    public final static String CGCallSiteSimpleImpl_20 = "CGCallSiteSimpleImpl_20"; //$NON-NLS-1$

    /**
     * CGNodeStateCommon (four keys, 0 to 3) and CGNodeStateLeader below (three keys, 0 to 2) share
     * a stem but are separate prefixes, so CGNodeStateCommon_1 and CGNodeStateLeader_1 are
     * different keys.
     */
    public final static String CGNodeStateCommon_0 = "CGNodeStateCommon_0"; //$NON-NLS-1$

    public final static String CGNodeStateCommon_1 = "CGNodeStateCommon_1"; //$NON-NLS-1$

    public final static String CGNodeStateCommon_2 = "CGNodeStateCommon_2"; //$NON-NLS-1$

    public final static String CGNodeStateCommon_3 = "CGNodeStateCommon_3"; //$NON-NLS-1$

    public final static String CGNodeStateLeader_0 = "CGNodeStateLeader_0"; //$NON-NLS-1$

    public final static String CGNodeStateLeader_1 = "CGNodeStateLeader_1"; //$NON-NLS-1$

    public final static String CGNodeStateLeader_2 = "CGNodeStateLeader_2"; //$NON-NLS-1$

    /**
     * CGReports and CGTracer each have three keys, 0 to 2.
     */
    public final static String CGReports_0 = "CGReports_0"; //$NON-NLS-1$

    public final static String CGReports_1 = "CGReports_1"; //$NON-NLS-1$

    public final static String CGReports_2 = "CGReports_2"; //$NON-NLS-1$

    public final static String CGTracer_0 = "CGTracer_0"; //$NON-NLS-1$

    public final static String CGTracer_1 = "CGTracer_1"; //$NON-NLS-1$

    public final static String CGTracer_2 = "CGTracer_2"; //$NON-NLS-1$

    /**
     * CGTypeSet has five keys, 0 to 4.
     */
    public final static String CGTypeSet_0 = "CGTypeSet_0"; //$NON-NLS-1$

    public final static String CGTypeSet_1 = "CGTypeSet_1"; //$NON-NLS-1$

    public final static String CGTypeSet_2 = "CGTypeSet_2"; //$NON-NLS-1$

    public final static String CGTypeSet_3 = "CGTypeSet_3"; //$NON-NLS-1$

    public final static String CGTypeSet_4 = "CGTypeSet_4"; //$NON-NLS-1$

    /**
     * EquivDevirtMethods has three keys, 0 to 2, and EquivSet below has four, 0 to 3.
     */
    public final static String EquivDevirtMethods_0 = "EquivDevirtMethods_0"; //$NON-NLS-1$

    public final static String EquivDevirtMethods_1 = "EquivDevirtMethods_1"; //$NON-NLS-1$

    public final static String EquivDevirtMethods_2 = "EquivDevirtMethods_2"; //$NON-NLS-1$

    public final static String EquivSet_0 = "EquivSet_0"; //$NON-NLS-1$

    public final static String EquivSet_1 = "EquivSet_1"; //$NON-NLS-1$

    public final static String EquivSet_2 = "EquivSet_2"; //$NON-NLS-1$

    public final static String EquivSet_3 = "EquivSet_3"; //$NON-NLS-1$

    /**
     * FirstActiveUse_0 is a one-key prefix.
     */
    public final static String FirstActiveUse_0 = "FirstActiveUse_0"; //$NON-NLS-1$

    /**
     * NarrowForEjb writes "Ejb" in mixed case, unlike EJBLookup above; the value has to keep that
     * spelling. Three keys, 0 to 2.
     */
    public final static String NarrowForEjb_0 = "NarrowForEjb_0"; //$NON-NLS-1$

    public final static String NarrowForEjb_1 = "NarrowForEjb_1"; //$NON-NLS-1$

    public final static String NarrowForEjb_2 = "NarrowForEjb_2"; //$NON-NLS-1$

    /**
     * NewInstance has four keys, 0 to 3.
     */
    public final static String NewInstance_0 = "NewInstance_0"; //$NON-NLS-1$

    public final static String NewInstance_1 = "NewInstance_1"; //$NON-NLS-1$

    public final static String NewInstance_2 = "NewInstance_2"; //$NON-NLS-1$

    public final static String NewInstance_3 = "NewInstance_3"; //$NON-NLS-1$

    /**
     * OldCallGraph has two keys, 0 and 1.
     */
    public final static String OldCallGraph_0 = "OldCallGraph_0"; //$NON-NLS-1$

    public final static String OldCallGraph_1 = "OldCallGraph_1"; //$NON-NLS-1$

    /**
     * SimpleReflection has nine keys, 0 to 8.
     */
    public final static String SimpleReflection_0 = "SimpleReflection_0"; //$NON-NLS-1$

    public final static String SimpleReflection_1 = "SimpleReflection_1"; //$NON-NLS-1$

    public final static String SimpleReflection_2 = "SimpleReflection_2"; //$NON-NLS-1$

    public final static String SimpleReflection_3 = "SimpleReflection_3"; //$NON-NLS-1$

    public final static String SimpleReflection_4 = "SimpleReflection_4"; //$NON-NLS-1$

    public final static String SimpleReflection_5 = "SimpleReflection_5"; //$NON-NLS-1$

    public final static String SimpleReflection_6 = "SimpleReflection_6"; //$NON-NLS-1$

    public final static String SimpleReflection_7 = "SimpleReflection_7"; //$NON-NLS-1$

    public final static String SimpleReflection_8 = "SimpleReflection_8"; //$NON-NLS-1$

    /**
     * SpecializedAllocation has five keys, 0 to 4.
     */
    public final static String SpecializedAllocation_0 = "SpecializedAllocation_0"; //$NON-NLS-1$

    public final static String SpecializedAllocation_1 = "SpecializedAllocation_1"; //$NON-NLS-1$

    public final static String SpecializedAllocation_2 = "SpecializedAllocation_2"; //$NON-NLS-1$

    public final static String SpecializedAllocation_3 = "SpecializedAllocation_3"; //$NON-NLS-1$

    public final static String SpecializedAllocation_4 = "SpecializedAllocation_4"; //$NON-NLS-1$

    /**
     * TxF has four keys, 0 to 3; TfUtil_0 below is a separate prefix, not a further TxF key.
     */
    public final static String TxF_0 = "TxF_0"; //$NON-NLS-1$

    public final static String TxF_1 = "TxF_1"; //$NON-NLS-1$

    public final static String TxF_2 = "TxF_2"; //$NON-NLS-1$

    public final static String TxF_3 = "TxF_3"; //$NON-NLS-1$

    public final static String TfUtil_0 = "TfUtil_0"; //$NON-NLS-1$

    /**
     * CallSite has fourteen keys, 0 to 13; CGCallSiteSimpleImpl and ShowCallSite are different
     * prefixes.
     */
    public final static String CallSite_0 = "CallSite_0"; //$NON-NLS-1$

    public final static String CallSite_1 = "CallSite_1"; //$NON-NLS-1$

    public final static String CallSite_2 = "CallSite_2"; //$NON-NLS-1$

    public final static String CallSite_3 = "CallSite_3"; //$NON-NLS-1$

    public final static String CallSite_4 = "CallSite_4"; //$NON-NLS-1$

    public final static String CallSite_5 = "CallSite_5"; //$NON-NLS-1$

    public final static String CallSite_6 = "CallSite_6"; //$NON-NLS-1$

    public final static String CallSite_7 = "CallSite_7"; //$NON-NLS-1$

    public final static String CallSite_8 = "CallSite_8"; //$NON-NLS-1$

    public final static String CallSite_9 = "CallSite_9"; //$NON-NLS-1$

    public final static String CallSite_10 = "CallSite_10"; //$NON-NLS-1$

    public final static String CallSite_11 = "CallSite_11"; //$NON-NLS-1$

    public final static String CallSite_12 = "CallSite_12"; //$NON-NLS-1$

    public final static String CallSite_13 = "CallSite_13"; //$NON-NLS-1$

    /**
     * FieldReference indices are not contiguous: after 0 to 3 they run 5, 7, 9, 11, 13, 16, 18,
     * 20, 22, 23, 24, fifteen keys in all. Building a key string from a loop counter would produce
     * values such as "FieldReference_4" that no field here defines.
     */
    public final static String FieldReference_0 = "FieldReference_0"; //$NON-NLS-1$

    public final static String FieldReference_1 = "FieldReference_1"; //$NON-NLS-1$

    public final static String FieldReference_2 = "FieldReference_2"; //$NON-NLS-1$

    public final static String FieldReference_3 = "FieldReference_3"; //$NON-NLS-1$

    public final static String FieldReference_5 = "FieldReference_5"; //$NON-NLS-1$

    public final static String FieldReference_7 = "FieldReference_7"; //$NON-NLS-1$

    public final static String FieldReference_9 = "FieldReference_9"; //$NON-NLS-1$

    public final static String FieldReference_11 = "FieldReference_11"; //$NON-NLS-1$

    public final static String FieldReference_13 = "FieldReference_13"; //$NON-NLS-1$

    public final static String FieldReference_16 = "FieldReference_16"; //$NON-NLS-1$

    public final static String FieldReference_18 = "FieldReference_18"; //$NON-NLS-1$

    public final static String FieldReference_20 = "FieldReference_20"; //$NON-NLS-1$

    public final static String FieldReference_22 = "FieldReference_22"; //$NON-NLS-1$

    public final static String FieldReference_23 = "FieldReference_23"; //$NON-NLS-1$

    public final static String FieldReference_24 = "FieldReference_24"; //$NON-NLS-1$

    /**
     * IfReference has five keys, 0 to 4; IfObjectEqReference below is its own prefix with one key.
     */
    public final static String IfReference_0 = "IfReference_0"; //$NON-NLS-1$

    public final static String IfReference_1 = "IfReference_1"; //$NON-NLS-1$

    public final static String IfReference_2 = "IfReference_2"; //$NON-NLS-1$

    public final static String IfReference_3 = "IfReference_3"; //$NON-NLS-1$

    public final static String IfReference_4 = "IfReference_4"; //$NON-NLS-1$

    public final static String IfObjectEqReference_0 = "IfObjectEqReference_0"; //$NON-NLS-1$

    /**
     * JCSBasicBlock and JCSBasicBlockSite are separate prefixes even though one name starts with
     * the other; JCSBasicBlock_1 and JCSBasicBlockSite_1 are different keys. Each has three, 0 to
     * 2.
     */
    public final static String JCSBasicBlock_0 = "JCSBasicBlock_0"; //$NON-NLS-1$

    public final static String JCSBasicBlock_1 = "JCSBasicBlock_1"; //$NON-NLS-1$

    public final static String JCSBasicBlock_2 = "JCSBasicBlock_2"; //$NON-NLS-1$

    public final static String JCSBasicBlockSite_0 = "JCSBasicBlockSite_0"; //$NON-NLS-1$

    public final static String JCSBasicBlockSite_1 = "JCSBasicBlockSite_1"; //$NON-NLS-1$

    public final static String JCSBasicBlockSite_2 = "JCSBasicBlockSite_2"; //$NON-NLS-1$

    /**
     * JCSClass has eleven keys, 0 to 10; JCSClassLoader and JCSClassCFPJar below start with the
     * same letters but are different prefixes.
     */
    public final static String JCSClass_0 = "JCSClass_0"; //$NON-NLS-1$

    public final static String JCSClass_1 = "JCSClass_1"; //$NON-NLS-1$

    public final static String JCSClass_2 = "JCSClass_2"; //$NON-NLS-1$

    public final static String JCSClass_3 = "JCSClass_3"; //$NON-NLS-1$

    public final static String JCSClass_4 = "JCSClass_4"; //$NON-NLS-1$

    public final static String JCSClass_5 = "JCSClass_5"; //$NON-NLS-1$

    public final static String JCSClass_6 = "JCSClass_6"; //$NON-NLS-1$

    public final static String JCSClass_7 = "JCSClass_7"; //$NON-NLS-1$

    public final static String JCSClass_8 = "JCSClass_8"; //$NON-NLS-1$

    public final static String JCSClass_9 = "JCSClass_9"; //$NON-NLS-1$

    public final static String JCSClass_10 = "JCSClass_10"; //$NON-NLS-1$

    /**
     * JCSClassLoader has five keys, 0 to 4.
     */
    public final static String JCSClassLoader_0 = "JCSClassLoader_0"; //$NON-NLS-1$

    public final static String JCSClassLoader_1 = "JCSClassLoader_1"; //$NON-NLS-1$

    public final static String JCSClassLoader_2 = "JCSClassLoader_2"; //$NON-NLS-1$

    public final static String JCSClassLoader_3 = "JCSClassLoader_3"; //$NON-NLS-1$

    public final static String JCSClassLoader_4 = "JCSClassLoader_4"; //$NON-NLS-1$

    /**
     * JCSExceptionHandler has four keys, 0 to 3.
     */
    public final static String JCSExceptionHandler_0 = "JCSExceptionHandler_0"; //$NON-NLS-1$

    public final static String JCSExceptionHandler_1 = "JCSExceptionHandler_1"; //$NON-NLS-1$

    public final static String JCSExceptionHandler_2 = "JCSExceptionHandler_2"; //$NON-NLS-1$

    public final static String JCSExceptionHandler_3 = "JCSExceptionHandler_3"; //$NON-NLS-1$

    /**
     * JCSClassCFPJar has two keys, 0 and 1.
     */
    public final static String JCSClassCFPJar_0 = "JCSClassCFPJar_0"; //$NON-NLS-1$

    public final static String JCSClassCFPJar_1 = "JCSClassCFPJar_1"; //$NON-NLS-1$

    /**
     * JCSField has fourteen keys, 0 to 13.
     */
    public final static String JCSField_0 = "JCSField_0"; //$NON-NLS-1$

    public final static String JCSField_1 = "JCSField_1"; //$NON-NLS-1$

    public final static String JCSField_2 = "JCSField_2"; //$NON-NLS-1$

    public final static String JCSField_3 = "JCSField_3"; //$NON-NLS-1$

    public final static String JCSField_4 = "JCSField_4"; //$NON-NLS-1$

    public final static String JCSField_5 = "JCSField_5"; //$NON-NLS-1$

    public final static String JCSField_6 = "JCSField_6"; //$NON-NLS-1$

    public final static String JCSField_7 = "JCSField_7"; //$NON-NLS-1$

    public final static String JCSField_8 = "JCSField_8"; //$NON-NLS-1$

    public final static String JCSField_9 = "JCSField_9"; //$NON-NLS-1$

    public final static String JCSField_10 = "JCSField_10"; //$NON-NLS-1$

    public final static String JCSField_11 = "JCSField_11"; //$NON-NLS-1$

    public final static String JCSField_12 = "JCSField_12"; //$NON-NLS-1$

    public final static String JCSField_13 = "JCSField_13"; //$NON-NLS-1$

    /**
     * JCSMethod has 27 keys, 0 to 26.
     */
    public final static String JCSMethod_0 = "JCSMethod_0"; //$NON-NLS-1$

    public final static String JCSMethod_1 = "JCSMethod_1"; //$NON-NLS-1$

    public final static String JCSMethod_2 = "JCSMethod_2"; //$NON-NLS-1$

    public final static String JCSMethod_3 = "JCSMethod_3"; //$NON-NLS-1$

    public final static String JCSMethod_4 = "JCSMethod_4"; //$NON-NLS-1$

    public final static String JCSMethod_5 = "JCSMethod_5"; //$NON-NLS-1$

    public final static String JCSMethod_6 = "JCSMethod_6"; //$NON-NLS-1$

    public final static String JCSMethod_7 = "JCSMethod_7"; //$NON-NLS-1$

    public final static String JCSMethod_8 = "JCSMethod_8"; //$NON-NLS-1$

    public final static String JCSMethod_9 = "JCSMethod_9"; //$NON-NLS-1$

    public final static String JCSMethod_10 = "JCSMethod_10"; //$NON-NLS-1$

    public final static String JCSMethod_11 = "JCSMethod_11"; //$NON-NLS-1$

    public final static String JCSMethod_12 = "JCSMethod_12"; //$NON-NLS-1$

    public final static String JCSMethod_13 = "JCSMethod_13"; //$NON-NLS-1$

    public final static String JCSMethod_14 = "JCSMethod_14"; //$NON-NLS-1$

    public final static String JCSMethod_15 = "JCSMethod_15"; //$NON-NLS-1$

    public final static String JCSMethod_16 = "JCSMethod_16"; //$NON-NLS-1$

    public final static String JCSMethod_17 = "JCSMethod_17"; //$NON-NLS-1$

    public final static String JCSMethod_18 = "JCSMethod_18"; //$NON-NLS-1$

    public final static String JCSMethod_19 = "JCSMethod_19"; //$NON-NLS-1$

    public final static String JCSMethod_20 = "JCSMethod_20"; //$NON-NLS-1$

    public final static String JCSMethod_21 = "JCSMethod_21"; //$NON-NLS-1$

    public final static String JCSMethod_22 = "JCSMethod_22"; //$NON-NLS-1$

    public final static String JCSMethod_23 = "JCSMethod_23"; //$NON-NLS-1$

    public final static String JCSMethod_24 = "JCSMethod_24"; //$NON-NLS-1$

    public final static String JCSMethod_25 = "JCSMethod_25"; //$NON-NLS-1$

    public final static String JCSMethod_26 = "JCSMethod_26"; //$NON-NLS-1$

    /**
     * JCSMethodXML, with 21 keys numbered 0 to 20, is separate from JCSMethod, so JCSMethod_5 and
     * JCSMethodXML_5 name different entries.
     */
    public final static String JCSMethodXML_0 = "JCSMethodXML_0"; //$NON-NLS-1$

    public final static String JCSMethodXML_1 = "JCSMethodXML_1"; //$NON-NLS-1$

    public final static String JCSMethodXML_2 = "JCSMethodXML_2"; //$NON-NLS-1$

    public final static String JCSMethodXML_3 = "JCSMethodXML_3"; //$NON-NLS-1$

    public final static String JCSMethodXML_4 = "JCSMethodXML_4"; //$NON-NLS-1$

    public final static String JCSMethodXML_5 = "JCSMethodXML_5"; //$NON-NLS-1$

    public final static String JCSMethodXML_6 = "JCSMethodXML_6"; //$NON-NLS-1$

    public final static String JCSMethodXML_7 = "JCSMethodXML_7"; //$NON-NLS-1$

    public final static String JCSMethodXML_8 = "JCSMethodXML_8"; //$NON-NLS-1$

    public final static String JCSMethodXML_9 = "JCSMethodXML_9"; //$NON-NLS-1$

    public final static String JCSMethodXML_10 = "JCSMethodXML_10"; //$NON-NLS-1$

    public final static String JCSMethodXML_11 = "JCSMethodXML_11"; //$NON-NLS-1$

    public final static String JCSMethodXML_12 = "JCSMethodXML_12"; //$NON-NLS-1$

    public final static String JCSMethodXML_13 = "JCSMethodXML_13"; //$NON-NLS-1$

    public final static String JCSMethodXML_14 = "JCSMethodXML_14"; //$NON-NLS-1$

    public final static String JCSMethodXML_15 = "JCSMethodXML_15"; //$NON-NLS-1$

    public final static String JCSMethodXML_16 = "JCSMethodXML_16"; //$NON-NLS-1$

    public final static String JCSMethodXML_17 = "JCSMethodXML_17"; //$NON-NLS-1$

    public final static String JCSMethodXML_18 = "JCSMethodXML_18"; //$NON-NLS-1$

    public final static String JCSMethodXML_19 = "JCSMethodXML_19"; //$NON-NLS-1$

    public final static String JCSMethodXML_20 = "JCSMethodXML_20"; //$NON-NLS-1$

    /**
     * JCSMethodCFP has two keys, 0 and 1.
     */
    public final static String JCSMethodCFP_0 = "JCSMethodCFP_0"; //$NON-NLS-1$

    public final static String JCSMethodCFP_1 = "JCSMethodCFP_1"; //$NON-NLS-1$

    /**
     * JCSReference has four keys, 0 to 3.
     */
    public final static String JCSReference_0 = "JCSReference_0"; //$NON-NLS-1$

    public final static String JCSReference_1 = "JCSReference_1"; //$NON-NLS-1$

    public final static String JCSReference_2 = "JCSReference_2"; //$NON-NLS-1$

    public final static String JCSReference_3 = "JCSReference_3"; //$NON-NLS-1$

    /**
     * LoadersSetup (0 to 4) and LoadersSetup2 further down are distinct prefixes; LoadersSetup_2
     * and LoadersSetup2_2 are different keys.
     */
    public final static String LoadersSetup_0 = "LoadersSetup_0"; //$NON-NLS-1$

    public final static String LoadersSetup_1 = "LoadersSetup_1"; //$NON-NLS-1$

    public final static String LoadersSetup_2 = "LoadersSetup_2"; //$NON-NLS-1$

    public final static String LoadersSetup_3 = "LoadersSetup_3"; //$NON-NLS-1$

    public final static String LoadersSetup_4 = "LoadersSetup_4"; //$NON-NLS-1$

    /**
     * PutReference has twelve keys, 0 to 11; ShowPutReference further down is another prefix.
     */
    public final static String PutReference_0 = "PutReference_0"; //$NON-NLS-1$

    public final static String PutReference_1 = "PutReference_1"; //$NON-NLS-1$

    public final static String PutReference_2 = "PutReference_2"; //$NON-NLS-1$

    public final static String PutReference_3 = "PutReference_3"; //$NON-NLS-1$

    public final static String PutReference_4 = "PutReference_4"; //$NON-NLS-1$

    public final static String PutReference_5 = "PutReference_5"; //$NON-NLS-1$

    public final static String PutReference_6 = "PutReference_6"; //$NON-NLS-1$

    public final static String PutReference_7 = "PutReference_7"; //$NON-NLS-1$

    public final static String PutReference_8 = "PutReference_8"; //$NON-NLS-1$

    public final static String PutReference_9 = "PutReference_9"; //$NON-NLS-1$

    public final static String PutReference_10 = "PutReference_10"; //$NON-NLS-1$

    public final static String PutReference_11 = "PutReference_11"; //$NON-NLS-1$

    /**
     * SynthesizedClass_0, CastCache_0 and TypeFunct_0 are one-key prefixes.
     */
    public final static String SynthesizedClass_0 = "SynthesizedClass_0"; //$NON-NLS-1$

    public final static String CastCache_0 = "CastCache_0"; //$NON-NLS-1$

    public final static String TypeFunct_0 = "TypeFunct_0"; //$NON-NLS-1$

    /**
     * TypeFunct, TypeFunctSet and TypeFunctTypes share a stem; a search for "TypeFunct_" matches
     * only the first, since the others carry more letters before the underscore. TypeFunctSet has
     * keys 0 and 1, TypeFunctTypes 0 to 2.
     */
    public final static String TypeFunctSet_0 = "TypeFunctSet_0"; //$NON-NLS-1$

    public final static String TypeFunctSet_1 = "TypeFunctSet_1"; //$NON-NLS-1$

    public final static String TypeFunctTypes_0 = "TypeFunctTypes_0"; //$NON-NLS-1$

    public final static String TypeFunctTypes_1 = "TypeFunctTypes_1"; //$NON-NLS-1$

    public final static String TypeFunctTypes_2 = "TypeFunctTypes_2"; //$NON-NLS-1$

    /**
     * TypeInvoke has five keys, 0 to 4, and TypeSite below has four, 0 to 3.
     */
    public final static String TypeInvoke_0 = "TypeInvoke_0"; //$NON-NLS-1$

    public final static String TypeInvoke_1 = "TypeInvoke_1"; //$NON-NLS-1$

    public final static String TypeInvoke_2 = "TypeInvoke_2"; //$NON-NLS-1$

    public final static String TypeInvoke_3 = "TypeInvoke_3"; //$NON-NLS-1$

    public final static String TypeInvoke_4 = "TypeInvoke_4"; //$NON-NLS-1$

    public final static String TypeSite_0 = "TypeSite_0"; //$NON-NLS-1$

    public final static String TypeSite_1 = "TypeSite_1"; //$NON-NLS-1$

    public final static String TypeSite_2 = "TypeSite_2"; //$NON-NLS-1$

    public final static String TypeSite_3 = "TypeSite_3"; //$NON-NLS-1$

    /**
     * TypeTypeParameter (0 to 3) differs from TypeParameter further down (0 and 1); the doubled
     * "Type" is part of the key.
     */
    public final static String TypeTypeParameter_0 = "TypeTypeParameter_0"; //$NON-NLS-1$

    public final static String TypeTypeParameter_1 = "TypeTypeParameter_1"; //$NON-NLS-1$

    public final static String TypeTypeParameter_2 = "TypeTypeParameter_2"; //$NON-NLS-1$

    public final static String TypeTypeParameter_3 = "TypeTypeParameter_3"; //$NON-NLS-1$

    /**
     * TypeTypeField has three keys, 0 to 2.
     */
    public final static String TypeTypeField_0 = "TypeTypeField_0"; //$NON-NLS-1$

    public final static String TypeTypeField_1 = "TypeTypeField_1"; //$NON-NLS-1$

    public final static String TypeTypeField_2 = "TypeTypeField_2"; //$NON-NLS-1$

    /**
     * TypeNewArraySite has five keys with indices 0, 3, 6, 9 and 10; the numbers between have no
     * fields, so only these five values exist under this prefix.
     */
    public final static String TypeNewArraySite_0 = "TypeNewArraySite_0"; //$NON-NLS-1$

    public final static String TypeNewArraySite_3 = "TypeNewArraySite_3"; //$NON-NLS-1$

    public final static String TypeNewArraySite_6 = "TypeNewArraySite_6"; //$NON-NLS-1$

    public final static String TypeNewArraySite_9 = "TypeNewArraySite_9"; //$NON-NLS-1$

    public final static String TypeNewArraySite_10 = "TypeNewArraySite_10"; //$NON-NLS-1$

    /**
     * TypesOrder carries an s after "Type", unlike its neighbours; it has two keys, 0 and 1.
     */
    public final static String TypesOrder_0 = "TypesOrder_0"; //$NON-NLS-1$

    public final static String TypesOrder_1 = "TypesOrder_1"; //$NON-NLS-1$

    /**
     * TypeParameter has two keys, 0 and 1.
     */
    public final static String TypeParameter_0 = "TypeParameter_0"; //$NON-NLS-1$

    public final static String TypeParameter_1 = "TypeParameter_1"; //$NON-NLS-1$

    /**
     * TypeGetField_0, TypeNewArray_0, TypeNull_0 and TypePrimitive_0 are one-key prefixes;
     * TypeNewArray is not the same prefix as TypeNewArraySite above.
     */
    public final static String TypeGetField_0 = "TypeGetField_0"; //$NON-NLS-1$

    public final static String TypeNewArray_0 = "TypeNewArray_0"; //$NON-NLS-1$

    public final static String TypeNull_0 = "TypeNull_0"; //$NON-NLS-1$

    public final static String TypePrimitive_0 = "TypePrimitive_0"; //$NON-NLS-1$

    /**
     * FileSelector has two keys, 0 and 1; FileSuffixFilter_0 and StreamsCRC_0 below are one-key
     * prefixes.
     */
    public final static String FileSelector_0 = "FileSelector_0"; //$NON-NLS-1$

    public final static String FileSelector_1 = "FileSelector_1"; //$NON-NLS-1$

    public final static String FileSuffixFilter_0 = "FileSuffixFilter_0"; //$NON-NLS-1$

    public final static String StreamsCRC_0 = "StreamsCRC_0"; //$NON-NLS-1$

    /**
     * LoadersSetup2 has five keys, 0 to 4, in the underscore form.
     */
    public final static String LoadersSetup2_0 = "LoadersSetup2_0"; //$NON-NLS-1$

    public final static String LoadersSetup2_1 = "LoadersSetup2_1"; //$NON-NLS-1$

    public final static String LoadersSetup2_2 = "LoadersSetup2_2"; //$NON-NLS-1$

    public final static String LoadersSetup2_3 = "LoadersSetup2_3"; //$NON-NLS-1$

    public final static String LoadersSetup2_4 = "LoadersSetup2_4"; //$NON-NLS-1$

    /**
     * Main keys return to the dotted form while the field keeps a mixed-case underscore name, so
     * Main_3 holds "Main.3"; ten keys, 0 to 9.
     */
    public final static String Main_0 = "Main.0"; //$NON-NLS-1$

    public final static String Main_1 = "Main.1"; //$NON-NLS-1$

    public final static String Main_2 = "Main.2"; //$NON-NLS-1$

    public final static String Main_3 = "Main.3"; //$NON-NLS-1$

    public final static String Main_4 = "Main.4"; //$NON-NLS-1$

    public final static String Main_5 = "Main.5"; //$NON-NLS-1$

    public final static String Main_6 = "Main.6"; //$NON-NLS-1$

    public final static String Main_7 = "Main.7"; //$NON-NLS-1$

    public final static String Main_8 = "Main.8"; //$NON-NLS-1$

    public final static String Main_9 = "Main.9"; //$NON-NLS-1$

    /**
     * TraceMain_0 uses the underscore form in its value, unlike the Main group above, so it is
     * "TraceMain_0" and not "TraceMain.0".
     */
    public final static String TraceMain_0 = "TraceMain_0"; //$NON-NLS-1$

    /**
     * The Show groups from here through ShowTypeFunctSet each have four dotted keys, 0 to 3, under
     * underscore field names: ShowCallSite_2 holds "ShowCallSite.2".
     */
    public final static String ShowCallSite_0 = "ShowCallSite.0"; //$NON-NLS-1$

    public final static String ShowCallSite_1 = "ShowCallSite.1"; //$NON-NLS-1$

    public final static String ShowCallSite_2 = "ShowCallSite.2"; //$NON-NLS-1$

    public final static String ShowCallSite_3 = "ShowCallSite.3"; //$NON-NLS-1$

    public final static String ShowClass_0 = "ShowClass.0"; //$NON-NLS-1$

    public final static String ShowClass_1 = "ShowClass.1"; //$NON-NLS-1$

    public final static String ShowClass_2 = "ShowClass.2"; //$NON-NLS-1$

    public final static String ShowClass_3 = "ShowClass.3"; //$NON-NLS-1$

    /**
     * ShowClassLoader and ShowClass above are different prefixes even though one name extends the
     * other.
     */
    public final static String ShowClassLoader_0 = "ShowClassLoader.0"; //$NON-NLS-1$

    public final static String ShowClassLoader_1 = "ShowClassLoader.1"; //$NON-NLS-1$

    public final static String ShowClassLoader_2 = "ShowClassLoader.2"; //$NON-NLS-1$

    public final static String ShowClassLoader_3 = "ShowClassLoader.3"; //$NON-NLS-1$

    public final static String ShowField_0 = "ShowField.0"; //$NON-NLS-1$

    public final static String ShowField_1 = "ShowField.1"; //$NON-NLS-1$

    public final static String ShowField_2 = "ShowField.2"; //$NON-NLS-1$

    public final static String ShowField_3 = "ShowField.3"; //$NON-NLS-1$

    /**
     * ShowFieldReference and ShowField above are likewise separate prefixes.
     */
    public final static String ShowFieldReference_0 = "ShowFieldReference.0"; //$NON-NLS-1$

    public final static String ShowFieldReference_1 = "ShowFieldReference.1"; //$NON-NLS-1$

    public final static String ShowFieldReference_2 = "ShowFieldReference.2"; //$NON-NLS-1$

    public final static String ShowFieldReference_3 = "ShowFieldReference.3"; //$NON-NLS-1$

    public final static String ShowMethod_0 = "ShowMethod.0"; //$NON-NLS-1$

    public final static String ShowMethod_1 = "ShowMethod.1"; //$NON-NLS-1$

    public final static String ShowMethod_2 = "ShowMethod.2"; //$NON-NLS-1$

    public final static String ShowMethod_3 = "ShowMethod.3"; //$NON-NLS-1$

    /**
     * ShowPutReference follows the Show pattern, four dotted keys, 0 to 3.
     */
    public final static String ShowPutReference_0 = "ShowPutReference.0"; //$NON-NLS-1$

    public final static String ShowPutReference_1 = "ShowPutReference.1"; //$NON-NLS-1$

    public final static String ShowPutReference_2 = "ShowPutReference.2"; //$NON-NLS-1$

    public final static String ShowPutReference_3 = "ShowPutReference.3"; //$NON-NLS-1$

    /**
     * ShowTypeFunctSet is the last of the Show groups.
     */
    public final static String ShowTypeFunctSet_0 = "ShowTypeFunctSet.0"; //$NON-NLS-1$

    public final static String ShowTypeFunctSet_1 = "ShowTypeFunctSet.1"; //$NON-NLS-1$

    public final static String ShowTypeFunctSet_2 = "ShowTypeFunctSet.2"; //$NON-NLS-1$

    public final static String ShowTypeFunctSet_3 = "ShowTypeFunctSet.3"; //$NON-NLS-1$

    /**
     * TableUtil has five dotted keys, 0 to 4.
     */
    public final static String TableUtil_0 = "TableUtil.0"; //$NON-NLS-1$

    public final static String TableUtil_1 = "TableUtil.1"; //$NON-NLS-1$

    public final static String TableUtil_2 = "TableUtil.2"; //$NON-NLS-1$

    public final static String TableUtil_3 = "TableUtil.3"; //$NON-NLS-1$

    public final static String TableUtil_4 = "TableUtil.4"; //$NON-NLS-1$

    /**
     * ClassData has four dotted keys, 0 to 3.
     */
    public final static String ClassData_0 = "ClassData.0"; //$NON-NLS-1$

    public final static String ClassData_1 = "ClassData.1"; //$NON-NLS-1$

    public final static String ClassData_2 = "ClassData.2"; //$NON-NLS-1$

    public final static String ClassData_3 = "ClassData.3"; //$NON-NLS-1$

    /**
     * EjbRootMethodFinder has eight dotted keys, 0 to 7; EjbRootMethodFinder2 further down uses
     * underscores, so the two groups never share a key.
     */
    public final static String EjbRootMethodFinder_0 = "EjbRootMethodFinder.0"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder_1 = "EjbRootMethodFinder.1"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder_2 = "EjbRootMethodFinder.2"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder_3 = "EjbRootMethodFinder.3"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder_4 = "EjbRootMethodFinder.4"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder_5 = "EjbRootMethodFinder.5"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder_6 = "EjbRootMethodFinder.6"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder_7 = "EjbRootMethodFinder.7"; //$NON-NLS-1$

    /**
     * EJBRootMethodProps writes EJB in capitals while EjbRootMethodFinder above does not; each
     * value keeps its own spelling. Four dotted keys, 0 to 3.
     */
    public final static String EJBRootMethodProps_0 = "EJBRootMethodProps.0"; //$NON-NLS-1$

    public final static String EJBRootMethodProps_1 = "EJBRootMethodProps.1"; //$NON-NLS-1$

    public final static String EJBRootMethodProps_2 = "EJBRootMethodProps.2"; //$NON-NLS-1$

    public final static String EJBRootMethodProps_3 = "EJBRootMethodProps.3"; //$NON-NLS-1$

    /**
     * Element.0 is a one-key prefix; MethodSites below has six dotted keys, 0 to 5.
     */
    public final static String Element_0 = "Element.0"; //$NON-NLS-1$

    public final static String MethodSites_0 = "MethodSites.0"; //$NON-NLS-1$

    public final static String MethodSites_1 = "MethodSites.1"; //$NON-NLS-1$

    public final static String MethodSites_2 = "MethodSites.2"; //$NON-NLS-1$

    public final static String MethodSites_3 = "MethodSites.3"; //$NON-NLS-1$

    public final static String MethodSites_4 = "MethodSites.4"; //$NON-NLS-1$

    public final static String MethodSites_5 = "MethodSites.5"; //$NON-NLS-1$

    /**
     * PopulateFields returns to the underscore form: PopulateFields_9 holds "PopulateFields_9";
     * eighteen keys, 0 to 17.
     */
    public final static String PopulateFields_0 = "PopulateFields_0"; //$NON-NLS-1$

    public final static String PopulateFields_1 = "PopulateFields_1"; //$NON-NLS-1$

    public final static String PopulateFields_2 = "PopulateFields_2"; //$NON-NLS-1$

    public final static String PopulateFields_3 = "PopulateFields_3"; //$NON-NLS-1$

    public final static String PopulateFields_4 = "PopulateFields_4"; //$NON-NLS-1$

    public final static String PopulateFields_5 = "PopulateFields_5"; //$NON-NLS-1$

    public final static String PopulateFields_6 = "PopulateFields_6"; //$NON-NLS-1$

    public final static String PopulateFields_7 = "PopulateFields_7"; //$NON-NLS-1$

    public final static String PopulateFields_8 = "PopulateFields_8"; //$NON-NLS-1$

    public final static String PopulateFields_9 = "PopulateFields_9"; //$NON-NLS-1$

    public final static String PopulateFields_10 = "PopulateFields_10"; //$NON-NLS-1$

    public final static String PopulateFields_11 = "PopulateFields_11"; //$NON-NLS-1$

    public final static String PopulateFields_12 = "PopulateFields_12"; //$NON-NLS-1$

    public final static String PopulateFields_13 = "PopulateFields_13"; //$NON-NLS-1$

    public final static String PopulateFields_14 = "PopulateFields_14"; //$NON-NLS-1$

    public final static String PopulateFields_15 = "PopulateFields_15"; //$NON-NLS-1$

    public final static String PopulateFields_16 = "PopulateFields_16"; //$NON-NLS-1$

    public final static String PopulateFields_17 = "PopulateFields_17"; //$NON-NLS-1$

    /**
     * StrutsRootsGenerator has ten keys, 0 to 9.
     */
    public final static String StrutsRootsGenerator_0 = "StrutsRootsGenerator_0"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_1 = "StrutsRootsGenerator_1"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_2 = "StrutsRootsGenerator_2"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_3 = "StrutsRootsGenerator_3"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_4 = "StrutsRootsGenerator_4"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_5 = "StrutsRootsGenerator_5"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_6 = "StrutsRootsGenerator_6"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_7 = "StrutsRootsGenerator_7"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_8 = "StrutsRootsGenerator_8"; //$NON-NLS-1$

    public final static String StrutsRootsGenerator_9 = "StrutsRootsGenerator_9"; //$NON-NLS-1$

    /**
     * ServletRootsGenerator has five keys, 0 to 4.
     */
    public final static String ServletRootsGenerator_0 = "ServletRootsGenerator_0"; //$NON-NLS-1$

    public final static String ServletRootsGenerator_1 = "ServletRootsGenerator_1"; //$NON-NLS-1$

    public final static String ServletRootsGenerator_2 = "ServletRootsGenerator_2"; //$NON-NLS-1$

    public final static String ServletRootsGenerator_3 = "ServletRootsGenerator_3"; //$NON-NLS-1$

    public final static String ServletRootsGenerator_4 = "ServletRootsGenerator_4"; //$NON-NLS-1$

    /**
     * RootGeneratorBase has two keys, 0 and 1, and RootsMap below has three, 0 to 2.
     */
    public final static String RootGeneratorBase_0 = "RootGeneratorBase_0"; //$NON-NLS-1$

    public final static String RootGeneratorBase_1 = "RootGeneratorBase_1"; //$NON-NLS-1$

    public final static String RootsMap_0 = "RootsMap_0"; //$NON-NLS-1$

    public final static String RootsMap_1 = "RootsMap_1"; //$NON-NLS-1$

    public final static String RootsMap_2 = "RootsMap_2"; //$NON-NLS-1$

    // Constants for ServletRootMethodFinder
    public final static String ServletRootMethodFinder_0 = "ServletRootMethodFinder_0"; //$NON-NLS-1$

    /**
     * The heading above covers only ServletRootMethodFinder_0 to _3, four keys; it does not
     * describe the groups that follow.
     */
    public final static String ServletRootMethodFinder_1 = "ServletRootMethodFinder_1"; //$NON-NLS-1$

    public final static String ServletRootMethodFinder_2 = "ServletRootMethodFinder_2"; //$NON-NLS-1$

    public final static String ServletRootMethodFinder_3 = "ServletRootMethodFinder_3"; //$NON-NLS-1$

    /**
     * SimpleRoots_0 and SimpleRootsGenerator below are separate prefixes; SimpleRootsGenerator has
     * keys 0 and 1.
     */
    public final static String SimpleRoots_0 = "SimpleRoots_0"; //$NON-NLS-1$

    public final static String SimpleRootsGenerator_0 = "SimpleRootsGenerator_0"; //$NON-NLS-1$

    public final static String SimpleRootsGenerator_1 = "SimpleRootsGenerator_1"; //$NON-NLS-1$

    /**
     * StrutsRootMethodFinder_0 is its own prefix, distinct from StrutsRootsGenerator above.
     */
    public final static String StrutsRootMethodFinder_0 = "StrutsRootMethodFinder_0"; //$NON-NLS-1$

    /**
     * TFSGenerator has three keys, 0 to 2.
     */
    public final static String TFSGenerator_0 = "TFSGenerator_0"; //$NON-NLS-1$

    public final static String TFSGenerator_1 = "TFSGenerator_1"; //$NON-NLS-1$

    public final static String TFSGenerator_2 = "TFSGenerator_2"; //$NON-NLS-1$

    /**
     * EjbRootMethodFinder2 uses the underscore form, so EjbRootMethodFinder2_3 holds
     * "EjbRootMethodFinder2_3", while the EjbRootMethodFinder group above uses dots; eight keys, 0
     * to 7.
     */
    public final static String EjbRootMethodFinder2_0 = "EjbRootMethodFinder2_0"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder2_1 = "EjbRootMethodFinder2_1"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder2_2 = "EjbRootMethodFinder2_2"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder2_3 = "EjbRootMethodFinder2_3"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder2_4 = "EjbRootMethodFinder2_4"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder2_5 = "EjbRootMethodFinder2_5"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder2_6 = "EjbRootMethodFinder2_6"; //$NON-NLS-1$

    public final static String EjbRootMethodFinder2_7 = "EjbRootMethodFinder2_7"; //$NON-NLS-1$

    /**
     * EJBRootMethodProps2 has four underscore keys, 0 to 3, against the dotted EJBRootMethodProps
     * group above.
     */
    public final static String EJBRootMethodProps2_0 = "EJBRootMethodProps2_0"; //$NON-NLS-1$

    public final static String EJBRootMethodProps2_1 = "EJBRootMethodProps2_1"; //$NON-NLS-1$

    public final static String EJBRootMethodProps2_2 = "EJBRootMethodProps2_2"; //$NON-NLS-1$

    public final static String EJBRootMethodProps2_3 = "EJBRootMethodProps2_3"; //$NON-NLS-1$

    /**
     * J2EERootMethodFinder has twelve keys with indices 0, 2, 4, 7, 11, 15, 18, 20, 22, 23, 24 and
     * 25; a key such as "J2EERootMethodFinder_1" has no field here.
     */
    public final static String J2EERootMethodFinder_0 = "J2EERootMethodFinder_0"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_2 = "J2EERootMethodFinder_2"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_4 = "J2EERootMethodFinder_4"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_7 = "J2EERootMethodFinder_7"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_11 = "J2EERootMethodFinder_11"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_15 = "J2EERootMethodFinder_15"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_18 = "J2EERootMethodFinder_18"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_20 = "J2EERootMethodFinder_20"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_22 = "J2EERootMethodFinder_22"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_23 = "J2EERootMethodFinder_23"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_24 = "J2EERootMethodFinder_24"; //$NON-NLS-1$

    public final static String J2EERootMethodFinder_25 = "J2EERootMethodFinder_25"; //$NON-NLS-1$

    /**
     * ImmutableSetsCollection has 23 keys, 0 to 22 without gaps.
     */
    public final static String ImmutableSetsCollection_0 = "ImmutableSetsCollection_0"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_1 = "ImmutableSetsCollection_1"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_2 = "ImmutableSetsCollection_2"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_3 = "ImmutableSetsCollection_3"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_4 = "ImmutableSetsCollection_4"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_5 = "ImmutableSetsCollection_5"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_6 = "ImmutableSetsCollection_6"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_7 = "ImmutableSetsCollection_7"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_8 = "ImmutableSetsCollection_8"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_9 = "ImmutableSetsCollection_9"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_10 = "ImmutableSetsCollection_10"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_11 = "ImmutableSetsCollection_11"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_12 = "ImmutableSetsCollection_12"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_13 = "ImmutableSetsCollection_13"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_14 = "ImmutableSetsCollection_14"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_15 = "ImmutableSetsCollection_15"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_16 = "ImmutableSetsCollection_16"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_17 = "ImmutableSetsCollection_17"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_18 = "ImmutableSetsCollection_18"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_19 = "ImmutableSetsCollection_19"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_20 = "ImmutableSetsCollection_20"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_21 = "ImmutableSetsCollection_21"; //$NON-NLS-1$

    public final static String ImmutableSetsCollection_22 = "ImmutableSetsCollection_22"; //$NON-NLS-1$

    /**
     * MethodSelector has six keys, 0 to 5.
     */
    public final static String MethodSelector_0 = "MethodSelector_0"; //$NON-NLS-1$

    public final static String MethodSelector_1 = "MethodSelector_1"; //$NON-NLS-1$

    public final static String MethodSelector_2 = "MethodSelector_2"; //$NON-NLS-1$

    public final static String MethodSelector_3 = "MethodSelector_3"; //$NON-NLS-1$

    public final static String MethodSelector_4 = "MethodSelector_4"; //$NON-NLS-1$

    public final static String MethodSelector_5 = "MethodSelector_5"; //$NON-NLS-1$

    /**
     * PropertiesDupReporter has six keys, 0 to 5.
     */
    public final static String PropertiesDupReporter_0 = "PropertiesDupReporter_0"; //$NON-NLS-1$

    public final static String PropertiesDupReporter_1 = "PropertiesDupReporter_1"; //$NON-NLS-1$

    public final static String PropertiesDupReporter_2 = "PropertiesDupReporter_2"; //$NON-NLS-1$

    public final static String PropertiesDupReporter_3 = "PropertiesDupReporter_3"; //$NON-NLS-1$

    public final static String PropertiesDupReporter_4 = "PropertiesDupReporter_4"; //$NON-NLS-1$

    public final static String PropertiesDupReporter_5 = "PropertiesDupReporter_5"; //$NON-NLS-1$

    /**
     * ClassSelector has five keys, 0 to 4; MethodClassSelector below is a separate prefix.
     */
    public final static String ClassSelector_0 = "ClassSelector_0"; //$NON-NLS-1$

    public final static String ClassSelector_1 = "ClassSelector_1"; //$NON-NLS-1$

    public final static String ClassSelector_2 = "ClassSelector_2"; //$NON-NLS-1$

    public final static String ClassSelector_3 = "ClassSelector_3"; //$NON-NLS-1$

    public final static String ClassSelector_4 = "ClassSelector_4"; //$NON-NLS-1$

    /**
     * SigUtil has five keys, 0 to 4.
     */
    public final static String SigUtil_0 = "SigUtil_0"; //$NON-NLS-1$

    public final static String SigUtil_1 = "SigUtil_1"; //$NON-NLS-1$

    public final static String SigUtil_2 = "SigUtil_2"; //$NON-NLS-1$

    public final static String SigUtil_3 = "SigUtil_3"; //$NON-NLS-1$

    public final static String SigUtil_4 = "SigUtil_4"; //$NON-NLS-1$

    /**
     * FieldSelector has three keys, 0 to 2.
     */
    public final static String FieldSelector_0 = "FieldSelector_0"; //$NON-NLS-1$

    public final static String FieldSelector_1 = "FieldSelector_1"; //$NON-NLS-1$

    public final static String FieldSelector_2 = "FieldSelector_2"; //$NON-NLS-1$

    /**
     * MethodClassSelector (0 to 2) shares words with both MethodSelector and ClassSelector but
     * matches neither of their keys.
     */
    public final static String MethodClassSelector_0 = "MethodClassSelector_0"; //$NON-NLS-1$

    public final static String MethodClassSelector_1 = "MethodClassSelector_1"; //$NON-NLS-1$

    public final static String MethodClassSelector_2 = "MethodClassSelector_2"; //$NON-NLS-1$

    /**
     * ClassUtil has two keys, 0 and 1.
     */
    public final static String ClassUtil_0 = "ClassUtil_0"; //$NON-NLS-1$

    public final static String ClassUtil_1 = "ClassUtil_1"; //$NON-NLS-1$

    /**
     * ImmutableIterator has two keys, 0 and 1, and is not part of ImmutableSetsCollection.
     */
    public final static String ImmutableIterator_0 = "ImmutableIterator_0"; //$NON-NLS-1$

    public final static String ImmutableIterator_1 = "ImmutableIterator_1"; //$NON-NLS-1$

    /**
     * CacheWithWeakRef_0 is a one-key prefix.
     */
    public final static String CacheWithWeakRef_0 = "CacheWithWeakRef_0"; //$NON-NLS-1$

    /**
     * StringUtil_0 is the last key; new fields may go anywhere in the class, since their position
     * has no effect on their values.
     */
    public final static String StringUtil_0 = "StringUtil_0"; //$NON-NLS-1$

    /**
     * Private constructor. Ensures that nobody tries to create one of these.
     * Static classes do not need instances.
     */
    private MessageConstants() {
    }
}
