/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBReferenceByKey;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLReference;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/**
 * The implementation of {@link RDBTable}.
 */
public class RDBTableImpl extends J2EEEObjectImpl implements RDBTable {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public String getComments() {
		return string("comments"); //$NON-NLS-1$
	}

	public void setComments(String value) {
		set("comments", value); //$NON-NLS-1$
	}

	public RDBDatabase getDatabase() {
		return (RDBDatabase) get("database"); //$NON-NLS-1$
	}

	public void setDatabase(RDBDatabase value) {
		set("database", value); //$NON-NLS-1$
	}

	public RDBSchema getSchema() {
		return (RDBSchema) get("schema"); //$NON-NLS-1$
	}

	public void setSchema(RDBSchema value) {
		set("schema", value); //$NON-NLS-1$
	}

	public EList getColumns() {
		return list("columns"); //$NON-NLS-1$
	}

	public String getQualifiedName() {
		return getSchema() == null ? getName() : getSchema().getName() + "." + getName(); //$NON-NLS-1$
	}

	public RDBColumn findColumn(String name) {
		for (int i = 0; i < getColumns().size(); i++) {
			RDBColumn column = (RDBColumn) getColumns().get(i);
			if (column.getName() != null && column.getName().equals(name))
				return column;
		}
		return null;
	}

	public String getDocumentPath() {
		return RDBDatabaseImpl.documentPath(this);
	}

	public SQLReference getPrimaryKey() {
		return (SQLReference) get("primaryKey"); //$NON-NLS-1$
	}

	public void setPrimaryKey(SQLReference value) {
		set("primaryKey", value); //$NON-NLS-1$
	}

	public boolean hasPrimaryKey() {
		return getPrimaryKey() != null;
	}

	public EList getNamedGroup() {
		return list("namedGroup"); //$NON-NLS-1$
	}

	public EList getForeignKeys() {
		EList keys = new BasicEList();
		for (int i = 0; i < getNamedGroup().size(); i++)
			if (getNamedGroup().get(i) instanceof RDBReferenceByKey)
				keys.add(getNamedGroup().get(i));
		return keys;
	}

	public EList getConstraints() {
		return list("constraints"); //$NON-NLS-1$
	}
}
