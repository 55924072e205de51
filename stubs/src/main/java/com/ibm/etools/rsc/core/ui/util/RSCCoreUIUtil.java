/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.util;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rdbschema.RDBSchema;
import com.ibm.etools.rsc.RSCPlugin;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;

/**
 * Helpers of the data tooling pages: the database documents of a folder, and the questions to
 * the user.
 */
public final class RSCCoreUIUtil {

	private RSCCoreUIUtil() {
	}

	/** The database a document holds, or <code>null</code>. */
	public static RDBDatabase getDatabaseEObject(Resource resource) {
		return (RDBDatabase) first(resource, RDBDatabase.class);
	}

	/** The schema a document holds, or <code>null</code>. */
	public static RDBSchema getSchemaEObject(Resource resource) {
		return (RDBSchema) first(resource, RDBSchema.class);
	}

	private static EObject first(Resource resource, Class type) {
		for (int i = 0; resource != null && i < resource.getContents().size(); i++)
			if (type.isInstance(resource.getContents().get(i)))
				return (EObject) resource.getContents().get(i);
		return null;
	}

	/** The databases ({@link RDBDatabase}) of the documents directly in the folder. */
	public static EList loadDatabasesFromFolder(IContainer folder) throws CoreException {
		EList databases = new BasicEList();
		IResource[] members = folder.members();
		ResourceSetImpl resources = new ResourceSetImpl();
		for (int i = 0; i < members.length; i++) {
			if (!(members[i] instanceof IFile))
				continue;
			try {
				Resource resource = resources.getResource(URI.createPlatformResourceURI(members[i].getFullPath().toString(), true), true);
				RDBDatabase database = getDatabaseEObject(resource);
				if (database != null)
					databases.add(database);
			} catch (RuntimeException e) {
				// not a database document
			}
		}
		return databases;
	}

	/** The databases of all database documents of the workspace. */
	public static EList loadWorkspaceDatabases() {
		EList databases = new BasicEList();
		collect(RSCPlugin.getWorkspace().getRoot(), databases);
		return databases;
	}

	private static void collect(IContainer container, EList databases) {
		try {
			if (container.getType() != IResource.ROOT)
				databases.addAll(loadDatabasesFromFolder(container));
			IResource[] members = container.members();
			for (int i = 0; i < members.length; i++)
				if (members[i] instanceof IContainer && members[i].isAccessible())
					collect((IContainer) members[i], databases);
		} catch (CoreException e) {
			// an unreadable folder has no databases
		}
	}

	/**
	 * Asks whether to delete the element: 0 yes, 1 yes to all, 2 no, 3 cancel (-1 when the
	 * dialog is closed).
	 */
	public static int confirmDeleteDialog(Object element) {
		MessageDialog dialog = new MessageDialog(null, RSCPlugin.getString("CUI_DELETE_TITLE_UI_"), null, //$NON-NLS-1$
				String.valueOf(element), MessageDialog.QUESTION,
				new String[] {RSCPlugin.getString("CUI_YES_UI_"), RSCPlugin.getString("CUI_YESTOALL_UI_"), //$NON-NLS-1$ //$NON-NLS-2$
						RSCPlugin.getString("CUI_NO_UI_"), RSCPlugin.getString("CUI_CANCEL_UI_")}, 0); //$NON-NLS-1$ //$NON-NLS-2$
		return dialog.open();
	}

	/**
	 * Asks for a workspace folder (suggesting the given path) and makes it when it is missing;
	 * <code>null</code> when the user cancels.
	 */
	public static IContainer promptCreateFolder(Shell shell, String suggested) throws CoreException {
		InputDialog dialog = new InputDialog(shell, RSCPlugin.getString("CUI_CREATE_FOLDER_TITLE_UI_"), //$NON-NLS-1$
				RSCPlugin.getString("CUI_CREATE_FOLDER_UI_"), suggested, null); //$NON-NLS-1$
		if (dialog.open() != Window.OK || dialog.getValue().trim().length() == 0)
			return null;
		Path path = new Path(dialog.getValue().trim());
		if (path.segmentCount() == 1)
			return RSCPlugin.getWorkspace().getRoot().getProject(path.segment(0));
		IFolder folder = RSCPlugin.getWorkspace().getRoot().getFolder(path);
		create(folder);
		return folder;
	}

	private static void create(IContainer container) throws CoreException {
		if (container.exists())
			return;
		create(container.getParent());
		if (container instanceof IFolder)
			((IFolder) container).create(true, true, null);
	}
}
