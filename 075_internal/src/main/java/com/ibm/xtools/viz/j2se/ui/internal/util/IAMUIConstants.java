/*
 * Collects the strings this plugin's UI shares into one interface of constants, with no methods
 * and no mutable state of its own. Most entries are user-visible labels, page titles, descriptions
 * and error texts fetched by key from J2SEResourceManager. The rest are fixed literals for Java
 * modifiers, Javadoc tags, punctuation and pieces used to build source text, plus two tag arrays
 * made from those literals. Interface fields are implicitly public, static and final. So each
 * looked-up string is fetched once, when the interface is first initialized, and keeps that value
 * for the rest of the run.
 */
package com.ibm.xtools.viz.j2se.ui.internal.util;

import com.ibm.xtools.viz.j2se.ui.internal.l10n.J2SEResourceManager;

/**
 * String Constants, to be used across this plugin. The names of constants are
 * self-explanatory and convey the usage. Hence, in some cases, the constants
 * are used in multiple places, but we still have separate constants with
 * similar values.
 * 
 */
public interface IAMUIConstants {

   /**
    * Each localized entry passes a key to J2SEResourceManager.getI18NString. That call is not a
    * compile-time constant, so it runs during interface initialization, and this code never reads
    * the bundle again afterwards.
    */
   public static final String AM_TITLE =
      J2SEResourceManager.getI18NString( "AM_TITLE" ); //$NON-NLS-1$

   public static final String AM_DIALOGS_LABEL =
      J2SEResourceManager.getI18NString( "AM_DIALOGS_LABEL" ); //$NON-NLS-1$

   public static final String USE_DIALOGS_LABEL =
       J2SEResourceManager.getI18NString( "USE_DIALOGS_LABEL" ); //$NON-NLS-1$


   /**
    * For most entries the resource key is the constant's own name. Renaming a constant therefore
    * does not rename its key, and the key text must keep matching the bundle or the lookup fails.
    */
   public static final String METHODS_LABEL =
      J2SEResourceManager.getI18NString( "METHODS_LABEL" ); //$NON-NLS-1$

   public static final String FIELDS_LABEL =
       J2SEResourceManager.getI18NString( "FIELDS_LABEL" ); //$NON-NLS-1$

   public static final String PREVIEW_LABEL =
      J2SEResourceManager.getI18NString( "PREVIEW_LABEL" ); //$NON-NLS-1$

   public static final String VISIBILITY_LABEL =
      J2SEResourceManager.getI18NString( "VISIBILITY_LABEL" ); //$NON-NLS-1$

   public static final String METHOD_NAME_GROUP =
      J2SEResourceManager.getI18NString( "METHOD_NAME_GROUP" ); //$NON-NLS-1$

   public static final String FIELD_NAME_GROUP =
       J2SEResourceManager.getI18NString( "FIELD_NAME_GROUP" ); //$NON-NLS-1$
   
   public static final String NAME_LABEL =
      J2SEResourceManager.getI18NString( "NAME_LABEL" ); //$NON-NLS-1$

   public static final String NAME_PREFIX_LABEL =
      J2SEResourceManager.getI18NString( "NAME_PREFIX_LABEL" ); //$NON-NLS-1$

   public static final String NAME_SUFFIX_LABEL =
      J2SEResourceManager.getI18NString( "NAME_SUFFIX_LABEL" ); //$NON-NLS-1$

   public static final String MODIFIERS_LABEL =
      J2SEResourceManager.getI18NString( "MODIFIERS_LABEL" ); //$NON-NLS-1$

   public static final String STEREOTYPE_LABEL =
      J2SEResourceManager.getI18NString( "STEREOTYPE_LABEL" ); //$NON-NLS-1$

   public static final String THROWS_LABEL =
      J2SEResourceManager.getI18NString( "THROWS_LABEL" ); //$NON-NLS-1$

