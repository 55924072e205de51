package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.AbstractUpdateRunner;
import com.ibm.xtools.viz.core.internal.update.IUpdate;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.swt.widgets.Display;

/**
 * <code>Undo</code> <code>Change</code> object for the updates that must be reversed
 * if the corresponding <code>VizModelUpdateChange</code> is undone.
 */
public class VizModelUndoChange
	extends CompositeChange
{
	private IUpdate[] updates;
	private UpdateRunner runner;
	private WorkspaceDeltaState deltaState;
	private VizModelUpdateChange redoChange;
	
	/**
	 * Runner that reapplies the undo updates to the models recorded when the forward change ran,
	 * then saves them.
	 */
	private static class UpdateRunner
		extends AbstractUpdateRunner
	{
		final VizModelUndoChange owner;

		UpdateRunner(VizModelUndoChange change, List updateModels)
		{
			owner = change;
			this.updateModels = updateModels;
		}

		void run()
		{
			updateVizElements();
            save();
			// The engine is unloaded after saving so that models loaded for the undo are not held
			// on to.
			engine.unload();
		}

		protected IUpdate[] getUpdates()
		{
			return owner.updates;
		}
	}

	/**
	 * Constructor
	 * 
	 * @param name
	 *            The label of the change
	 * @param updates
	 *            The updates to be performed when change is undone
	 * @param redoChange
	 *            The change that makes the updates again on redo
	 */
	VizModelUndoChange(
		String name,
		IUpdate[] updates, 
		List updateModels,
		Change[] children, 
		WorkspaceDeltaState deltaState,
		VizModelUpdateChange redoChange)
	{
		super(name, children);
		this.updates = updates;
		this.runner = new UpdateRunner(this, updateModels);
		this.deltaState = deltaState;
		this.redoChange = redoChange;
	}

	/**
	 * Clean up reference updates after an undo is done.
	 */
	public Change perform(IProgressMonitor pm)
		throws CoreException
	{
		// The delta state is switched before the children run, so that model handles resolve to
		// paths after the undo.
		deltaState.setNew();
		super.perform(pm);
		// The viz models are shown by the open diagrams, whose figures are updated on the UI thread
		// only, while a refactoring may be performed on another thread.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				runner.run();
			}
		});
		pm.done();
		// The redo finds the models that name the element again once they are set back.
		return redoChange.init(pm) ? redoChange : null;
	}
}
