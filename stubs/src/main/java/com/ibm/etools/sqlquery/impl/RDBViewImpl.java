/*
 * Stands in for the outside relational data tooling API (SQL query model: views), which no
 * registry serves: written from its callers, built on EMF.
 */
package com.ibm.etools.sqlquery.impl;

import com.ibm.etools.j2ee.common.impl.J2EEEObjectImpl;
import com.ibm.etools.rdbschema.RDBColumn;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.sqlquery.RDBView;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * The implementation of {@link RDBView}.
 */
public class RDBViewImpl extends J2EEEObjectImpl implements RDBView {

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

	/** The workspace path of the folder holding the view's document, or <code>null</code>. */
	public String getDocumentPath() {
		Resource resource = eResource();
		if (resource == null || !resource.getURI().isPlatformResource())
			return null;
		String path = resource.getURI().toPlatformString(true);
		return path.substring(0, path.lastIndexOf('/') + 1);
	}

	public EList getReferencedTables() {
		return list("referencedTables"); //$NON-NLS-1$
	}
}
