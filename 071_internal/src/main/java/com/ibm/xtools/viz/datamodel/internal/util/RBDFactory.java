package com.ibm.xtools.viz.datamodel.internal.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.wtp.emf.workbench.WorkbenchResourceHelper;

/**
 * Reaches the relational data elements kept in the database documents
 * (<code>.dbxmi</code>, <code>.schxmi</code>, <code>.tblxmi</code>) of a
 * project, loaded in the project's resource set, and tells which of them may
 * be changed.
 */
public final class RBDFactory {

	/** The extension of a database document. */
	private static final String DATABASE_EXTENSION = "dbxmi"; //$NON-NLS-1$

	private RBDFactory() {
		// static helpers only
	}

	/**
	 * Loads a data document of the workspace in its project's resource set.
	 * 
	 * @param file a database, schema or table document
	 * @return the element the document holds (its first root), or
	 *         <code>null</code> when the file cannot be read or is empty
	 */
	public static Object createRDBElement(IFile file) {
		if (file == null || !file.exists())
			return null;
		ResourceSet set = WorkbenchResourceHelper.getResourceSet(file.getProject());
		try {
			// Loading on demand puts the document in the project's shared set, or returns the copy
			// already loaded there, so callers see the same elements.
			Resource resource = set.getResource(URI.createPlatformResourceURI(
				file.getFullPath().toString(), true), true);
			return resource == null || resource.getContents().isEmpty() ? null
				: resource.getContents().get(0);
		} catch (RuntimeException e) {
			// not a readable data document
			return null;
		}
	}

	/**
	 * @param project a workspace project
	 * @return the databases ({@link RDBDatabase}) of the database documents
	 *         anywhere in the project, in the order of the folders' members;
	 *         empty for a missing or closed project
	 */
	public static List getDatabases(IProject project) {
		List databases = new ArrayList();
		if (project != null && project.isAccessible())
			collect(project, databases);
		return databases;
	}

	/**
	 * @param project a workspace project
	 * @return the first database of the project, or <code>null</code> when it
	 *         has none
	 */
	public static RDBDatabase getFirstDatabase(IProject project) {
		List databases = getDatabases(project);
		return databases.isEmpty() ? null : (RDBDatabase) databases.get(0);
	}

	/**
	 * An element may be changed when it is kept in a document of the workspace
	 * that is not read-only; elements loaded from a live connection or from
	 * outside the workspace are shown only.
	 * 
	 * @param element a data element
	 * @return whether the element can be edited
	 */
	public static boolean isEditable(EObject element) {
		if (element == null)
			return false;
		// A document outside the workspace has no file, so its elements are not editable.
		IFile file = WorkbenchResourceHelper.getFile(element.eResource());
		return file != null && file.exists() && !file.isReadOnly();
	}

	private static void collect(IContainer container, List databases) {
		IResource[] members;
		try {
			members = container.members();
		} catch (CoreException e) {
			// an unreadable folder holds no databases
			return;
		}
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IContainer) {
				// Only accessible folders are entered, so closed or missing folders add nothing.
				if (members[i].isAccessible())
					collect((IContainer) members[i], databases);
			} else if (members[i] instanceof IFile
				&& DATABASE_EXTENSION.equalsIgnoreCase(members[i].getFileExtension())) {
				Object element = createRDBElement((IFile) members[i]);
				// A database document whose first root is not a database is skipped.
				if (element instanceof RDBDatabase)
					databases.add(element);
			}
		}
	}
}
