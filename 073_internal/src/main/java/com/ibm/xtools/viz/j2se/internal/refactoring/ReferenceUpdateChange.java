/*
 * A refactoring change that applies reference updates to one model file. perform runs an update
 * runner over that single file and returns, as its undo, a ReferenceUpdateChange over the undo
 * model with the undo updates. That undo change has null undo parts, so performing it returns
 * null. The preview name shows the file name and its folder inside the project.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.AbstractUpdateRunner;
import com.ibm.xtools.viz.core.internal.update.IUpdate;

import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.RefactoringStatus;

/**
 * Performs refactoring-related reference updates when the
 * referenced element is renamed (whether directly or
 * indirectly).  
 * <p>
 * Extends <code>Change</code>
 */
public class ReferenceUpdateChange
	extends Change
{
	private IAdaptable modelFile;
	private IAdaptable undoModelFile;
	private IUpdate[] updates;
	private IUpdate[] undoUpdates;

	private static class UpdateRunner
		extends AbstractUpdateRunner
	{
		final ReferenceUpdateChange owner;

		UpdateRunner(ReferenceUpdateChange change, IFile modelFile)
		{
			this.owner = change;
			// The runner updates only the one model file this change owns.
			updateModels.add(modelFile);
		}

		void run()
		{
			updateReferences();
		}

		protected IUpdate[] getUpdates()
		{
			return owner.updates;
		}
	}

	/**
	 * Constructor
	 * 
	 * @param modelFile
	 *            The model affected by the change
	 * @param updates
	 *            The array of updates to apply
	 */
	ReferenceUpdateChange(
		IAdaptable modelFile,
		IAdaptable undoModelFile,
		IUpdate[] updates,
		IUpdate[] undoUpdates)
	{
		this.modelFile = modelFile;
		this.undoModelFile = undoModelFile;
		this.updates = updates;
		this.undoUpdates = undoUpdates;
	}

	IFile getModelFile()
	{
		return (IFile) modelFile.getAdapter(IFile.class);
	}

	public String getName()
	{
		// For file x in folder models of project P, the name is x - P/models.
		return MessageFormat.format("{0} - {1}", new Object[] { //$NON-NLS-1$
		getModelFile().getName(), getPath(getModelFile())});
	}

	private String getPath(IFile file)
	{
		StringBuffer result = new StringBuffer(file.getProject().getName());
		String projectRelativePath = file.getParent().getProjectRelativePath().toString();
		// A file at the project root has an empty parent path, so only the project name is shown,
		// without a trailing slash.
		if (projectRelativePath.length() > 0)
		{
			result.append('/');
			result.append(projectRelativePath);
		}
		return result.toString();
	}

	public void initializeValidationData(IProgressMonitor pm)
	{
	}

	public RefactoringStatus isValid(IProgressMonitor pm)
		throws CoreException
	{
		return null;
	}

	public Change perform(IProgressMonitor pm)
		throws CoreException
	{
		UpdateRunner runner = new UpdateRunner(this, getModelFile());
		runner.run();
		pm.done();
		// With no undo updates there is no undo change, and the undo change itself gets null undo
		// parts, so it cannot be undone again.
		return undoUpdates == null ? null : new ReferenceUpdateChange(
			undoModelFile,
			null,
			undoUpdates,
			null);
	}
	
	public Object getModifiedElement() {
		return modelFile;
	}
}
