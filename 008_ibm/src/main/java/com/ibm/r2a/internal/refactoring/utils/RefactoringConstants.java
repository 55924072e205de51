/*
 * Holds string constants only: dotted keys such as "Add.Field", fully qualified type names, simple
 * method names and a few plain words, with no methods or state of its own. The class is final and
 * every field is public static final with a literal value, so each one is a compile-time constant
 * that Java copies into every class reading it; changing a value here only takes effect once those
 * reading classes are recompiled as well.
 */
package com.ibm.r2a.internal.refactoring.utils;

/**
 * Constants for JDT rules.
 */
public final class RefactoringConstants {
	/**
	 * Keys in this group follow a Verb.Target form joined by a single dot, for example "Add.Field"
	 * or "Remove.Statement", and no two constants in the class share a value, so an equals
	 * comparison on a key picks out exactly one constant.
	 */
	public static final String ADD_FIELD = "Add.Field"; // $NON-NLS$

	public static final String ADD_INVOCATION = "Add.Invocation"; // $NON-NLS$
	
	public static final String ADD_DECLARATION = "Add.Declaration"; // $NON-NLS$
	
	/**
	 * "CaseSensitive" is a suffix of the "NonCaseSensitive" value below, so an endsWith or
	 * contains check would match both keys; only an exact equals comparison separates them.
	 */
	public static final String CASE_SENSITIVE = "CaseSensitive";// $NON-NLS$
	
	public static final String CHECK_INITIAL_CONDITIONS = "Check.InitialConditions";// $NON-NLS$

	/**
	 * These two values are spelled exactly as the lowercase Java keywords, unlike the dotted keys
	 * around them.
	 */
	public static final String IF_STATEMENT = "if";// $NON-NLS$

	public static final String ELSE_STATEMENT = "else"; // $NLS$

	/**
	 * Unlike the other keys, this value ends with an underscore.
	 */
	public static final String NO_REFACTORING = "NO_REFACTORING_ERROR_";// $NON-NLS$

	public static final String NON_CASE_SENSITIVE = "NonCaseSensitive";// $NON-NLS$

	public static final String NOT_IN_IF_STATEMENT = "NoInIfStatement";// $NON-NLS$
	
	
	public static final String REFACTOR_INSTANTIATION = "Refactor.Instantiation";// $NON-NLS$
	
	public static final String REFACTOR_METHOD = "Refactor.Method";// $NON-NLS$
	
	public static final String REFACTOR_SUPERCLASS = "Refactor.SuperClass";// $NON-NLS$
	
	public static final String REFACTOR_THROWS = "Refactor.Throws";// $NON-NLS$
	
	public static final String REMOVE_DECLARATION = "Remove.Declaration";// $NON-NLS$
	
	public static final String REMOVE_METHOD_INVOCATION = "Remove.Method";// $NON-NLS$
	
	public static final String REMOVE_STATEMENT = "Remove.Statement";// $NON-NLS$

	public static final String REPLACE = "Replace";// $NON-NLS$
	
	// To dynamically perform combination 2 of remove a method and add a statement
	public static final String UPDATE_RETURN = "Update.Return";	// $NON-NLS$

	/**
	 * JavaR2AProblemRules: mappings
	 */
	public static final String COLLATOR_QUALIFIED_TYPE = "java.text.Collator";// $NON-NLS$

	public static final String STRING_SEARCH_QUALIFIED_TYPE = "com.ibm.icu.text.StringSearch";// $NON-NLS$

    /**
     * The nested class is written with dots rather than '$', so JavaClassUtils.getJavaFileName
     * finds no '$' after the last dot and returns "StringComparator.java". For the same reason
     * JavaClassUtils.getPackageName returns everything before the last dot, which here is
     * "com.ibm.icu.text.UTF16".
     */
    public static final String STRING_COMPARATOR_QUALIFIED_TYPE = "com.ibm.icu.text.UTF16.StringComparator";

	/**
	 * JRPEngine: mappings
	 */

	public static final String STRING_CHARACTER_ITERATOR_QUALIFIED_TYPE = "java.text.StringCharacterIterator";// $NON-NLS$

	/**
	 * JavaI18NNumberFormatRules: mappings
	 */

	public static final String UTF16_QUALIFIED_TYPE = "com.ibm.icu.text.UTF16";// $NON-NLS$

	/**
	 * The ICU and JDK constants share the simple name NumberFormat, so
	 * JavaClassUtils.getJavaFileName gives "NumberFormat.java" for both; only the full qualified
	 * string tells the two types apart.
	 */
	public static final String ICU_NUMBER_FORMAT_QUALIFIED_TYPE = "com.ibm.icu.text.NumberFormat";// $NON-NLS$

	public static final String JDK_NUMBER_FORMAT_QUALIFIED_TYPE = "java.text.NumberFormat";// $NON-NLS$

