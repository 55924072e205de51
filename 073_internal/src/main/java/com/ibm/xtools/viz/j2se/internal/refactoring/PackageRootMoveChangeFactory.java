/*
 * Builds the refactoring change that follows a source folder moving to another Java project. It
 * makes refs for the root before and after the move and pairs a forward PackageRootMoveUpdate with
 * a reversed one for undo. It also derives the folder's old and new workspace paths and
 * file-system locations for a WorkspaceDelta. All of this goes into a VizModelUpdateChange, which
 * is returned only if its init succeeds.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.PackageRootMoveUpdate;
import com.ibm.xtools.viz.j2se.internal.vizrefhandlers.PackageRootVizRefHandler;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Creates a <code>Change</code> object for a Package Move action on an IPackageFragmentRoot
 */
public class PackageRootMoveChangeFactory
	implements IChangeFactory
{
	public Change createChange(Object changingObject, Object changeData, IProgressMonitor pm)
	{
		IPackageFragmentRoot root = (IPackageFragmentRoot) changingObject;
		IJavaProject oldProject = (IJavaProject) root.getParent();
		IJavaProject newProject = (IJavaProject) changeData;

		// Both refs are built from the same root, but only newVr is then pointed at the target
		// project, while oldVr keeps the current identity.
		VizRef newVr = PackageRootVizRefHandler.getInstance().createVizRef(root);
		VizRef oldVr = PackageRootVizRefHandler.getInstance().createVizRef(root);
		VizRef newProjectVr = ProjectAdapter.getInstance().createVizRef(newProject.getProject());

		PackageRootVizRefHandler.getInstance().setProjectVr(newVr, newProjectVr);
		VizRef oldProjectVr = ProjectAdapter.getInstance().createVizRef(oldProject.getProject());

		IUpdate[] updates =
			new IUpdate[] {
				new PackageRootMoveUpdate(
					oldVr,
					newVr,
					newProjectVr,
					oldProject.getProject(),
					newProject.getProject())
			};

		IUpdate[] undoUpdates =
			new IUpdate[] {
				new PackageRootMoveUpdate(
					newVr,
					oldVr,
					oldProjectVr,
					newProject.getProject(),
					oldProject.getProject())
			};

		IPath oldPath = root.getResource().getFullPath();
		String oldPathString = root.getResource().getLocation().toOSString();

		// Strips the source project's segments to get the folder's path inside its project:
		// /projA/src with project /projA (one segment) gives src, so newPath becomes /projB/src.
		IPath packPath =
			oldPath.removeFirstSegments(root.getParent().getResource().getFullPath().segmentCount());

		IPath newPath = newProject.getResource().getFullPath().append(packPath);
		String newPathString =
			newProject.getResource().getLocation().append(packPath).toOSString();

		VizModelUpdateChange compositeChange =
			new VizModelUpdateChange(
				new WorkspaceDelta(oldPath, newPath, oldPathString, newPathString),
				updates,
				undoUpdates);

		// A false init, for example when no model is found or the user cancels, means no change is
		// contributed.
		if (!compositeChange.init(pm))
		    return null;
		return compositeChange;
	}
}
