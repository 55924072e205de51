package com.ibm.xtools.emf.msl.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.change.ChangeDescription;

import com.ibm.xtools.emf.msl.internal.commands.MSLCompoundCommand;
import com.ibm.xtools.emf.msl.internal.commands.MSLNotificationCommand;
import com.ibm.xtools.emf.msl.internal.domain.MSLEditingDomain;

/**
 * The changes of the write actions run between the opening and the closing of
 * an undo interval, undone and redone as one. It is the notifier of the events
 * that tell its closing ({@link #CLOSED}) and its flushing ({@link #FLUSHED}).
 * As a command, it holds the changes of its elements and the commands appended
 * to it, which undo and redo with it.
 */
public class MUndoInterval
	extends MSLCompoundCommand {

	/** Event type of the event sent when an interval closes. */
	public static final int CLOSED = 0;

	/** Event type of the event sent when an interval is flushed from the history. */
	public static final int FLUSHED = 100;

	private final String label;

	/** The change descriptions of the actions, in order; each one is applied and reversed in turn. */
	private final List changes = new ArrayList();

	/**
	 * False while the changes stand (undo allowed); true after an undo (redo allowed). Only
	 * applyChanges sets it.
	 */
	private boolean undone;

	/**
	 * Never reset: once flushed, neither undo nor redo is possible again.
	 */
	private boolean flushed;

	MUndoInterval(MEditingDomain domain, String label) {
		// The domain must be an MSLEditingDomain; any other MEditingDomain fails this cast.
		super((MSLEditingDomain) domain, label);
		this.label = label;
	}

	/**
	 * @return the label of the interval
	 */
	public String getLabel() {
		return label;
	}

	void add(ChangeDescription change) {
		changes.add(change);
	}

	void record(Notification notification) {
		// Only notifications that MSLNotificationCommand counts as changes become commands; others
		// are dropped.
		if (MSLNotificationCommand.isChange(notification)) {
			append(new MSLNotificationCommand(getDomain(), notification));
		}
	}

	/**
	 * @return whether the interval changed nothing
	 */
	public boolean isEmpty() {
		// Counts only the change descriptions; commands appended to the interval do not make it
		// non-empty.
		return changes.isEmpty();
	}

	/**
	 * @return whether {@link #undo()} may be called
	 */
	public boolean canUndo() {
		return !flushed && !undone;
	}

	/**
	 * @return whether {@link #redo()} may be called
	 */
	public boolean canRedo() {
		return !flushed && undone;
	}

	/**
	 * Undoes the changes of the interval (the last first).
	 */
	public void undo() {
		// When undo is not allowed the call does nothing and reports nothing.
		if (canUndo()) {
			((MEditingDomain) getDomain()).undo(this);
		}
	}

	/**
	 * Redoes the changes of the interval after an undo.
	 */
	public void redo() {
		if (canRedo()) {
			((MEditingDomain) getDomain()).redo(this);
		}
	}

	/**
	 * Drops the interval from the history of its domain: it can no longer be
	 * undone or redone.
	 */
	public void flush() {
		if (!flushed) {
			((MEditingDomain) getDomain()).flush(this);
		}
	}

	/** Applies and reverses the change descriptions, backwards for an undo. */
	void applyChanges(boolean backwards) {
		// The order mirrors itself: an undo undoes the appended commands before reversing the
		// descriptions, and a redo replays the descriptions before the commands, so each step
		// meets the state it was made on.
		if (backwards) {
			super.undo();
		}
		// With 3 descriptions an undo visits indices 2, 1, 0 and a redo visits 0, 1, 2.
		int n = changes.size();
		for (int i = 0; i < n; i++) {
			((ChangeDescription) changes.get(backwards ? n - 1 - i : i)).applyAndReverse();
		}
		if (!backwards) {
			super.redo();
		}
		// applyAndReverse turns each description into its own inverse, so the same list serves the
		// next undo or redo.
		undone = backwards;
	}

	void setFlushed() {
		flushed = true;
	}

	public String toString() {
		return "MUndoInterval[" + label + ']'; //$NON-NLS-1$
	}
}
