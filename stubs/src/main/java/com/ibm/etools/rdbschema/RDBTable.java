/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

/**
 * A base table of a database.
 */
public interface RDBTable extends RDBCommonTable {
}
