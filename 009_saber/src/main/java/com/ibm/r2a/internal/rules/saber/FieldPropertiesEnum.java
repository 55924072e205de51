package com.ibm.r2a.internal.rules.saber;

import com.ibm.r2a.saber.internal.plugin.SaberValidatorPlugin;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Typed enumerator whose literal names are looked up from the plugin's message resources, so
 * toString() and get(String) depend on the current localized strings rather than fixed
 * identifiers.
 */
public final class FieldPropertiesEnum extends AbstractEnumerator {

    /**
     * The '<em><b>Include</b></em>' literal value.
     * 
     */
    public static final int INCLUDE = 1;

    /**
     * The '<em><b>Exclude</b></em>' literal value.
     * 
     */
    public static final int EXCLUDE = 2;

    /**
     * The '<em><b>Irrelevant</b></em>' literal value.
     * 
     */
    public static final int IRRELEVANT = 4;

    /**
     * The '<em><b>Include</b></em>' literal object.
     * 
     */
    public static final FieldPropertiesEnum INCLUDE_LITERAL = new FieldPropertiesEnum(INCLUDE,
            SaberValidatorPlugin.getPlugin().getString(
                    FieldPropertiesEnum.messageConstantsClass == null ? (FieldPropertiesEnum.messageConstantsClass = loadClass("com.ibm.r2a.saber.internal.plugin.MessageConstants")) : FieldPropertiesEnum.messageConstantsClass,
                    "INCLUDE")); //$NON-NLS-1$

    /**
     * The '<em><b>Exclude</b></em>' literal object.
     * 
     */
    public static final FieldPropertiesEnum EXCLUDE_LITERAL = new FieldPropertiesEnum(EXCLUDE,
            SaberValidatorPlugin.getPlugin().getString(
                    FieldPropertiesEnum.messageConstantsClass == null ? (FieldPropertiesEnum.messageConstantsClass = loadClass("com.ibm.r2a.saber.internal.plugin.MessageConstants")) : FieldPropertiesEnum.messageConstantsClass,
                    "EXCLUDE")); //$NON-NLS-1$

    /**
     * The '<em><b>Irrelevant</b></em>' literal object.
     * 
     */
    public static final FieldPropertiesEnum IRRELEVANT_LITERAL = new FieldPropertiesEnum(IRRELEVANT,
            SaberValidatorPlugin.getPlugin().getString(
                    FieldPropertiesEnum.messageConstantsClass == null ? (FieldPropertiesEnum.messageConstantsClass = loadClass("com.ibm.r2a.saber.internal.plugin.MessageConstants")) : FieldPropertiesEnum.messageConstantsClass,
                    "IRRELEVANT")); //$NON-NLS-1$

    /**
     * An array of all the '<em><b>Field Properties Enum</b></em>' enumerators.
     * 
     */
    private static final FieldPropertiesEnum[] VALUES_ARRAY = { INCLUDE_LITERAL, EXCLUDE_LITERAL, IRRELEVANT_LITERAL, };

    /**
     * A public read-only list of all the '<em><b>Field Properties Enum</b></em>' enumerators.
     * 
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Field Properties Enum</b></em>' literal with the specified literal value.
     * 
     */
    public static FieldPropertiesEnum get(String literal) {
        // Matches on the localized name, so a literal persisted under one locale may not resolve
        // under another; a null or unknown literal yields null.
        for(int i = 0; i < VALUES_ARRAY.length; ++i) {
            FieldPropertiesEnum result = VALUES_ARRAY[i];
            if(result.toString().equals(literal)) {
                return result;
            }
        }
        // No match returns null rather than throwing; callers must check.
        return null;
    }

    /**
     * Returns the '<em><b>Field Properties Enum</b></em>' literal with the specified integer value.
     * 
     */
    public static FieldPropertiesEnum get(int value) {
        // Values are distinct powers of two (1, 2, 4); any other int, including 0 or a combination
        // such as 3, falls through to null.
        switch(value) {
        case INCLUDE:
            return INCLUDE_LITERAL;
        case EXCLUDE:
            return EXCLUDE_LITERAL;
        case IRRELEVANT:
            return IRRELEVANT_LITERAL;
        }
        return null;
    }

    /**
     * Private so the three literals above remain the only instances and identity comparison is
     * valid.
     */
    private FieldPropertiesEnum(int value, String name) {
        super(value, name);
    }

    // Lazily loaded message class used to look up the localized literal names.
    static Class messageConstantsClass;

    /**
     * Converts the checked lookup failure into an Error so it can be used inside static field
     * initializers, where a checked exception cannot be thrown; a missing class aborts class
     * initialization.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

} // FieldPropertiesEnum