	/**
	 * JavaI18NDateFormatConstructorMethodInvocationRules
	 */
	public static final String JDK_DATE_FORMAT_QUALIFIED_TYPE = "java.text.DateFormat";// $NON-NLS$

	/**
	 * As with NumberFormat, both DateFormat constants reduce to "DateFormat.java" and differ only
	 * by package: JavaClassUtils.getPackageName gives "java.text" for one and "com.ibm.icu.text"
	 * for the other.
	 */
	public static final String ICU_DATE_FORMAT_QUALIFIED_TYPE = "com.ibm.icu.text.DateFormat";// $NON-NLS$

	/**
	 * JavaI18NCharsetRules: mappings
	 */
	public static final String CHARSET_QUALIFIED_TYPE = "java.nio.charset.Charset";// $NON-NLS$

	public static final String CHARSET_DECODER_QUALIFIED_TYPE = "java.nio.charset.CharsetDecoder";// $NON-NLS$

	public static final String CHARSET_ENCODER_QUALIFIED_TYPE = "java.nio.charset.CharsetEncoder";// $NON-NLS$

	public static final String BYTE_BUFFER_QUALIFIED_TYPE = "java.nio.ByteBuffer";// $NON-NLS$

	public static final String CHAR_BUFFER_QUALIFIED_TYPE = "java.nio.CharBuffer";// $NON-NLS$

	/**
	 * JavaI18NUCharacterRules mappings
	 */
	public static final String UCHARACTER_QUALIFIED_TYPE = "com.ibm.icu.lang.UCharacter";// $NON-NLS$

	public static final String JAVA_UTIL_STRINGTOKENIZER_QUALIFIED_TYPE = "java.util.StringTokenizer";// $NON-NLS$

	/**
	 * Same simple name as the java.util constant above; JavaClassUtils.getPackageName returns
	 * "com.ibm.icu.util" here and "java.util" there.
	 */
	public static final String IBM_ICU_STRINGTOKENIZER_QUALIFIED_TYPE = "com.ibm.icu.util.StringTokenizer";// $NON-NLS$
	/**
	 * JavaI18NGetTimeMethodInvocationRules / JavaJanuaryConstructorMethodInvocationRuleregs mappings
	 */
	public static final String JAVA_SQL_TIME_QUALIFIED_TYPE = "java.sql.Time";// $NON-NLS$

	public static final String CALENDAR_QUALIFIED_TYPE = "java.util.Calendar";// $NON-NLS$

	/**
	 * JavaI18NSystemMethodInvocationRules mappings
	 */
	public static final String SYSTEM_QUALIFIED_TYPE = "java.lang.System";// $NON-NLS$

	/**
	 * All primitive wrappers class mappings JavaI18NUselessAutoboxingMethodInvocationRule /
	 * JavaUselessAutoboxingForXXXCostructorMethodInvocationRules
	 */
	public static final String STRING_QUALIFIED_TYPE = "java.lang.String";// $NON-NLS$

	public static final String BOOLEAN_QUALIFIED_TYPE = "java.lang.Boolean";// $NON-NLS$

	public static final String INTEGER_QUALIFIED_TYPE = "java.lang.Integer";// $NON-NLS$

	public static final String LONG_QUALIFIED_TYPE = "java.lang.Long";// $NON-NLS$

	/**
	 * JavaR2APosiblePropagatedExceptionMethodInvocationRule mappings
	 */

	public static final String EXCEPTION_QUALIFIED_TYPE = "java.lang.Exception";// $NON-NLS$

	public static final String ERROR_QUALIFIED_TYPE = "java.lang.Error";// $NON-NLS$

	public static final String THROWABLE_QUALIFIED_TYPE = "java.lang.Throwable";// $NON-NLS$

	public static final String ITERATOR_QUALIFIED_TYPE = "java.util.Iterator";// $NON-NLS$

	/**
	 * Qualified names in this file hold no generic parameters or array brackets, so each names a
	 * plain class or interface.
	 */
	public static final String OBJECT_QUALIFIED_TYPE = "java.lang.Object";// $NON-NLS$

	public static final String ENUMERATION_QUALIFIED_TYPE = "java.util.Enumeration";// $NON-NLS$

	/**
	 * JavaReduceLoggerNameStringsRule mappings
	 */
	public static final String LOGGER_QUALIFIED_TYPE = "java.util.logging.Logger";// $NON-NLS$

	public static final String LEVEL_QUALIFIED_TYPE = "java.util.logging.Level";// $NON-NLS$

	/**
	 * JavaR2ARefactorSingleton* mappings
	 */
	public static final String CLASS_QUALIFIED_TYPE = "java.lang.Class";// $NON-NLS$

	/**
	 * All Methods name mappings
	 */
	public static final String VALUE_OF_METHOD = "valueOf";// $NON-NLS$

