/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema;

import org.eclipse.emf.ecore.EReference;

/**
 * The metamodel of the RDB schema model.
 */
public interface RDBSchemaPackage {

	EReference getRDBAbstractTable_Columns();

	EReference getRDBTable_PrimaryKey();

	EReference getRDBTable_NamedGroup();

	EReference getRDBTable_Constraints();

	EReference getRDBNamedGroup_Members();
}
