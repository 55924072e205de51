/*
 * Groups the visualization-model updates for one Java refactoring into a composite change. init
 * runs the runner's search and checkOut steps; for each model found it adds a
 * ReferenceUpdateChange child and records a reverse child for undo. perform then performs the
 * children and applies the viz element updates on the UI thread, then saves and unloads. It
 * returns a VizModelUndoChange holding the reverse children of the enabled ones, the undo updates,
 * the undo delta state and a fresh copy of this change for redo. The factories call init first and
 * drop the change when it returns false.
 */
package com.ibm.xtools.viz.j2se.internal.refactoring;

import com.ibm.xtools.viz.core.internal.update.AbstractUpdateRunner;
import com.ibm.xtools.viz.core.internal.update.IUpdate;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Assert;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;
import org.eclipse.swt.widgets.Display;

public class VizModelUpdateChange
	extends CompositeChange
{
	private IUpdate[] updates;
	private IUpdate[] undoUpdates;
	/**
	 * The field initializer passes this, and the runner reads updates, delta and both delta states
	 * from its owner.
	 */
	private UpdateRunner runner = new UpdateRunner(this);
	private WorkspaceDelta delta;
	/**
	 * deltaState is shared by every forward handler made by adapt and is set new when the change
	 * is performed; undoDeltaState is shared by their reverse handlers and passed to the undo
	 * change.
	 */
	private WorkspaceDeltaState deltaState = new WorkspaceDeltaState();
	private WorkspaceDeltaState undoDeltaState = new WorkspaceDeltaState();
	/**
	 * Maps each forward child to its reverse, so perform can build the undo from the children
	 * actually run.
	 */
	private Map undoChanges = new HashMap();

	private static class UpdateRunner
		extends AbstractUpdateRunner
	{
		final VizModelUpdateChange owner;

		UpdateRunner(VizModelUpdateChange change)
		{
			this.owner = change;
		}

		boolean init(IProgressMonitor pm)
		{
			if (!search(pm))
				return false;

			if (updateModels.size() == 0)
				return false;

			if (pm.isCanceled())
				return false;

			if (!checkOut())
				return false;

			// Re-checked after checkOut, so a change with no models left is not offered.
			if (updateModels.size() == 0)
				return false;
			
			Iterator it = updateModels.iterator();
			
			while (it.hasNext())
			{
				WorkspaceDeltaHandler deltaHandler = (WorkspaceDeltaHandler) it.next();
				// Each handler gets a reverse sharing undoDeltaState. The forward child reads its
				// model through the handler and undoes through the reverse, and the recorded undo
				// child swaps both the handlers and the update arrays.
				WorkspaceDeltaHandler undoDeltaHandler = deltaHandler.getReverseDeltaHandler(owner.undoDeltaState);
				Change change = new ReferenceUpdateChange(deltaHandler, undoDeltaHandler, owner.updates, owner.undoUpdates);
				owner.undoChanges.put(change, new ReferenceUpdateChange(undoDeltaHandler, deltaHandler, owner.undoUpdates, owner.updates));
				
				owner.add(change);
			}

			return true;
		}

		void run()
		{
			updateVizElements();
			save(true);
			engine.unload();
		}
		
		protected IUpdate[] getUpdates()
		{
			return owner.updates;
		}
		
		protected IAdaptable adapt(IFile file)
		{
			return new WorkspaceDeltaHandler(owner.delta, file, owner.deltaState);
		}
	}

	VizModelUpdateChange(
		IUpdate[] updates, 
		IUpdate[] undoUpdates)
	{
		super(J2SEResourceManager.getI18NString("UMLVisualizationChanges")); //$NON-NLS-1$
		// Used by the type factories, and the delta holds only nulls.
		this.delta = new WorkspaceDelta(null, null, null, null);
		this.updates = updates;
		this.undoUpdates = undoUpdates;
	}

	VizModelUpdateChange(
		WorkspaceDelta delta, 
		IUpdate[] updates, 
		IUpdate[] undoUpdates)
	{
		super(J2SEResourceManager.getI18NString("UMLVisualizationChanges")); //$NON-NLS-1$
		this.delta = delta;
		this.updates = updates;
		this.undoUpdates = undoUpdates;
	}

	boolean init(IProgressMonitor pm)
	{
	    return runner.init(pm);
	}

	/**
	 * Add reference updates for the next undo.
	 */
	public Change perform(IProgressMonitor pm)
		throws CoreException
	{
		deltaState.setNew();
		// The children leave this change as they are performed, so they are taken first: they
		// are the keys of their undo changes.
		Change[] children = getChildren();
		Change undoChange = super.perform(pm);
		// The viz models are shown by the open diagrams, whose figures are updated on the UI thread
		// only, while a refactoring may be performed on another thread.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				runner.run();
			}
		});
		List undoModels = new ArrayList(4);
		if (undoChange instanceof CompositeChange) {
			List undoChildren = new ArrayList(4);
			for (int i = 0; i < children.length; i++)
			{
				Change change = children[i];
				
				// Only enabled reference children contribute an undo child and a model to the undo
				// change.
				if (change instanceof ReferenceUpdateChange && change.isEnabled())
				{
					undoChildren.add(undoChanges.get(change));
					undoModels.add(((ReferenceUpdateChange)change).getModelFile());
				}
			}
			undoChange = new VizModelUndoChange(getName(), undoUpdates, undoModels, (Change[]) undoChildren.toArray(new Change[0]), undoDeltaState,
				new VizModelUpdateChange(delta, updates, undoUpdates));
		} else {
			// Any other result fails the assertion.
			Assert.isTrue(false);
		}
		pm.done();
		return undoChange;
	}
}
