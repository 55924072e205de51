/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.extensions.ui.util;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.rsc.core.ui.util.RSCCoreUIUtil;
import java.util.ArrayList;
import java.util.List;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Picks a database element of the workspace's database documents: a database (kind 1), a
 * database or schema (kind 3), or a table (kind 4).
 */
public class DBASelectionDialog extends ElementListSelectionDialog {

	public static final int DATABASE = 1;

	public static final int DATABASE_OR_SCHEMA = 3;

	public static final int TABLE = 4;

	public DBASelectionDialog(Shell shell, String title, int style, int kind) {
		super(shell, new LabelProvider() {
			public String getText(Object element) {
				if (element instanceof RDBDatabase)
					return ((RDBDatabase) element).getName();
				if (element instanceof RDBSchema)
					return ((RDBSchema) element).getDatabase().getName() + "." //$NON-NLS-1$
							+ ((RDBSchema) element).getName();
				if (element instanceof RDBTable)
					return ((RDBTable) element).getQualifiedName();
				return super.getText(element);
			}
		});
		setTitle(title);
		setMessage(title);
		setMultipleSelection(false);
		setElements(elements(kind));
	}

	private static Object[] elements(int kind) {
		List databases = RSCCoreUIUtil.loadWorkspaceDatabases();
		List elements = new ArrayList();
		for (int i = 0; i < databases.size(); i++) {
			RDBDatabase database = (RDBDatabase) databases.get(i);
			if (kind != TABLE)
				elements.add(database);
			if (kind == DATABASE_OR_SCHEMA)
				elements.addAll(database.getSchemata());
			if (kind == TABLE)
				elements.addAll(database.getBaseTables());
		}
		return elements.toArray();
	}
}