   public static final String CONTEXT_LABEL =
      J2SEResourceManager.getI18NString( "CONTEXT_LABEL" ); //$NON-NLS-1$

   public static final String BROWSE_LABEL =
      J2SEResourceManager.getI18NString( "BROWSE_LABEL" ); //$NON-NLS-1$

   public static final String BROWSE_TYPES_LABEL =
       J2SEResourceManager.getI18NString( "BROWSE_TYPES_LABEL" ); //$NON-NLS-1$

   /**
    * The call is split across two lines only for width; the key is still the constant's name, as
    * above.
    */
   public static final String BROWSE_PARAMETER_TYPES_LABEL =
       J2SEResourceManager
           .getI18NString( "BROWSE_PARAMETER_TYPES_LABEL" ); //$NON-NLS-1$


   public static final String BROWSE_CLASS_OR_INTERFACE =
       J2SEResourceManager.getI18NString( "BROWSE_CLASS_OR_INTERFACE" ); //$NON-NLS-1$

   public static final String BROWSE_RETURN_TYPE =
       J2SEResourceManager.getI18NString( "BROWSE_RETURN_TYPE" ); //$NON-NLS-1$

   public static final String BROWSE_PARAMETER_TYPE =
       J2SEResourceManager.getI18NString( "BROWSE_PARAMETER_TYPE" ); //$NON-NLS-1$

   public static final String BROWSE_EXCEPTIONS =
       J2SEResourceManager.getI18NString( "BROWSE_EXCEPTIONS" ); //$NON-NLS-1$

   public static final String INITIAL_VALUE_LABEL =
      J2SEResourceManager.getI18NString( "INITIAL_VALUE_LABEL" ); //$NON-NLS-1$

   public static final String TYPE_LABEL =
      J2SEResourceManager.getI18NString( "TYPE_LABEL" ); //$NON-NLS-1$

   public static final String COLLECTION_TYPE_LABEL =
      J2SEResourceManager.getI18NString( "COLLECTION_TYPE_LABEL" ); //$NON-NLS-1$

   public static final String DIMENSIONS_LABEL =
      J2SEResourceManager.getI18NString( "DIMENSIONS_LABEL" ); //$NON-NLS-1$

   public static final String DIMENSIONS_LABEL_AW =
      J2SEResourceManager.getI18NString( "DIMENSIONS_LABEL_AW" ); //$NON-NLS-1$

   public static final String CONTAINED_BY_COLLECTION_LABEL =
      J2SEResourceManager.getI18NString( "CONTAINED_BY_COLLECTION_LABEL" ); //$NON-NLS-1$

   public static final String TYPE_AND_DIM_LABEL =
      J2SEResourceManager.getI18NString( "TYPE_AND_DIM_LABEL" ); //$NON-NLS-1$

   public static final String RET_TYPE_AND_DIM_LABEL =
      J2SEResourceManager.getI18NString( "RET_TYPE_AND_DIM_LABEL" ); //$NON-NLS-1$

   public static final String GENERATE_LABEL =
      J2SEResourceManager.getI18NString( "GENERATE_LABEL" ); //$NON-NLS-1$

   public static final String GETTER_LABEL =
      J2SEResourceManager.getI18NString( "GETTER_LABEL" ); //$NON-NLS-1$

   public static final String SETTER_LABEL =
      J2SEResourceManager.getI18NString( "SETTER_LABEL" ); //$NON-NLS-1$

   public static final String ADD_LABEL =
      J2SEResourceManager.getI18NString( "ADD_LABEL" ); //$NON-NLS-1$

   /**
    * Preference pages and wizard pages each get a title and a description constant, read from
    * separate keys, so the two texts can be changed independently.
    */
   public static final String PREFS_METHOD_TITLE =
      J2SEResourceManager.getI18NString( "PREFS_METHOD_TITLE" ); //$NON-NLS-1$

