/*
 * Builds the refactoring change for renaming a source folder. Only roots of kind K_SOURCE are
 * handled; other kinds, and any JavaModelException, which is traced, yield null. The new name
 * replaces the last segment of the folder's project-relative path, workspace path and file-system
 * location. This gives a source-root ref update, its reverse for undo and a WorkspaceDelta, all
 * wrapped in a VizModelUpdateChange.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.J2SEVizDebugOptions;
import com.ibm.xtools.viz.j2se.internal.J2SEVizPlugin;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.PackageRootRenameUpdate;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.SourceRootVizRefHandler;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Creates a <code>Change</code> object for a Package Rename action on an IPackageFragmentRoot
 */
public class PackageRootRenameChangeFactory
	implements IChangeFactory
{
	public Change createChange(Object changingObject, Object changeData, IProgressMonitor pm)
	{
		try
		{
			IPackageFragmentRoot root = (IPackageFragmentRoot) changingObject;
			
			if (root.getKind() != IPackageFragmentRoot.K_SOURCE)
			    return null;
			
				String newName = (String) changeData;
				// Renaming keeps the parent folder: project-relative src/main renamed to gen gives
				// src/gen, and the same swap is applied to the full path and location below.
				IPath oldRelativeFolderPath =
					root.getCorrespondingResource().getProjectRelativePath();
				IPath newRelativeFolderPath =
					oldRelativeFolderPath.removeLastSegments(1).append(newName);
			
				// Both refs come from the same root, and setName retargets only newVr, so the undo
				// update can start from the renamed folder.
				VizRef newVr = SourceRootVizRefHandler.getInstance().createVizRef(root);
				VizRef oldVr = SourceRootVizRefHandler.getInstance().createVizRef(root);
			
				SourceRootVizRefHandler.getInstance().setName(newRelativeFolderPath.toString(), newVr);
			
				// The forward update takes the old ref to the new relative path, and the undo
				// update takes the new ref back to the old one.
				IUpdate[] updates =
					new IUpdate[] {
						new PackageRootRenameUpdate(oldVr, newRelativeFolderPath.toString())
					};
				IUpdate[] undoUpdates =
					new IUpdate[] {
						new PackageRootRenameUpdate(newVr, oldRelativeFolderPath.toString())
					};
			
				IPath oldPath = root.getResource().getFullPath();
				IPath newPath = oldPath.removeLastSegments(1).append(newName);
			
				String oldPathString = root.getResource().getLocation().toOSString();
				String newPathString =
					root.getResource().getLocation().removeLastSegments(1).append(newName).toOSString();
		
				VizModelUpdateChange compositeChange =
					new VizModelUpdateChange(
						new WorkspaceDelta(oldPath, newPath, oldPathString, newPathString),
						updates,
						undoUpdates);
				// Null when init finds nothing to update or the monitor is cancelled.
				if (!compositeChange.init(pm))
				    return null;
				return compositeChange;
		}
		catch (JavaModelException e)
		{
			Trace.catching(
				J2SEVizPlugin.getDefault(),
				J2SEVizDebugOptions.EXCEPTIONS_CATCHING,
				getClass(),
				"createChange", //$NON-NLS-1$
				e);
		}
		return null;
	}
}
