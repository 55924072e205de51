/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.MetaModel;
import com.ibm.etools.rdbschema.RDBSchemaPackage;
import com.ibm.etools.rlogic.impl.RLStoredProcedureImpl;
import com.ibm.etools.rlogic.impl.RLUDFImpl;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EcorePackage;

/**
 * The metamodel of the RDB schema model (and of its routines), built in code. A database holds
 * its schemas, tables, routines and connections; a table holds its columns, keys and
 * constraints; a schema names its tables and routines.
 */
public final class RDBSchemaPackageImpl implements RDBSchemaPackage {

	public static final MetaModel MODEL = new MetaModel("rdbschema", "rdbschema.xmi") { //$NON-NLS-1$ //$NON-NLS-2$
		protected EObject newInstance(String className) {
			if ("RDBDatabase".equals(className)) //$NON-NLS-1$
				return new RDBDatabaseImpl();
			if ("RDBSchema".equals(className)) //$NON-NLS-1$
				return new RDBSchemaImpl();
			if ("RDBTable".equals(className)) //$NON-NLS-1$
				return new RDBTableImpl();
			if ("RDBColumn".equals(className)) //$NON-NLS-1$
				return new RDBColumnImpl();
			if ("SQLReference".equals(className)) //$NON-NLS-1$
				return new SQLReferenceImpl();
			if ("RDBReferenceByKey".equals(className)) //$NON-NLS-1$
				return new RDBReferenceByKeyImpl();
			if ("SQLConstraint".equals(className)) //$NON-NLS-1$
				return new SQLConstraintImpl();
			if ("RDBPredefinedType".equals(className)) //$NON-NLS-1$
				return new RDBPredefinedTypeImpl();
			if ("RDBConnection".equals(className)) //$NON-NLS-1$
				return new RDBConnectionImpl();
			if ("RLStoredProcedure".equals(className)) //$NON-NLS-1$
				return new RLStoredProcedureImpl();
			if ("RLUDF".equals(className)) //$NON-NLS-1$
				return new RLUDFImpl();
			return null;
		}
	};

	public static final EClass DATABASE = MODEL.eClass("RDBDatabase", null); //$NON-NLS-1$

	public static final EClass SCHEMA = MODEL.eClass("RDBSchema", null); //$NON-NLS-1$

	public static final EClass ABSTRACT_TABLE = MODEL.eClass("RDBAbstractTable", true, null); //$NON-NLS-1$

	public static final EClass COMMON_TABLE = MODEL.eClass("RDBCommonTable", true, new EClass[] {ABSTRACT_TABLE}); //$NON-NLS-1$

	public static final EClass TABLE = MODEL.eClass("RDBTable", COMMON_TABLE); //$NON-NLS-1$

	public static final EClass FIELD = MODEL.eClass("RDBField", true, null); //$NON-NLS-1$

	public static final EClass COLUMN = MODEL.eClass("RDBColumn", FIELD); //$NON-NLS-1$

	public static final EClass REFERENCE = MODEL.eClass("SQLReference", null); //$NON-NLS-1$

	public static final EClass REFERENCE_BY_KEY = MODEL.eClass("RDBReferenceByKey", REFERENCE); //$NON-NLS-1$

	public static final EClass CONSTRAINT = MODEL.eClass("SQLConstraint", null); //$NON-NLS-1$

	public static final EClass PREDEFINED_TYPE = MODEL.eClass("RDBPredefinedType", null); //$NON-NLS-1$

	public static final EClass CONNECTION = MODEL.eClass("RDBConnection", null); //$NON-NLS-1$

	public static final EClass ROUTINE = MODEL.eClass("RLRoutine", true, null); //$NON-NLS-1$

	public static final EClass STORED_PROCEDURE = MODEL.eClass("RLStoredProcedure", ROUTINE); //$NON-NLS-1$

	public static final EClass UDF = MODEL.eClass("RLUDF", ROUTINE); //$NON-NLS-1$

	public static final EReference TABLE_COLUMNS = MODEL.reference(ABSTRACT_TABLE, "columns", COLUMN, true, true); //$NON-NLS-1$

	public static final EReference TABLE_PRIMARY_KEY = MODEL.reference(COMMON_TABLE, "primaryKey", REFERENCE, false, false); //$NON-NLS-1$

	public static final EReference TABLE_NAMED_GROUP = MODEL.reference(COMMON_TABLE, "namedGroup", REFERENCE, true, true); //$NON-NLS-1$

	public static final EReference TABLE_CONSTRAINTS = MODEL.reference(COMMON_TABLE, "constraints", CONSTRAINT, true, true); //$NON-NLS-1$

	public static final EReference REFERENCE_MEMBERS = MODEL.reference(REFERENCE, "members", COLUMN, true, false); //$NON-NLS-1$

