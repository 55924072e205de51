/*
 * Stands in for the outside relational data tooling API (RDB schema model), which no registry
 * serves: written from its callers, built on EMF.
 */
package com.ibm.etools.rdbschema.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rdbschema.SQLVendor;
import com.ibm.etools.rdbschema.SQLVendorType;
import java.util.List;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The implementation of {@link RDBDatabase}.
 */
public class RDBDatabaseImpl extends J2EEEObjectImpl implements RDBDatabase {

	public String getName() {
		return string("name"); //$NON-NLS-1$
	}

	public void setName(String value) {
		set("name", value); //$NON-NLS-1$
	}

	public void setComments(String value) {
		set("comments", value); //$NON-NLS-1$
	}

	public EList getSchemata() {
		return list("schemata"); //$NON-NLS-1$
	}

	public EList getTableGroup() {
		return list("tableGroup"); //$NON-NLS-1$
	}

	public EList getRoutines() {
		return list("routines"); //$NON-NLS-1$
	}

	public EList getConnection() {
		return list("connection"); //$NON-NLS-1$
	}

	/** The vendor, kept as the number of its kind. */
	public SQLVendor getDomain() {
		SQLVendorType type = SQLVendorType.get(((Integer) get("domainType")).intValue()); //$NON-NLS-1$
		return type == null ? null : new SQLVendor(type);
	}

	public void setDomain(SQLVendor value) {
		set("domainType", new Integer(value == null ? 0 : value.getValueDomain())); //$NON-NLS-1$
	}

	public SQLVendor getDataTypeSet() {
		return getDomain();
	}

	public boolean allowSchemas() {
		return true;
	}

	public EList getBaseTables() {
		return tables(getTableGroup(), true);
	}

	public EList getDerivedTables() {
		return tables(getTableGroup(), false);
	}

	/** The tables (or, not <code>base</code>, the views) of the list. */
	static EList tables(List tables, boolean base) {
		EList found = new BasicEList();
		for (int i = 0; i < tables.size(); i++)
			if (tables.get(i) instanceof RDBTable == base)
				found.add(tables.get(i));
		return found;
	}

	public RDBSchema findSchema(String name) {
		for (int i = 0; i < getSchemata().size(); i++) {
			RDBSchema schema = (RDBSchema) getSchemata().get(i);
			if (schema.getName() != null && schema.getName().equals(name))
				return schema;
		}
		return null;
	}

	public RDBTable findTable(String qualifiedName) {
		RDBAbstractTable table = findAbstractTable(qualifiedName);
		return table instanceof RDBTable ? (RDBTable) table : null;
	}

	public RDBAbstractTable findAbstractTable(String qualifiedName) {
		for (int i = 0; i < getTableGroup().size(); i++) {
			RDBAbstractTable table = (RDBAbstractTable) getTableGroup().get(i);
			if (qualifiedName != null && qualifiedName.equals(table.getQualifiedName()))
				return table;
		}
		return null;
	}

	public String getDocumentPath() {
		return documentPath(this);
	}

	/** The workspace path of the folder holding the document of the object, or <code>null</code>. */
	static String documentPath(EObject object) {
		Resource resource = object.eResource();
		if (resource == null || !resource.getURI().isPlatformResource())
			return null;
		String path = resource.getURI().toPlatformString(true);
		return path.substring(0, path.lastIndexOf('/') + 1);
	}
}
