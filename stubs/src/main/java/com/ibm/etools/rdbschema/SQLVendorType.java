/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

/**
 * The kinds of database vendor (and version) a database can follow.
 */
public final class SQLVendorType {

	public static final SQLVendorType DB2UDBNT_V61_LITERAL = new SQLVendorType(1, "DB2UDBNT_V61"); //$NON-NLS-1$

	public static final SQLVendorType DB2UDBNT_V71_LITERAL = new SQLVendorType(2, "DB2UDBNT_V71"); //$NON-NLS-1$

	public static final SQLVendorType DB2UDBNT_V72_LITERAL = new SQLVendorType(3, "DB2UDBNT_V72"); //$NON-NLS-1$

	public static final SQLVendorType DB2UDBNT_V8_LITERAL = new SQLVendorType(4, "DB2UDBNT_V8"); //$NON-NLS-1$

	public static final SQLVendorType DB2UDBNT_V82_LITERAL = new SQLVendorType(5, "DB2UDBNT_V82"); //$NON-NLS-1$

	public static final SQLVendorType DB2EXPRESS_V81_LITERAL = new SQLVendorType(6, "DB2EXPRESS_V81"); //$NON-NLS-1$

	public static final SQLVendorType DB2EXPRESS_V82_LITERAL = new SQLVendorType(7, "DB2EXPRESS_V82"); //$NON-NLS-1$

	private static final SQLVendorType[] VALUES = {DB2UDBNT_V61_LITERAL, DB2UDBNT_V71_LITERAL, DB2UDBNT_V72_LITERAL,
			DB2UDBNT_V8_LITERAL, DB2UDBNT_V82_LITERAL, DB2EXPRESS_V81_LITERAL, DB2EXPRESS_V82_LITERAL};

	private final int value;

	private final String name;

	private SQLVendorType(int value, String name) {
		this.value = value;
		this.name = name;
	}

	/** The kind of that number, or <code>null</code>. */
	public static SQLVendorType get(int value) {
		for (int i = 0; i < VALUES.length; i++)
			if (VALUES[i].value == value)
				return VALUES[i];
		return null;
	}

	public int getValue() {
		return value;
	}

	public String getName() {
		return name;
	}

	public String toString() {
		return name;
	}
}
