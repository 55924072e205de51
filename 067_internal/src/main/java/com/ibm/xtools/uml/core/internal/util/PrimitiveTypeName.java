package com.ibm.xtools.uml.core.internal.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import com.ibm.xtools.common.core.internal.util.EnumeratedType;

/**
 * The names of primitive types: those of the UML primitive types, of Java
 * and of Ecore, which stereotype properties may be typed by.
 */
public class PrimitiveTypeName
	extends EnumeratedType {

	private static final long serialVersionUID = 1L;

	/** Boolean. */
	public static final PrimitiveTypeName UML_BOOLEAN = new PrimitiveTypeName("Boolean", 0); //$NON-NLS-1$

	/** Integer. */
	public static final PrimitiveTypeName UML_INTEGER = new PrimitiveTypeName("Integer", 1); //$NON-NLS-1$

	/** String. */
	public static final PrimitiveTypeName UML_STRING = new PrimitiveTypeName("String", 2); //$NON-NLS-1$

	/** UnlimitedNatural. */
	public static final PrimitiveTypeName UML_UNLIMITED_NATURAL = new PrimitiveTypeName("UnlimitedNatural", 3); //$NON-NLS-1$

	/** boolean. */
	public static final PrimitiveTypeName BOOLEAN = new PrimitiveTypeName("boolean", 4); //$NON-NLS-1$

	/** byte. */
	public static final PrimitiveTypeName BYTE = new PrimitiveTypeName("byte", 5); //$NON-NLS-1$

	/** char. */
	public static final PrimitiveTypeName CHAR = new PrimitiveTypeName("char", 6); //$NON-NLS-1$

	/** double. */
	public static final PrimitiveTypeName DOUBLE = new PrimitiveTypeName("double", 7); //$NON-NLS-1$

	/** float. */
	public static final PrimitiveTypeName FLOAT = new PrimitiveTypeName("float", 8); //$NON-NLS-1$

	/** int. */
	public static final PrimitiveTypeName INT = new PrimitiveTypeName("int", 9); //$NON-NLS-1$

	/** long. */
	public static final PrimitiveTypeName LONG = new PrimitiveTypeName("long", 10); //$NON-NLS-1$

	/** short. */
	public static final PrimitiveTypeName SHORT = new PrimitiveTypeName("short", 11); //$NON-NLS-1$

	/** EBoolean. */
	public static final PrimitiveTypeName E_BOOLEAN = new PrimitiveTypeName("EBoolean", 12); //$NON-NLS-1$

	/** EBooleanObject. */
	public static final PrimitiveTypeName E_BOOLEAN_OBJECT = new PrimitiveTypeName("EBooleanObject", 13); //$NON-NLS-1$

	/** EByte. */
	public static final PrimitiveTypeName E_BYTE = new PrimitiveTypeName("EByte", 14); //$NON-NLS-1$

	/** EByteObject. */
	public static final PrimitiveTypeName E_BYTE_OBJECT = new PrimitiveTypeName("EByteObject", 15); //$NON-NLS-1$

	/** EChar. */
	public static final PrimitiveTypeName E_CHAR = new PrimitiveTypeName("EChar", 16); //$NON-NLS-1$

	/** ECharacterObject. */
	public static final PrimitiveTypeName E_CHARACTER_OBJECT = new PrimitiveTypeName("ECharacterObject", 17); //$NON-NLS-1$

	/** EDouble. */
	public static final PrimitiveTypeName E_DOUBLE = new PrimitiveTypeName("EDouble", 18); //$NON-NLS-1$

	/** EDoubleObject. */
	public static final PrimitiveTypeName E_DOUBLE_OBJECT = new PrimitiveTypeName("EDoubleObject", 19); //$NON-NLS-1$

	/** EFloat. */
	public static final PrimitiveTypeName E_FLOAT = new PrimitiveTypeName("EFloat", 20); //$NON-NLS-1$

	/** EFloatObject. */
	public static final PrimitiveTypeName E_FLOAT_OBJECT = new PrimitiveTypeName("EFloatObject", 21); //$NON-NLS-1$

	/** EInt. */
	public static final PrimitiveTypeName E_INT = new PrimitiveTypeName("EInt", 22); //$NON-NLS-1$

	/** EIntegerObject. */
	public static final PrimitiveTypeName E_INTEGER_OBJECT = new PrimitiveTypeName("EIntegerObject", 23); //$NON-NLS-1$

	/** ELong. */
	public static final PrimitiveTypeName E_LONG = new PrimitiveTypeName("ELong", 24); //$NON-NLS-1$

	/** ELongObject. */
	public static final PrimitiveTypeName E_LONG_OBJECT = new PrimitiveTypeName("ELongObject", 25); //$NON-NLS-1$

	/** EShort. */
	public static final PrimitiveTypeName E_SHORT = new PrimitiveTypeName("EShort", 26); //$NON-NLS-1$

	/** EShortObject. */
	public static final PrimitiveTypeName E_SHORT_OBJECT = new PrimitiveTypeName("EShortObject", 27); //$NON-NLS-1$

	/** EString. */
	public static final PrimitiveTypeName E_STRING = new PrimitiveTypeName("EString", 28); //$NON-NLS-1$

	/** EBigDecimal. */
	public static final PrimitiveTypeName E_BIG_DECIMAL = new PrimitiveTypeName("EBigDecimal", 29); //$NON-NLS-1$

	/** EBigInteger. */
	public static final PrimitiveTypeName E_BIG_INTEGER = new PrimitiveTypeName("EBigInteger", 30); //$NON-NLS-1$

	/** EDate. */
	public static final PrimitiveTypeName E_DATE = new PrimitiveTypeName("EDate", 31); //$NON-NLS-1$

	/**
	 * VALUES must stay below every constant: static initializers run in textual order, so an
	 * earlier list would hold nulls. A new type needs a constant with the next ordinal (32) and an
	 * entry here, or getValue never finds it. The list is unmodifiable, so callers of getValues
	 * cannot change the set.
	 */
	private static final List VALUES = Collections.unmodifiableList(Arrays
		.asList(new PrimitiveTypeName[] {UML_BOOLEAN, UML_INTEGER, UML_STRING, UML_UNLIMITED_NATURAL, BOOLEAN, BYTE, CHAR, DOUBLE, FLOAT, INT, LONG, SHORT, E_BOOLEAN, E_BOOLEAN_OBJECT, E_BYTE, E_BYTE_OBJECT, E_CHAR, E_CHARACTER_OBJECT, E_DOUBLE, E_DOUBLE_OBJECT, E_FLOAT, E_FLOAT_OBJECT, E_INT, E_INTEGER_OBJECT, E_LONG, E_LONG_OBJECT, E_SHORT, E_SHORT_OBJECT, E_STRING, E_BIG_DECIMAL, E_BIG_INTEGER, E_DATE}));

	/**
	 * The constructor is private, so only the constants above exist and they can be compared by
	 * identity.
	 */
	private PrimitiveTypeName(String name, int ordinal) {
		super(name, ordinal);
	}

	/**
	 * @param name the name of a type
	 * @return the value of the name, or null if it names no primitive type
	 */
	public static PrimitiveTypeName getValue(String name) {
		// This is a linear search over 32 names. Names are unique, so at most one matches. A null
		// name matches nothing and gives null.
		for (Iterator i = VALUES.iterator(); i.hasNext();) {
			PrimitiveTypeName value = (PrimitiveTypeName) i.next();
			if (value.getName().equals(name)) {
				return value;
			}
		}
		return null;
	}

	protected List getValues() {
		return VALUES;
	}
}
