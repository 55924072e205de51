/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

/**
 * A foreign key: its members refer to the target key of another (or the same) table.
 */
public interface RDBReferenceByKey extends SQLReference {

	SQLReference getTarget();

	void setTarget(SQLReference value);

	boolean hasTarget();

	String getOnDelete();

	void setOnDelete(String value);

	boolean hasOnDelete();

	String getOnUpdate();

	void setOnUpdate(String value);

	boolean hasOnUpdate();
}
