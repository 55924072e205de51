/*
 * Stands in for the outside relational data tooling's model helper, which no registry serves:
 * written from its callers.
 */
package com.ibm.etools.sqlmodel;

import com.ibm.etools.rdbschema.RDBAbstractTable;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

/**
 * Puts database elements into documents of the workspace. A database document
 * (<code>&lt;database&gt;.dbxmi</code>) holds the database with all of its schemas and tables, so
 * the document of a schema or table is the document of its database.
 */
public class SQLModelHelper {

	/**
	 * The document of the database: the one it is in, else a new
	 * <code>&lt;name&gt;.dbxmi</code> in the folder, in the resource set of the folder's project.
	 *
	 * @param db the database
	 * @param folder the workspace path of the folder
	 * @param load whether an existing document is read first (a new database replaces its contents)
	 * @return the document, not saved yet
	 */
	public Resource makeDatabaseResource(RDBDatabase db, IPath folder, boolean load) {
		if (db.eResource() != null)
			return db.eResource();
		IPath path = folder.append(db.getName() + ".dbxmi"); //$NON-NLS-1$
		ResourceSet set = WorkbenchResourceHelper.getResourceSet(projectOf(path));
		URI uri = URI.createPlatformResourceURI(path.toString(), true);
		Resource resource = set.getResource(uri, false);
		if (resource == null)
			resource = set.createResource(uri);
		resource.getContents().clear();
		resource.getContents().add(db);
		return resource;
	}

	/**
	 * The document of the schema: the document of its database.
	 *
	 * @param schema the schema, set into its database
	 * @param folder the workspace path of the folder of the database's new document
	 * @param load whether an existing document is read first
	 * @return the document, not saved yet
	 */
	public Resource makeSchemaResource(RDBSchema schema, IPath folder, boolean load) {
		RDBDatabase db = schema.getDatabase();
		if (db == null)
			return schema.eResource();
		if (!db.getSchemata().contains(schema))
			db.getSchemata().add(schema);
		return makeDatabaseResource(db, folder, load);
	}

	/**
	 * The document of the table: the document of its database.
	 *
	 * @param table the table, set into its database
	 * @param folder the workspace path of the folder of the database's new document
	 * @param load whether an existing document is read first
	 * @return the document, not saved yet
	 */
	public Resource makeTableResource(RDBAbstractTable table, IPath folder, boolean load) {
		RDBDatabase db = table.getDatabase();
		if (db == null)
			return table.eResource();
		if (!db.getTableGroup().contains(table))
			db.getTableGroup().add(table);
		return makeDatabaseResource(db, folder, load);
	}

	private static IProject projectOf(IPath path) {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
	}
}
