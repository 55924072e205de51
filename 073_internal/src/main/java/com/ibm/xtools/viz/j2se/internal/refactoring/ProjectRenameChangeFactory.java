/*
 * Builds the refactoring change for renaming a Java project: a project ref update and its reverse,
 * plus the project's old and new workspace paths and locations. These are wrapped in a
 * VizModelUpdateChange that is returned only if init succeeds.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.j2se.internal.adapters.ProjectAdapter;
import com.ibm.xtools.viz.j2se.internal.refactoring.updates.ProjectRenameUpdate;
import com.ibm.xtools.viz.ui.bootstrap.internal.refactoring.IChangeFactory;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ltk.core.refactoring.Change;

/**
 * Creates a <code>Change</code> object for a Project Rename action
 */
public class ProjectRenameChangeFactory
	implements IChangeFactory
{
	public Change createChange(Object changingObject, Object changeData, IProgressMonitor pm)
	{
		IProject project = ((IJavaProject) changingObject).getProject();

		String oldName = project.getName();
		String newName = (String) changeData;

		// newVr is given the new project name while oldVr keeps the current one, so the undo
		// update maps the renamed project back.
		VizRef newVr = ProjectAdapter.getInstance().createVizRef(project);
		VizRef oldVr = ProjectAdapter.getInstance().createVizRef(project);

		ProjectAdapter.getInstance().setProjectName(newName, newVr);

		IUpdate[] updates =
			new IUpdate[] { new ProjectRenameUpdate(oldVr, newVr, newName) };
		IUpdate[] undoUpdates =
			new IUpdate[] { new ProjectRenameUpdate(newVr, oldVr, oldName) };

		IPath oldPath = project.getFullPath();
		// The project is the last segment, so /old gives /new, and a location ending in ws/old
		// ends in ws/new.
		IPath newPath = oldPath.removeLastSegments(1).append(newName);

		String oldPathString = project.getLocation().toOSString();
		String newPathString =
			project.getLocation().removeLastSegments(1).append(newName).toOSString();

		VizModelUpdateChange compositeChange =
			new VizModelUpdateChange(
				new WorkspaceDelta(oldPath, newPath, oldPathString, newPathString),
				updates,
				undoUpdates);
		// Null when init finds no model to update.
		if (!compositeChange.init(pm))
		    return null;
		return compositeChange;
	}
}
