package com.ibm.xtools.modeler.internal.ui.refactoring.processors.changes;

import com.ibm.xtools.modeler.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.actions.MoveFilesAndFoldersOperation;

/**
 * Resource change to change the location of one or more model shards
 */
public class ResourceMoveChange extends ResourceChange {

	private static final String MOVE_CHANGE = ResourceManager.getI18NString("Refactoring.ResourceMoveChange"); //$NON-NLS-1$

	private IContainer destinationContainer;

	private Map updatedContainedModelFileMap;

	/**
	 * Constructor
	 * 
	 * @param resources the changed model shards
	 * @param destinationContainer the new container
	 * @param updateRefs whether or not to update references to these resources
	 */
	public ResourceMoveChange(IResource[] resources, IContainer destinationContainer, boolean updateRefs) {
		super(MOVE_CHANGE, resources, updateRefs);
		this.destinationContainer = destinationContainer;
	}

	/**
	 * @see org.eclipse.ltk.core.refactoring.Change#perform(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected Change doPerform(IProgressMonitor pm) throws Exception {
		try {
			// Display.getCurrent() is null off the UI thread. The resulting exception is caught
			// here and recorded as the execution status.
			new MoveFilesAndFoldersOperation(Display.getCurrent().getActiveShell()).copyResources(getResources(), getDestinationContainer());
		} catch (Exception ex) {
			setExecutionStatus(ex);
		}
		return null;
	}

	/**
	 * Returns the destination container
	 * 
	 * @return the destination container
	 */
	private IContainer getDestinationContainer() {
		return destinationContainer;
	}

	/**
	 * Returns a map of the original contained model files to their new locations
	 * 
	 * @return the map
	 * @throws Exception on error
	 */
	protected Map getUpdatedOriginalContainedModelFilesMap() throws Exception {
		// Resolved with findMember, so entries are null until the files exist at the destination.
		// Call this only after the operation has run. The map is cached on first call.
		if (updatedContainedModelFileMap == null) {
			updatedContainedModelFileMap = new HashMap();
			for (Iterator it = getOriginalContainedModelFiles().iterator(); it.hasNext();) {
				IFile originalContainedFile = (IFile) it.next();
				IContainer originalTopContainer = getOriginalTopContainer(originalContainedFile);
				if (originalTopContainer != null) {
					// Keeps the top container's own name. For example, with container /P/a (2
					// segments), file /P/a/b/m.emx loses 1 segment and becomes a/b/m.emx under the
					// destination.
					IPath relativePath = originalContainedFile.getFullPath().removeFirstSegments(
					originalTopContainer.getFullPath().segmentCount() - 1);
					updatedContainedModelFileMap.put(originalContainedFile, getDestinationContainer().findMember(relativePath));
				} else {
					// A file selected directly, not through a container, lands at the destination
					// under its own name.
					updatedContainedModelFileMap.put(originalContainedFile, destinationContainer.findMember(originalContainedFile.getName()));
				}
			}
		}
		return updatedContainedModelFileMap;
	}

	/**
	 * Returns the original top container
	 * 
	 * @param originalContainedFile the contained model shard
	 * @return the old top container
	 */
	private IContainer getOriginalTopContainer(IFile originalContainedFile) {
		// Returns the first selected container whose path is a prefix of the file's path. Files
		// selected on their own match none and give null.
		IResource[] originalTopResources = getResources();
		IPath originalContainedFilePath = originalContainedFile.getFullPath();
		for (int i = 0; i < originalTopResources.length; i++) {
			if (originalTopResources[i] instanceof IContainer && originalTopResources[i].getFullPath().isPrefixOf(
				originalContainedFilePath)) {
				return (IContainer) originalTopResources[i];
			}
		}
		return null;
	}

	/**
	 * Replaces strings containing the old qualified names with strings updated with the new
	 * qualified names for all updated elements contained only in closed models
	 * 
	 * @throws Exception on error
	 */
	protected void replaceStringsInUpdatedOriginalClosedModels() throws Exception {
		// The workspace-wide scan is skipped when no closed models were moved.
		if (!getUpdatedOriginalContainedClosedModelFilesMap().isEmpty()) {
			Collection pairs = getReplacementStringPairs();
			replaceStrings(pairs);
		}
	}

	/**
	 * Returns the old/new string pairs
	 * 
	 * @return the model strings
	 * @throws Exception on error
	 */
	private Collection getReplacementStringPairs() throws Exception {
		List stringPairs = new ArrayList();
		// Every model file in the workspace except the moved ones, since a moved model's
		// references are not rewritten here.
		Set allModels = getContainedModelFiles(ResourcesPlugin.getWorkspace().getRoot().getProjects());
		allModels.removeAll(getUpdatedOriginalContainedModelFilesMap().values());
		IFile nonOriginalModelFile = null;
		IStringHandler handler = null;
		IFile updatedOriginalModelFile = null;
		for (Iterator it = allModels.iterator(); it.hasNext();) {
			nonOriginalModelFile = (IFile) it.next();
			handler = new ResourceChangeStringHandler(nonOriginalModelFile, nonOriginalModelFile);
			for (Iterator entryIt = getUpdatedOriginalContainedClosedModelFilesMap().entrySet().iterator(); entryIt.hasNext();) {
				Map.Entry entry = (Map.Entry) entryIt.next();
				updatedOriginalModelFile = (IFile) entry.getValue();
				// The same referencing file is measured against the old and the new location. A
				// pair is kept only when the two href prefixes differ, for example when both
				// locations yield the same relative string.
				String oldString = handler.getString((IFile) entry.getKey());
				String newString = handler.getString(updatedOriginalModelFile);
				if (!oldString.equals(newString)) {
					stringPairs.add(new StringPair(updatedOriginalModelFile, oldString, newString));
				}
			}
		}
		return stringPairs;
	}

}
