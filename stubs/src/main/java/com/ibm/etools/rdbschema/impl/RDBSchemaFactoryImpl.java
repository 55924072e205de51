/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBPredefinedType;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBSchemaFactory;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLConstraint;
import com.ibm.etools.rdbschema.SQLReference;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;

/**
 * Makes the elements of the RDB schema model through its EPackage.
 */
public class RDBSchemaFactoryImpl implements RDBSchemaFactory {

	public static final RDBSchemaFactory INSTANCE = new RDBSchemaFactoryImpl();

	/** The vendor of that kind, for a new database. */
	public static SQLVendor getVendorFor(SQLVendorType type) {
		return new SQLVendor(type);
	}

	/** A data type of a vendor. */
	public static RDBPredefinedType createPredefinedType(int typeEnum, String renderedString) {
		RDBPredefinedTypeImpl type = (RDBPredefinedTypeImpl) RDBSchemaPackageImpl.MODEL.create(RDBSchemaPackageImpl.PREDEFINED_TYPE);
		type.init(typeEnum, renderedString);
		return type;
	}

	public RDBDatabase createRDBDatabase() {
		return (RDBDatabase) RDBSchemaPackageImpl.MODEL.create(RDBSchemaPackageImpl.DATABASE);
	}

	public RDBSchema createRDBSchema() {
		return (RDBSchema) RDBSchemaPackageImpl.MODEL.create(RDBSchemaPackageImpl.SCHEMA);
	}

	public RDBTable createRDBTable() {
		return (RDBTable) RDBSchemaPackageImpl.MODEL.create(RDBSchemaPackageImpl.TABLE);
	}

	public RDBColumn createRDBColumn() {
		return (RDBColumn) RDBSchemaPackageImpl.MODEL.create(RDBSchemaPackageImpl.COLUMN);
	}

	public SQLReference createSQLReference() {
		return (SQLReference) RDBSchemaPackageImpl.MODEL.create(RDBSchemaPackageImpl.REFERENCE);
	}

	public RDBReferenceByKey createRDBReferenceByKey() {
		return (RDBReferenceByKey) RDBSchemaPackageImpl.MODEL.create(RDBSchemaPackageImpl.REFERENCE_BY_KEY);
	}

	public SQLConstraint createSQLConstraint() {
		return (SQLConstraint) RDBSchemaPackageImpl.MODEL.create(RDBSchemaPackageImpl.CONSTRAINT);
	}
}
