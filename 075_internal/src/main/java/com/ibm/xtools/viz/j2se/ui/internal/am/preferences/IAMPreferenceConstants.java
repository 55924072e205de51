/*
 * Defines the string keys under which the member-creation assistant's settings are named, one
 * group for generated methods and one for generated fields. The keys cover on/off switches, a name
 * with prefix and suffix, visibility, type and array dimensions, modifiers, a throws clause, an
 * initial value, and getter and setter choices. Each method modifier has a paired _Enable key
 * beside its value key, while field modifiers have only the value key.
 */
package com.ibm.xtools.viz.j2se.ui.internal.am.preferences;

public interface IAMPreferenceConstants {

    /**
     * Each value is the literal key string, so two constants must never share a value or they
     * would name the same setting.
     */
    public static final String METHOD_AUTOASSISTANT_ON = "method_assistant_on";

    public static final String FIELD_AUTOASSISTANT_ON = "field_assistant_on";

    public static final String METHOD_NAME = "method_name";

    public static final String METHOD_PREFIX = "method_prefix";

    public static final String METHOD_SUFFIX = "method_suffix";

    public static final String FIELD_NAME = "field_name";

    public static final String FIELD_PREFIX = "field_prefix";

    public static final String FIELD_SUFFIX = "field_suffix";

    /**
     * Visibility uses one key per access level rather than a single key holding the level; the
     * field and method sets cover the same four levels.
     */
    public static final String FIELD_VISIBILITY_PUBLIC = "field_visibility_public";

    public static final String FIELD_VISIBILITY_PROTECTED = "field_visibility_protected";

    public static final String FIELD_VISIBILITY_PRIVATE = "field_visibility_private";

    public static final String FIELD_VISIBILITY_PACKAGE = "field_visibility_package";

    public static final String METHOD_VISIBILITY_PUBLIC = "method_visibility_public";

    public static final String METHOD_VISIBILITY_PROTECTED = "method_visibility_protected";

    public static final String METHOD_VISIBILITY_PRIVATE = "method_visibility_private";

    public static final String METHOD_VISIBILITY_PACKAGE = "method_visibility_package";

    public static final String METHOD_RETURN_TYPE = "method_return_type";

    public static final String METHOD_DIMENSIONS = "method_dimensions";

    public static final String FIELD_TYPE = "field_type"; //$NON-NLS-1$

    public static final String FIELD_DIMENSIONS = "field_dimensions"; //$NON-NLS-1$

    /**
     * Modifier key values mix case, as in method_Static; string keys compare by exact case, so
     * method_static would be a different key.
     */
    public static final String METHOD_MOD_STATIC = "method_Static"; //$NON-NLS-1$

    public static final String METHOD_MOD_STRICTFP = "method_StrictFP"; //$NON-NLS-1$

    public static final String METHOD_MOD_FINAL = "method_Final"; //$NON-NLS-1$

    public static final String METHOD_MOD_NATIVE = "method_Native"; //$NON-NLS-1$

    public static final String METHOD_MOD_ABSTRACT = "method_Abstract"; //$NON-NLS-1$

    public static final String METHOD_MOD_SYNCED = "method_Synchronized"; //$NON-NLS-1$

    /**
     * The _Enable keys are distinct from the value keys above, so a modifier's setting and its
     * enable state are kept under separate names.
     */
    public static final String METHOD_MOD_STATIC_ENABLE = "method_Static_Enable"; //$NON-NLS-1$

    public static final String METHOD_MOD_STRICTFP_ENABLE = "method_StrictFP_Enable"; //$NON-NLS-1$

    public static final String METHOD_MOD_FINAL_ENABLE = "method_Final_Enable"; //$NON-NLS-1$

    public static final String METHOD_MOD_NATIVE_ENABLE = "method_Native_Enable"; //$NON-NLS-1$

    public static final String METHOD_MOD_ABSTRACT_ENABLE = "method_Abstract_Enable"; //$NON-NLS-1$

    public static final String METHOD_MOD_SYNCED_ENABLE = "method_Synchronized_Enable"; //$NON-NLS-1$

    public static final String FIELD_MOD_STATIC = "field_Static"; //$NON-NLS-1$

    public static final String FIELD_MOD_FINAL = "field_Final"; //$NON-NLS-1$

    public static final String FIELD_MOD_TRANSIENT = "field_Transient"; //$NON-NLS-1$

    public static final String FIELD_MOD_VOLATILE = "field_Volatile"; //$NON-NLS-1$

    public static final String METHOD_THROWS_VALUE = "method_throws_value"; //$NON-NLS-1$

    public static final String FIELD_INIT_VALUE = "field_init_value"; //$NON-NLS-1$

    /**
     * Getter and setter are separate keys, so each can be chosen independently.
     */
    public static final String FIELD_GETTER = "field_getter"; //$NON-NLS-1$

    public static final String FIELD_SETTER = "field_setter"; //$NON-NLS-1$

}