   public static final String PREFS_METHOD_DESCRIPTION =
      J2SEResourceManager.getI18NString( "PREFS_METHOD_DESCRIPTION" ); //$NON-NLS-1$

   public static final String PREFS_FIELD_TITLE =
       J2SEResourceManager.getI18NString( "PREFS_FIELD_TITLE" ); //$NON-NLS-1$

   public static final String PREFS_FIELD_DESCRIPTION =
	   J2SEResourceManager.getI18NString( "PREFS_FIELD_DESCRIPTION" ); //$NON-NLS-1$


   public static final String JAVADOC_PAGE_TITLE =
      J2SEResourceManager.getI18NString( "JAVADOC_PAGE_TITLE" ); //$NON-NLS-1$

   public static final String JAVADOC_PAGE_DESCRIPTION =
      J2SEResourceManager.getI18NString( "JAVADOC_PAGE_DESCRIPTION" ); //$NON-NLS-1$

   public static final String METHOD_PAGE_TITLE =
      J2SEResourceManager.getI18NString( "METHOD_PAGE_TITLE" ); //$NON-NLS-1$

   public static final String METHOD_PAGE_DESCRIPTION =
      J2SEResourceManager.getI18NString( "METHOD_PAGE_DESCRIPTION" ); //$NON-NLS-1$

   public static final String FIELD_PAGE_TITLE =
       J2SEResourceManager.getI18NString( "FIELD_PAGE_TITLE" ); //$NON-NLS-1$

   public static final String FIELD_PAGE_DESCRIPTION =
	   J2SEResourceManager.getI18NString( "FIELD_PAGE_DESCRIPTION" ); //$NON-NLS-1$

   public static final String TAGS_HINT =
      J2SEResourceManager.getI18NString( "TAGS_HINT" ); //$NON-NLS-1$

   public static final String DEFINED_TAGS_LABEL =
      J2SEResourceManager.getI18NString( "DEFINED_TAGS_LABEL" ); //$NON-NLS-1$

   public static final String ADD_TAG_LABEL =
      J2SEResourceManager.getI18NString( "ADD_TAG_LABEL" ); //$NON-NLS-1$

   public static final String DOCUMENTATION_LABEL =
      J2SEResourceManager.getI18NString( "DOCUMENTATION_LABEL" ); //$NON-NLS-1$


   public static final String CONSTRUCTOR =
      J2SEResourceManager.getI18NString( "CONSTRUCTOR" ); //$NON-NLS-1$

   public static final String PARAMETERS =
      J2SEResourceManager.getI18NString( "PARAMETERS" ); //$NON-NLS-1$

   public static final String DOWN_LABEL =
      J2SEResourceManager.getI18NString( "DOWN_LABEL" ); //$NON-NLS-1$

   public static final String UP_LABEL =
      J2SEResourceManager.getI18NString( "UP_LABEL" ); //$NON-NLS-1$

   public static final String DELETE_LABEL =
      J2SEResourceManager.getI18NString( "DELETE_LABEL" ); //$NON-NLS-1$

   public static final String PARAM_CAPTION =
      J2SEResourceManager.getI18NString( "PARAM_CAPTION" ); //$NON-NLS-1$

   public static final String PARAM_TYPE =
      J2SEResourceManager.getI18NString( "PARAM_TYPE" ); //$NON-NLS-1$

   public static final String PARAM_NAME =
      J2SEResourceManager.getI18NString( "PARAM_NAME" ); //$NON-NLS-1$

   public static final String PARAM_DIMENSIONS =
      J2SEResourceManager.getI18NString( "PARAM_DIMENSIONS" ); //$NON-NLS-1$

   /**
    * Unlike its neighbours, this value is the literal text THROW_TYPE itself and is not passed
    * through the resource manager. It is therefore the same in every locale, and it is a
    * compile-time constant.
    */
   public static final String THROW_TYPE = "THROW_TYPE"; //$NON-NLS-1$

