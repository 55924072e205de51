package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.PackageAdapter;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.PackageMoveUpdate;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageRootVizRefHandler;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageVizRefHandler;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Implements a factory that constructs changes to keep the package VizRef
 * in sync with changes to the package location.
 */
public class PackageMoveChangeFactory implements IChangeFactory {

	public Change createChange(Object changingObject, Object changeData,
			IProgressMonitor pm) {

		// Get the package, its old and new roots, and VizRefs for the old and new package.
		IPackageFragment pack = (IPackageFragment)changingObject;
		// A package fragment's parent is its package fragment root.
		IPackageFragmentRoot oldRoot = (IPackageFragmentRoot)pack.getParent();
		IPackageFragmentRoot newRoot = (IPackageFragmentRoot)changeData;
		VizRef newVr = PackageAdapter.createVizRef(pack);
		VizRef oldVr = PackageAdapter.createVizRef(pack);

		// Set the new package root VizRef in the new package VizRef.
		VizRef newRootVr = PackageRootVizRefHandler.getInstance().createVizRef(newRoot);
		PackageVizRefHandler.getInstance().setRootVr(newVr, newRootVr);
		// Used only by the undo update, so the package can be moved back to its old root.
		VizRef oldRootVr = PackageRootVizRefHandler.getInstance().createVizRef(oldRoot);

		// Create the updates and undo updates.
		IUpdate[] updates = new IUpdate[] { new PackageMoveUpdate(
			oldVr, newVr, newRootVr, newRoot) };
		IUpdate[] undoUpdates = new IUpdate[] { new PackageMoveUpdate(
			newVr, oldVr, oldRootVr, oldRoot) };

		// Compute the old and new workspace paths.
		IPath oldPath = pack.getResource().getFullPath();
		String oldPathString = pack.getResource().getLocation().toOSString();
		// Strips the root's segments to keep the package-relative part. For example, /P/src/com/a
		// with root /P/src (2 segments) gives com/a, and with newRoot /P/gen the new path is
		// /P/gen/com/a.
		IPath packPath = oldPath.removeFirstSegments(
			pack.getParent().getResource().getFullPath().segmentCount());
		IPath newPath = newRoot.getResource().getFullPath().append(packPath);
		// File-system locations are tracked alongside the workspace paths and use the same
		// package-relative suffix.
		String newPathString = newRoot.getResource().getLocation().append(packPath).toOSString();
		
		// Return the composite change.
		VizModelUpdateChange compositeChange = new VizModelUpdateChange(
			new WorkspaceDelta(oldPath, newPath, oldPathString, newPathString),
			updates, undoUpdates);
		if (!compositeChange.init(pm))
			return null;
		return compositeChange;
	}
}
