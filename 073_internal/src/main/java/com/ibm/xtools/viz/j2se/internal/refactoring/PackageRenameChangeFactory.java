package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.PackageAdapter;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.PackageRenameUpdate;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Implements a factory that constructs changes to keep the package VizRef
 * in sync with changes to the package name.
 */
public class PackageRenameChangeFactory implements IChangeFactory {

	public Change createChange(Object changingObject, Object changeData,
			IProgressMonitor pm) {

		// Get the package, the old and new names, and VizRefs for the old and new package.
		IPackageFragment pack = (IPackageFragment)changingObject;
		String oldName = pack.getElementName();
		String newName = (String)changeData;
		// Two separate VizRefs are built so that renaming newVr below leaves oldVr holding the old
		// name.
		VizRef newVr = PackageAdapter.createVizRef(pack);
		VizRef oldVr = PackageAdapter.createVizRef(pack);

		// Set the new element name.
		PackageVizRefHandler.getInstance().setPackageName(newName, newVr);

		// Create the updates and undo updates.
		IUpdate[] updates = new IUpdate[] { new PackageRenameUpdate(
			oldVr, newVr, newName) };
		// The undo update is the same rename with old and new swapped.
		IUpdate[] undoUpdates = new IUpdate[] { new PackageRenameUpdate(
			newVr, oldVr, oldName) };

		// Compute the old and new workspace paths.
		IPath oldPath = pack.getResource().getFullPath();
		// Strips as many trailing path segments as the old name has dot parts, then appends the
		// new name as folders. For example, /P/src/a/b/c with old name a.b.c and new name a.x
		// becomes /P/src/a/x.
		int oldSegments = oldName.split("\\.").length;
		IPath newPath = oldPath.removeLastSegments(oldSegments).append(newName.replace('.', '/'));
		String oldPathString = pack.getResource().getLocation().toOSString();
		String newPathString = pack.getResource().getLocation().removeLastSegments(oldSegments).append(newName.replace('.', '/')).toOSString();
		
		// Return the composite change.
		VizModelUpdateChange compositeChange = new VizModelUpdateChange(
			new WorkspaceDelta(oldPath, newPath, oldPathString, newPathString),
			updates, undoUpdates);
		// If initialisation fails, no change is contributed.
		if (!compositeChange.init(pm))
			return null;
		return compositeChange;
	}
}