   public static final String TT_MOVE_PARAM_DOWN =
      J2SEResourceManager.getI18NString( "TT_MOVE_PARAM_DOWN" ); //$NON-NLS-1$

   public static final String TT_MOVE_PARAM_UP =
      J2SEResourceManager.getI18NString( "TT_MOVE_PARAM_UP" ); //$NON-NLS-1$

   public static final String TT_DELETE_PARAM =
      J2SEResourceManager.getI18NString( "TT_DELETE_PARAM" ); //$NON-NLS-1$

   /**
    * Error texts read keys that begin with an underscore, which the constant names drop. For
    * example, ERROR_INPARAM_CANNOT_BE_VOID reads the key _ERROR_INPARAM_CANNOT_BE_VOID.
    */
   public static final String ERROR_INPARAM_CANNOT_BE_VOID =
      J2SEResourceManager.getI18NString( "_ERROR_INPARAM_CANNOT_BE_VOID" ); //$NON-NLS-1$

   public static final String ERROR_PARAM_NAME_MUST_BE_UNIQUE =
      J2SEResourceManager
          .getI18NString( "_ERROR_PARAM_NAME_MUST_BE_UNIQUE" ); //$NON-NLS-1$

   public static final String ERROR_CANT_RETURN_VOID_ARRAY =
      J2SEResourceManager.getI18NString( "_ERROR_CANT_RETURN_VOID_ARRAY" ); //$NON-NLS-1$

   public static final String ERROR_RETURN_TYPE_REQUIRED =
      J2SEResourceManager.getI18NString( "_ERROR_RETURN_TYPE_REQUIRED" ); //$NON-NLS-1$

   public static final String ERROR_CTOR_CANT_RETURN_TYPE =
      J2SEResourceManager.getI18NString( "_ERROR_CTOR_CANT_RETURN_TYPE" ); //$NON-NLS-1$

   public static final String ERROR_CTOR_CANT_RETURN_ARRAY =
      J2SEResourceManager.getI18NString( "_ERROR_CTOR_CANT_RETURN_ARRAY" ); //$NON-NLS-1$

   public static final String ERROR_METHOD_NAME_REQUIRED =
      J2SEResourceManager.getI18NString( "_ERROR_METHOD_NAME_REQUIRED" ); //$NON-NLS-1$

   public static final String ERROR_VIS_CANTBE_PRIVATE_ON_AB =
      J2SEResourceManager.getI18NString( "_ERROR_VIS_CANTBE_PRIVATE_ON_AB" ); //$NON-NLS-1$

   public static final String ERROR_SIG_ALREADY_EXISTS_IN_CLASS =
      J2SEResourceManager
          .getI18NString( "_ERROR_SIG_ALREADY_EXISTS_IN_CLASS" ); //$NON-NLS-1$
   
   public static final String ERROR_FIELD_ALREADY_EXISTS_IN_CLASS =
       J2SEResourceManager
           .getI18NString( "_ERROR_FIELD_ALREADY_EXISTS_IN_CLASS" ); //$NON-NLS-1$

   /**
    * Here the key's word order differs from the constant name: MF_ERROR_DIM_INVALID reads
    * _ERROR_MF_DIM_INVALID, so search by the key when tracing this message in the bundle.
    */
   public static final String MF_ERROR_DIM_INVALID =
      J2SEResourceManager.getI18NString( "_ERROR_MF_DIM_INVALID" ); //$NON-NLS-1$

   public static final String ERROR_INVALID_FIELD_NAME =
	  J2SEResourceManager.getI18NString( "_ERROR_INVALID_FIELD_NAME" ); //$NON-NLS-1$
   
   public static final String ERROR_FIELD_NAME_REQUIRED =
	  J2SEResourceManager.getI18NString( "_ERROR_FIELD_NAME_REQUIRED" ); //$NON-NLS-1$
  
