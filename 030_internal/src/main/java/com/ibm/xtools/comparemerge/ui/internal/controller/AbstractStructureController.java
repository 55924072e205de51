package com.ibm.xtools.comparemerge.ui.internal.controller;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.core.internal.controller.AbstractMergeManager;
import com.ibm.xtools.comparemerge.core.internal.controller.IMergeManagerCompareInput;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.core.internal.utils.MergeSessionInfo;
import com.ibm.xtools.comparemerge.ui.internal.viewers.AbstractStructureViewer;

import java.util.LinkedList;

import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * The controller of a structure viewer: it holds the compare input of the session, gives the
 * commands that accept, reject, resolve and ignore the selected deltas and conflicts, and runs
 * them on an undo/redo stack.
 */
public abstract class AbstractStructureController
	implements ICompareMergeController {

	private final AbstractStructureViewer _viewer;

	private IMergeManagerCompareInput _compareInput;

	/**
	 * Both stacks hold ICommand objects with the top at the end. Running a new command empties the
	 * redo stack.
	 */
	private final LinkedList _undoStack = new LinkedList();

	private final LinkedList _redoStack = new LinkedList();

	private boolean _dirty;

	/**
	 * @param viewer the structure viewer told when the merge state changes, may be
	 *            <code>null</code>
	 */
	protected AbstractStructureController(AbstractStructureViewer viewer) {
		_viewer = viewer;
	}

	/**
	 * Sets the compare input of the session; a new input starts afresh.
	 * 
	 * @param compareInput the compare input, or <code>null</code>
	 */
	public void setCompareInput(IMergeManagerCompareInput compareInput) {
		// Only a different input resets the session; setting the same input again keeps the undo
		// history and the dirty flag.
		if (compareInput != _compareInput) {
			_compareInput = compareInput;
			initialize();
		}
	}

	/**
	 * @return the compare input of the session, or <code>null</code>
	 */
	public IMergeManagerCompareInput getCompareInput() {
		return _compareInput;
	}

	public AbstractMergeManager getMergeManager() {
		return _compareInput == null ? null : _compareInput.getMergeManager();
	}

	public MergeSessionInfo getSessionInfo() {
		AbstractMergeManager manager = getMergeManager();
		return manager == null ? null : manager.getSessionInfo();
	}

	public boolean isMergeMode() {
		MergeSessionInfo info = getSessionInfo();
		return info != null && info.isMergeSession();
	}

	public boolean isThreeWayMode() {
		MergeSessionInfo info = getSessionInfo();
		return info != null && info.isThreeWay();
	}

	public boolean isDirty() {
		return _dirty;
	}

	/**
	 * Clears the state kept for the previous session.
	 */
	protected void initialize() {
		_undoStack.clear();
		_redoStack.clear();
		_dirty = false;
	}

	/**
	 * Runs a command and puts it on the undo stack. A command that cannot run is not run.
	 * 
	 * @param command the command to run, may be <code>null</code>
	 * @return <code>true</code> if the command ran
	 */
	public boolean execute(ICommand command) {
		// A refused command leaves both stacks, the dirty flag and the viewer untouched.
		if (command == null || !command.isExecutable())
			return false;
		command.execute(new NullProgressMonitor());
		// Stacked only after execute() returns; if it throws, the command is neither stacked nor
		// counted as a change.
		_undoStack.addLast(command);
		// A new command starts a new history, so commands undone earlier can no longer be redone.
		_redoStack.clear();
		_dirty = true;
		mergeStateChanged();
		return true;
	}

	/**
	 * @return <code>true</code> if the last command run can be undone
	 */
	public boolean canUndo() {
		// Only the top command is asked; a top command that is not undoable blocks undo of
		// everything beneath it.
		return !_undoStack.isEmpty() && ((ICommand) _undoStack.getLast()).isUndoable();
	}

	/**
	 * @return <code>true</code> if the last command undone can be redone
	 */
	public boolean canRedo() {
		return !_redoStack.isEmpty() && ((ICommand) _redoStack.getLast()).isRedoable();
	}

	/**
	 * @return the label of the command that undo would revert, or <code>null</code>
	 */
	public String getUndoLabel() {
		return _undoStack.isEmpty() ? null : ((ICommand) _undoStack.getLast()).getLabel();
	}

	/**
	 * @return the label of the command that redo would run again, or <code>null</code>
	 */
	public String getRedoLabel() {
		return _redoStack.isEmpty() ? null : ((ICommand) _redoStack.getLast()).getLabel();
	}

	/**
	 * Undoes the last command run.
	 */
	public void undo() {
		if (!canUndo())
			return;
		// Popped before undo() runs; if undo() throws, the command is on neither stack.
		ICommand command = (ICommand) _undoStack.removeLast();
		command.undo();
		_redoStack.addLast(command);
		// Undoing back to the first command still leaves the session dirty; only initialize()
		// clears the flag.
		_dirty = true;
		// The viewer is told after the stacks change, so actions refreshing in response see the
		// new labels and enabled states.
		mergeStateChanged();
	}

	/**
	 * Runs again the last command undone.
	 */
	public void redo() {
		if (!canRedo())
			return;
		ICommand command = (ICommand) _redoStack.removeLast();
		command.redo();
		_undoStack.addLast(command);
		_dirty = true;
		mergeStateChanged();
	}

	/**
	 * Tells the viewer that deltas or conflicts changed state.
	 */
	protected void mergeStateChanged() {
		// The viewer may be null, for a controller used without one; the change is then told to no
		// one.
		if (_viewer != null)
			_viewer.mergeStateChanged();
	}

	/**
	 * @return the command that accepts the given input for the given contributor, or
	 *         <code>null</code>
	 */
	public abstract ICommand getAcceptCommand(ContributorType type, IContentViewerInput viewerInput);

	/**
	 * @return the command that accepts every delta of the given contributor, or <code>null</code>
	 */
	public abstract ICommand getAcceptAllCommand(ContributorType type);

	/**
	 * @return the command that rejects the given input, or <code>null</code>
	 */
	public abstract ICommand getRejectCommand(ContributorType type, IContentViewerInput viewerInput);

	/**
	 * @return the command that rejects every delta of the given contributor, or <code>null</code>
	 */
	public abstract ICommand getRejectAllCommand(ContributorType type);

	/**
	 * @return the command that resolves the given conflict with the given contributor, or
	 *         <code>null</code>
	 */
	public abstract ICommand getResolveCommand(ContributorType type, IContentViewerInput viewerInput);

	/**
	 * @return the command that resolves every conflict with the given contributor, or
	 *         <code>null</code>
	 */
	public abstract ICommand getResolveAllCommand(ContributorType type);

	/**
	 * @return the command that ignores the given conflict, or <code>null</code>
	 */
	public abstract ICommand getIgnoreCommand(IContentViewerInput viewerInput);

	/**
	 * @return the command that ignores every conflict, or <code>null</code>
	 */
	public abstract ICommand getIgnoreAllCommand();
}
