package com.ibm.r2a.internal.rules.saber;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.common.util.AbstractEnumerator;

/**
 * Unlike FieldPropertiesEnum, the literal names here are fixed identifiers, so get(String) behaves
 * the same under every locale.
 */
public final class LinkTypeEnum extends AbstractEnumerator {

    /**
     * The '<em><b>Control Flow</b></em>' literal value.
     * 
     */
    public static final int CONTROL_FLOW = 1;

    /**
     * The '<em><b>Data Flow Object Allocation</b></em>' literal value.
     * 
     */
    public static final int DATA_FLOW_OBJECT_ALLOCATION = 2;

    /**
     * The '<em><b>Data Flow Field</b></em>' literal value.
     * 
     */
    public static final int DATA_FLOW_FIELD = 4;

    /**
     * The '<em><b>Control Flow</b></em>' literal object.
     * 
     */
    public static final LinkTypeEnum CONTROL_FLOW_LITERAL = new LinkTypeEnum(CONTROL_FLOW, "CONTROL_FLOW"); //$NON-NLS-1$

    /**
     * The '<em><b>Data Flow Object Allocation</b></em>' literal object.
     * 
     */
    public static final LinkTypeEnum DATA_FLOW_OBJECT_ALLOCATION_LITERAL = new LinkTypeEnum(DATA_FLOW_OBJECT_ALLOCATION, "DATA_FLOW_OBJECT_ALLOCATION"); //$NON-NLS-1$

    /**
     * The '<em><b>Data Flow Field</b></em>' literal object.
     * 
     */
    public static final LinkTypeEnum DATA_FLOW_FIELD_LITERAL = new LinkTypeEnum(DATA_FLOW_FIELD, "DATA_FLOW_FIELD"); //$NON-NLS-1$

    /**
     * An array of all the '<em><b>Link Type Enum</b></em>' enumerators.
     * 
     */
    private static final LinkTypeEnum[] VALUES_ARRAY = { CONTROL_FLOW_LITERAL, DATA_FLOW_OBJECT_ALLOCATION_LITERAL, DATA_FLOW_FIELD_LITERAL, };

    /**
     * A public read-only list of all the '<em><b>Link Type Enum</b></em>' enumerators.
     * 
     */
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(VALUES_ARRAY));

    /**
     * Returns the '<em><b>Link Type Enum</b></em>' literal with the specified literal value.
     * 
     */
    public static LinkTypeEnum get(String literal) {
        // Linear search over the three literals; a null or unknown literal yields null.
        for(int i = 0; i < VALUES_ARRAY.length; ++i) {
            LinkTypeEnum result = VALUES_ARRAY[i];
            if(result.toString().equals(literal)) {
                return result;
            }
        }
        return null;
    }

    /**
     * Returns the '<em><b>Link Type Enum</b></em>' literal with the specified integer value.
     * 
     */
    public static LinkTypeEnum get(int value) {
        // Values are distinct powers of two (1, 2, 4); 0 or a combined value such as 6 returns
        // null.
        switch(value) {
        case CONTROL_FLOW:
            return CONTROL_FLOW_LITERAL;
        case DATA_FLOW_OBJECT_ALLOCATION:
            return DATA_FLOW_OBJECT_ALLOCATION_LITERAL;
        case DATA_FLOW_FIELD:
            return DATA_FLOW_FIELD_LITERAL;
        }
        return null;
    }

    /**
     * Private so the three literals remain the only instances, which makes identity comparison
     * valid.
     */
    private LinkTypeEnum(int value, String name) {
        super(value, name);
    }

} // LinkTypeEnum