   public static final String ERROR_INVALID_METHOD_NAME =
      J2SEResourceManager.getI18NString( "_ERROR_INVALID_METHOD_NAME" ); //$NON-NLS-1$

   public static final String ERROR_FIELD_VALUE_REQUIRED =
	   J2SEResourceManager.getI18NString( "_ERROR_FIELD_VALUE_REQUIRED" ); //$NON-NLS-1$

   /**
    * The constant name has no ERROR part, but its key is _ERROR_FORMATTED_MESSAGE, so it sits with
    * the error keys in the bundle.
    */
   public static final String FORMATTED_MESSAGE =
      J2SEResourceManager.getI18NString( "_ERROR_FORMATTED_MESSAGE" ); //$NON-NLS-1$

   public static final String ASSOCIATION_TYPE_LABEL =
      J2SEResourceManager.getI18NString( "ASSOCIATION_TYPE_LABEL" ); //$NON-NLS-1$

   public static final String DIRECTED_LABEL =
      J2SEResourceManager.getI18NString( "DIRECTED_LABEL" ); //$NON-NLS-1$

   public static final String ASSOCIATION_PAGE_TITLE =
      J2SEResourceManager.getI18NString( "ASSOCIATION_PAGE_TITLE" ); //$NON-NLS-1$

   public static final String ASSOCIATION_PAGE_DESCRIPTION =
      J2SEResourceManager.getI18NString( "ASSOCIATION_PAGE_DESCRIPTION" ); //$NON-NLS-1$

   /**
    * The key DIRECTED.Text uses a dotted form, unlike every other key here. DIRECTED_LABEL above
    * reads a different key, so the two constants can hold different text.
    */
   public static final String DIRECTED_TEXT =
      J2SEResourceManager.getI18NString( "DIRECTED.Text" ); //$NON-NLS-1$

   // miscelaneous
   public static final String MODIFIER_STATIC = "static"; //$NON-NLS-1$

   public static final String MODIFIER_STRICTFP = "strictFP"; //$NON-NLS-1$

   /**
    * From here on the values are plain string literals, which are compile-time constants. The
    * compiler copies them into every class that uses them, so changing one has no effect on those
    * classes until they are recompiled.
    */
   public static final String MODIFIER_FINAL = "final"; //$NON-NLS-1$

   public static final String MODIFIER_NATIVE = "native"; //$NON-NLS-1$

   public static final String MODIFIER_ABSTRACT = "abstract"; //$NON-NLS-1$

   public static final String MODIFIER_SYNCED = "synchronized"; //$NON-NLS-1$

   public static final String MODIFIER_TRANSIENT = "transient"; //$NON-NLS-1$

   public static final String MODIFIER_VOLATILE = "volatile"; //$NON-NLS-1$

   public static final String VISIBILITY_PUBLIC = "public"; //$NON-NLS-1$

   public static final String VISIBILITY_PROTECTED = "protected"; //$NON-NLS-1$

   public static final String VISIBILITY_PRIVATE = "private"; //$NON-NLS-1$

   /**
    * Unlike public, protected and private, the word package is not a Java modifier; default access
    * has no keyword, so this text only names that case.
    */
   public static final String VISIBILITY_PACKAGE = "package"; //$NON-NLS-1$

   /**
    * The spaces around the two dots are part of each multiplicity value, so any code that compares
    * against these texts must use exactly the same spacing.
    */
   public static final String ASSOCIATION_TYPE_ONE_ONE = "1 .. 1"; //$NON-NLS-1$

   public static final String ASSOCIATION_TYPE_ONE_MANY = "1 .. *"; //$NON-NLS-1$

   public static final String ASSOCIATION_TYPE_MANY_ONE = "* .. 1"; //$NON-NLS-1$

   public static final String ASSOCIATION_TYPE_MANY_MANY = "* .. *"; //$NON-NLS-1$

   public static final String EXTENDS = "extends"; //$NON-NLS-1$