	/**
	 * Method constants from here on hold only a simple name, with no owning type, parameter list
	 * or parentheses, so by themselves they cannot tell overloads such as the several valueOf
	 * methods apart.
	 */
	public static final String SET_INDEX_METHOD = "setIndex";// $NON-NLS$

	public static final String GET_INSTANCE_METHOD = "getInstance";// $NON-NLS$

	public static final String GET_NAME_METHOD = "getName";// $NON-NLS$

	public static final String GET_NUMBER_INSTANCE_METHOD = "getNumberInstance";// $NON-NLS$

	public static final String GET_INTEGER_INSTANCE_METHOD = "getIntegerInstance";// $NON-NLS$

	public static final String GET_DATE_INSTANCE_METHOD = "getDateInstance";// $NON-NLS$

	public static final String GET_TIME_INSTANCE_METHOD = "getTimeInstance";// $NON-NLS$

	public static final String SET_STRENGTH_METHOD = "setStrength";// $NON-NLS$

	public static final String FIRST_METHOD = "first";// $NON-NLS$

	public static final String CHARAT_METHOD = "charAt";// $NON-NLS$

	public static final String COMPARE_METHOD = "compare";// $NON-NLS$

	public static final String FORMAT_METHOD = "format";// $NON-NLS$

	public static final String FORNAME_METHOD = "forName";// $NON-NLS$

	public static final String DECODE_METHOD = "decode";// $NON-NLS$

	public static final String ENCODE_METHOD = "encode";// $NON-NLS$

	public static final String NEW_DECODER_METHOD = "newDecoder";// $NON-NLS$

	public static final String NEW_ENCODER_METHOD = "newEncoder";// $NON-NLS$

	public static final String TOSTRING_METHOD = "toString";// $NON-NLS$

	public static final String WRAP_METHOD = "wrap";// $NON-NLS$

	public static final String ARRAY_METHOD = "array";// $NON-NLS$

	public static final String EQUALS_METHOD = "equals";// $NON-NLS$

	public static final String HASHCODE_METHOD = "hashCode";// $NON-NLS$

	public static final String CODEPOINTAT_METHOD = "codePointAt";// $NON-NLS$

	public static final String PARSE_METHOD = "parse";// $NON-NLS$

	/**
	 * These six names match the value accessors declared on java.lang.Number, shared by the
	 * wrapper types listed above.
	 */
	public static final String INT_VALUE_METHOD = "intValue";// $NON-NLS$

	public static final String DOUBLE_VALUE_METHOD = "doubleValue";// $NON-NLS$

	public static final String LONG_VALUE_METHOD = "longValue";// $NON-NLS$

	public static final String SHORT_VALUE_METHOD = "shortValue";// $NON-NLS$

	public static final String FLOAT_VALUE_METHOD = "floatValue";// $NON-NLS$

	public static final String BYTE_VALUE_METHOD = "byteValue";// $NON-NLS$

	public static final String GET_TIME_IN_MILLIS_METHOD = "getTimeInMillis";// $NON-NLS$

	public static final String GET_PROPERTY_METHOD = "getProperty";// $NON-NLS$

	public static final String GET_BOOLEAN_METHOD = "getBoolean";// $NON-NLS$

	public static final String GET_INTEGER_METHOD = "getInteger";// $NON-NLS$

	public static final String GET_LONG_METHOD = "getLong";// $NON-NLS$

	public static final String TOLOWERCASE_METHOD = "toLowerCase";// $NON-NLS$

	public static final String TOUPPERCASE_METHOD = "toUpperCase";// $NON-NLS$

	/**
	 * hasNext, next and remove spell methods of java.util.Iterator, the type named by
	 * ITERATOR_QUALIFIED_TYPE.
	 */
	public static final String HAS_NEXT_METHOD = "hasNext";// $NON-NLS$

	public static final String NEXT_METHOD = "next";// $NON-NLS$

	public static final String REMOVE_METHOD = "remove";// $NON-NLS$

	/**
	 * hasMoreElements and nextElement spell methods of java.util.Enumeration, the type named by
	 * ENUMERATION_QUALIFIED_TYPE.
	 */
	public static final String HAS_MORE_ELEMENTS_METHOD = "hasMoreElements";// $NON-NLS$

	public static final String NEXT_ELEMENT_METHOD = "nextElement";// $NON-NLS$

	public static final String GET_LOGGER_METHOD = "getLogger";// $NON-NLS$

	public static final String LOG_METHOD = "log";// $NON-NLS$
	
	/**
	 * These values spell the names of the PRIMARY and SECONDARY strength fields of
	 * java.text.Collator, the type named by COLLATOR_QUALIFIED_TYPE and the target of
	 * SET_STRENGTH_METHOD.
	 */
	public static final String PRIMARY_CST = "PRIMARY";// $NON-NLS$
	
	public static final String SECONDARY_CST = "SECONDARY"; // $NON-NLS$
}