	static {
		MODEL.string(DATABASE, "name"); //$NON-NLS-1$
		MODEL.string(DATABASE, "comments"); //$NON-NLS-1$
		MODEL.attribute(DATABASE, "domainType", EcorePackage.Literals.EINT, null); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(DATABASE, "schemata", SCHEMA, true, true), //$NON-NLS-1$
				MODEL.reference(SCHEMA, "database", DATABASE, false, false)); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(DATABASE, "tableGroup", ABSTRACT_TABLE, true, true), //$NON-NLS-1$
				MODEL.reference(ABSTRACT_TABLE, "database", DATABASE, false, false)); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(DATABASE, "routines", ROUTINE, true, true), //$NON-NLS-1$
				MODEL.reference(ROUTINE, "database", DATABASE, false, false)); //$NON-NLS-1$
		MODEL.reference(DATABASE, "connection", CONNECTION, true, true); //$NON-NLS-1$
		MODEL.string(SCHEMA, "name"); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(SCHEMA, "tables", ABSTRACT_TABLE, true, false), //$NON-NLS-1$
				MODEL.reference(ABSTRACT_TABLE, "schema", SCHEMA, false, false)); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(SCHEMA, "routines", ROUTINE, true, false), //$NON-NLS-1$
				MODEL.reference(ROUTINE, "schema", SCHEMA, false, false)); //$NON-NLS-1$
		MODEL.string(ABSTRACT_TABLE, "name"); //$NON-NLS-1$
		MODEL.string(ABSTRACT_TABLE, "comments"); //$NON-NLS-1$
		MetaModel.opposites(TABLE_COLUMNS, MODEL.reference(COLUMN, "owningTable", ABSTRACT_TABLE, false, false)); //$NON-NLS-1$
		MetaModel.opposites(TABLE_NAMED_GROUP, MODEL.reference(REFERENCE, "table", COMMON_TABLE, false, false)); //$NON-NLS-1$
		MetaModel.opposites(TABLE_CONSTRAINTS, MODEL.reference(CONSTRAINT, "table", COMMON_TABLE, false, false)); //$NON-NLS-1$
		MODEL.string(FIELD, "name"); //$NON-NLS-1$
		MODEL.reference(COLUMN, "type", PREDEFINED_TYPE, false, true); //$NON-NLS-1$
		MODEL.attribute(COLUMN, "allowNull", EcorePackage.Literals.EBOOLEAN_OBJECT, null); //$NON-NLS-1$
		MODEL.string(COLUMN, "defaultValue"); //$NON-NLS-1$
		MODEL.string(COLUMN, "comments"); //$NON-NLS-1$
		MODEL.string(REFERENCE, "name"); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(REFERENCE, "constraint", CONSTRAINT, false, false), //$NON-NLS-1$
				MODEL.reference(CONSTRAINT, "reference", REFERENCE, false, false)); //$NON-NLS-1$
		MetaModel.opposites(MODEL.reference(REFERENCE, "referenceByKey", REFERENCE_BY_KEY, true, false), //$NON-NLS-1$
				MODEL.reference(REFERENCE_BY_KEY, "target", REFERENCE, false, false)); //$NON-NLS-1$
		MODEL.string(REFERENCE_BY_KEY, "onDelete"); //$NON-NLS-1$
		MODEL.string(REFERENCE_BY_KEY, "onUpdate"); //$NON-NLS-1$
		MODEL.string(CONSTRAINT, "name"); //$NON-NLS-1$
		MODEL.string(CONSTRAINT, "type"); //$NON-NLS-1$
		MODEL.attribute(PREDEFINED_TYPE, "typeEnum", EcorePackage.Literals.EINT, null); //$NON-NLS-1$
		MODEL.string(PREDEFINED_TYPE, "renderedString"); //$NON-NLS-1$
		MODEL.string(CONNECTION, "name"); //$NON-NLS-1$
		MODEL.bool(CONNECTION, "live"); //$NON-NLS-1$
		MODEL.string(ROUTINE, "name"); //$NON-NLS-1$
	}

	public static final RDBSchemaPackage INSTANCE = new RDBSchemaPackageImpl();

	private RDBSchemaPackageImpl() {
	}

	public EReference getRDBAbstractTable_Columns() {
		return TABLE_COLUMNS;
	}

	public EReference getRDBTable_PrimaryKey() {
		return TABLE_PRIMARY_KEY;
	}

	public EReference getRDBTable_NamedGroup() {
		return TABLE_NAMED_GROUP;
	}

	public EReference getRDBTable_Constraints() {
		return TABLE_CONSTRAINTS;
	}

	public EReference getRDBNamedGroup_Members() {
		return REFERENCE_MEMBERS;
	}
}