   public static final String IMPLEMENTS = "implements"; //$NON-NLS-1$

   /**
    * Each Javadoc tag keeps its leading @, so a tag can be written into a comment line as it
    * stands.
    */
   public static final String AUTHOR_TAG = "@author"; //$NON-NLS-1$

   public static final String VERSION_TAG = "@version"; //$NON-NLS-1$

   public static final String DEPRECATED_TAG = "@deprecated"; //$NON-NLS-1$

   public static final String SEE_TAG = "@see"; //$NON-NLS-1$

   public static final String SINCE_TAG = "@since"; //$NON-NLS-1$

   public static final String PARAM_TAG = "@param"; //$NON-NLS-1$

   public static final String RETURN_TAG = "@return"; //$NON-NLS-1$

   public static final String EXCEPTION_TAG = "@exception"; //$NON-NLS-1$

   /**
    * This holds the same text as the first entry of TYPES.
    */
   public static final String VOID_TAG = "void"; //$NON-NLS-1$

   /**
    * The trailing space is part of the value. For example, THROWS_TAG + "IOException" gives
    * "throws IOException" with no separator added.
    */
   public static final String THROWS_TAG = "throws "; //$NON-NLS-1$

   /**
    * Six tags built from the tag constants above, in this order: param, return, exception, see,
    * since, deprecated. Every user shares this single array, and its elements can still be
    * reassigned even though the field is final.
    */
   public static final String[] METHOD_TAGS =
      {PARAM_TAG, RETURN_TAG, EXCEPTION_TAG, SEE_TAG, SINCE_TAG, DEPRECATED_TAG};

   /**
    * The three tags from METHOD_TAGS that also apply to fields. param, return and exception are
    * left out.
    */
   public static final String[] FIELD_TAGS =
      {SEE_TAG, SINCE_TAG, DEPRECATED_TAG};

   /**
    * Built-in Java datatypes.
    */
   public static final String[] TYPES =
      {"void", "boolean", "char", "byte", "short", "int", "long", "float", //$NON-NLS-7$ //$NON-NLS-6$ //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
         "double", "java.lang.Boolean", "java.lang.Byte", "java.lang.Character", "java.lang.Double", "java.lang.Float", "java.lang.Integer", "java.lang.Long", "java.lang.Math", "java.lang.Number", "java.lang.Short", "java.lang.String", "java.lang.StringBuffer", "java.lang.Void",}; //$NON-NLS-14 //$NON-NLS-13 //$NON-NLS-12 //$NON-NLS-11 //$NON-NLS-10 //$NON-NLS-9 //$NON-NLS-8 

   /**
    * These names are fixed, untranslated literals, so they stay the same in every locale, unlike
    * the labels above.
    */
   public static final String TV_JAVADOCCLASS_VALUE_STR =
      "JavaDocOnClassValue"; //$NON-NLS-1$
 
   public static final String TV_JAVADOCMETHOD_VALUE_STR =
	      "JavaDocOnMethodValue"; //$NON-NLS-1$

   public static final String TV_JAVADOCATTRIBUTE_VALUE_STR =
	      "JavaDocOnAttributeValue"; //$NON-NLS-1$

   /**
    * The class, method and attribute cases each have a pair of names: one ending in Value and one
    * ending in Tags.
    */
   public static final String TV_JAVADOCCLASS_TAGS_STR =
      "JavaDocOnClassTags"; //$NON-NLS-1$
   
   public static final String TV_JAVADOCMETHOD_TAGS_STR =
	      "JavaDocOnMethodTags"; //$NON-NLS-1$
   
   public static final String TV_JAVADOCATTRIBUTE_TAGS_STR =
	      "JavaDocOnAttributeTags"; //$NON-NLS-1$

   public static final String TV_COLLECTIONTYPES_STR =
      "CollectionTypes"; //$NON-NLS-1$

