/*
 * A migration step that finds dnx diagram files in the selected projects and removes the old UMLV1
 * marker from those still in that format. getDiagramFiles walks each selected project on first use
 * and caches the list. getTotalWeight reports the list's size as the total work, and execute then
 * loads each file, saves it only when it changed, and unloads it.
 */
package com.ibm.xtools.viz.ejb.ui.internal.util;

import com.ibm.wtp.common.operation.IOperationHandler;
import com.ibm.wtp.j2ee.migration.J2EEMigrationConfig;
import com.ibm.wtp.j2ee.migration.J2EEMigrationOperation;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.viz.core.internal.util.OldFormatDiagramHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

public class UMLV1DiagramMigrationOperation extends J2EEMigrationOperation {

	/**
	 * Extensions are lowercased before comparison, so "DNX" and "Dnx" files also match.
	 */
	private static final String UMLV1_DIAGRAM_FILE_EXT = "dnx";

	/**
	 * Null until getDiagramFiles first runs; collectDiagramFiles adds to it directly, so the list
	 * must be created before any collection.
	 */
	private List diagramFiles;

	public UMLV1DiagramMigrationOperation() {
		super();
	}

	public UMLV1DiagramMigrationOperation(J2EEMigrationConfig config,
			IOperationHandler handler) {
		super(config, handler);
	}

	/**
	 * Collects UMLV1 diagram files from the given resource into diagramFiles.
	 * 
	 * @param inRes
	 *            Collect diagram files from this resource. Can be a IProject,
	 *            IFolder, or IFile.
	 */
	void collectDiagramFiles(IResource inRes) {

		// First, handle children if it's IContainer
		if (inRes instanceof IContainer) {
			// Closed projects are skipped entirely, since their members cannot be listed.
			if (inRes instanceof IProject) {
				if (!((IProject) inRes).isOpen()) {
					return;
				}
			}
			try {
				IResource[] children = ((IContainer) inRes).members();
				for (int i = 0; i < children.length; i++) {
					collectDiagramFiles(children[i]);
				}
			} catch (CoreException e) {
				// A container whose members cannot be listed is skipped silently, and the walk
				// carries on with its siblings.
				return;
			}
		}

		// Second, process this resource
		if (inRes.getType() == IResource.FILE) {
			// Keep only files with the UMLV1 diagram extension
			String fileExt = inRes.getFileExtension();
			if (fileExt != null) {
				if (UMLV1_DIAGRAM_FILE_EXT.equals(fileExt.toLowerCase())) {
					diagramFiles.add(inRes);
				}
			}
		}
	}

	private Collection getDiagramFiles() {
		if (diagramFiles == null) {
			diagramFiles = new ArrayList(4);
			// Takes the config from the data model when none was supplied, before the selected
			// projects are requested.
			if (migrationConfig == null
					&& operationDataModel instanceof J2EEMigrationConfig)
				migrationConfig = (J2EEMigrationConfig) operationDataModel;

			List projects = getSelectedProjects();

			for (int i= 0; i < projects.size(); i++) {

				collectDiagramFiles((IProject) projects.get(i));
			}
		}

		return diagramFiles;
	}

	protected int getTotalWeight() {
		return getDiagramFiles().size();
	}

	protected void execute(IProgressMonitor pm) throws CoreException,
			InvocationTargetException, InterruptedException {

		int index= 0;
		for (Iterator i= getDiagramFiles().iterator(); i.hasNext();) {
			IFile diagramFile= (IFile) i.next();

			EObject root;
			Resource umlResource= ResourceUtil.load(diagramFile.getLocation()
					.toOSString());
			// Files that fail to load are skipped without raising an error.
			if (umlResource != null) {
				root= ResourceUtil.getFirstRoot(umlResource);
				if (root instanceof EModelElement) {
					// Only roots still in the old format are changed and saved; other files stay
					// untouched on disk.
					if (OldFormatDiagramHelper
							.isOldFormatDiagram((EModelElement) root)) {
						OldFormatDiagramHelper
								.removeUmlv1Marker((EModelElement) root);

						ResourceUtil.save(umlResource);
					}

				}
				// Every loaded resource is unloaded, changed or not, so each model is released
				// before the next file.
				ResourceUtil.unload(umlResource);
			}

			// Progress is reported for every file, including ones that did not load.
			if (index < getTotalWeight()) {
				pm.worked(index + 1);
			}
			index++;

		}

	}
}
