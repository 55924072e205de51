/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

/**
 * A column of a table, with its type, default value and whether it may be null.
 */
public interface RDBColumn extends RDBField {

	RDBAbstractTable getOwningTable();

	RDBPredefinedType getType();

	void setType(RDBPredefinedType value);

	/** Whether the column may be null, <code>null</code> when not said. */
	Boolean getAllowNull();

	boolean isAllowNull();

	void setAllowNull(boolean value);

	String getDefaultValue();

	void setDefaultValue(String value);

	boolean hasDefaultValue();

	String getComments();

	void setComments(String value);

	boolean hasComments();

	/** Whether the column is a member of its table's primary key. */
	boolean isInPrimaryKey();
}