   public static final String TV_COLLECTION_STR = "JavaCollection"; //$NON-NLS-1$

   public static final String TV_STYLESHEETENCODING_STR =
      "StyleSheetEncoding"; //$NON-NLS-1$

   /**
    * Each modifier name joins Java with a capitalized word, for example JavaStatic for static and
    * JavaStrictFP for strictfp.
    */
   public static final String TV_DIMENSIONS_STR = "JavaDimensions"; //$NON-NLS-1$

   public static final String TV_THROWS_STR = "JavaThrows"; //$NON-NLS-1$

   public static final String TV_SCOPE_STR = "JavaScope"; //$NON-NLS-1$

   public static final String TV_STATIC_STR = "JavaStatic"; //$NON-NLS-1$

   public static final String TV_FINAL_STR = "JavaFinal"; //$NON-NLS-1$

   public static final String TV_ABSTRACT_STR = "JavaAbstract"; //$NON-NLS-1$

   public static final String TV_NATIVE_STR = "JavaNative"; //$NON-NLS-1$

   public static final String TV_SYNCHRONIZED_STR = "JavaSynchronized"; //$NON-NLS-1$

   public static final String TV_STRICTFP_STR = "JavaStrictFP"; //$NON-NLS-1$

   public static final String TV_VOLATILE_STR = "JavaVolatile"; //$NON-NLS-1$

   public static final String TV_TRANSIENT_STR = "JavaTransient"; //$NON-NLS-1$

   public static final String DOMAIN_NAME = "Java"; //$NON-NLS-1$

   public static final String SPACE = " "; //$NON-NLS-1$

   public static final String EMPTY_STRING = ""; //$NON-NLS-1$

   public static final String COMMA = ","; //$NON-NLS-1$

   public static final String SEMICOLON = ";"; //$NON-NLS-1$

   /**
    * A single line feed on every platform, not the system line separator, so text built with it
    * ends lines with LF even where the platform uses CRLF.
    */
   public static final String NEW_LINE = "\n"; //$NON-NLS-1$

   public static final String TAB = "\t"; //$NON-NLS-1$

   /**
    * A leading and a trailing space surround the star. For example, NEW_LINE + INSERT_STRING +
    * "text" gives "\n * text", the usual indentation for a Javadoc body line.
    */
   public static final String INSERT_STRING = " * "; //$NON-NLS-1$

   public static final String USE_TABSORSPACES_STR = "0"; //$NON-NLS-1$

   /**
    * The trailing space means IMPORT + "java.util.List" + SEMICOLON gives "import
    * java.util.List;".
    */
   public static final String IMPORT = "import "; //$NON-NLS-1$

   public static final String STAR = "*"; //$NON-NLS-1$

   public static final String EQUALS = "="; //$NON-NLS-1$

   public static final String PERIOD = "."; //$NON-NLS-1$

   /**
    * Binary names of nested classes use $ where source text uses a period: Outer$Inner versus
    * Outer.Inner, which is PERIOD.
    */
   public static final String INNER_CLASS_MARKER = "$"; //$NON-NLS-1$

   public static final String COMMENT_START = "/*"; //$NON-NLS-1$

   public static final String COMMENT_END = "*/"; //$NON-NLS-1$

   public static final String JAVADOC_COMMENT_START = "/**"; //$NON-NLS-1$

   /**
    * One pair of brackets per array dimension. For example, "int" followed by two copies gives
    * "int[][]".
    */
   public static final String ARRAY_BRACKETS = "[]"; //$NON-NLS-1$

   public static final String ROUND_BARCKET_OPEN = "("; //$NON-NLS-1$   

   public static final String ROUND_BARCKET_CLOSE = ")"; //$NON-NLS-1$

   public static final String CURLY_BARCKET_OPEN = "{"; //$NON-NLS-1$

   public static final String CURLY_BARCKET_CLOSE = "}"; //$NON-NLS-1$

}
