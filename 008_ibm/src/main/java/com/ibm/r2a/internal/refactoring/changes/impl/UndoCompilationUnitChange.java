package com.ibm.r2a.internal.refactoring.changes.impl;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.ContentStamp;
import org.eclipse.ltk.core.refactoring.UndoTextFileChange;
import org.eclipse.text.edits.UndoEdit;

/**
 * Undo for a compilation unit edit. It holds a working copy while the text undo runs.
 */
final class UndoCompilationUnitChange extends UndoTextFileChange {

	private final ICompilationUnit cpUnit;

	/**
	 * Creates a new undo text file change.
	 * 
	 * @param name
	 *            the change's name, mainly used to render the change in the
	 *            user interface
	 * @param cpUnit
	 *            the compilation unit to change
	 * @param undoEdit
	 *            the undo edit
	 * @param stampToRestore
	 *            the modification stamp to reset after save
	 * @param saveMode
	 *            the save mode. Is one of
	 *            {@link org.eclipse.ltk.core.refactoring.TextFileChange#KEEP_SAVE_STATE},
	 *            {@link org.eclipse.ltk.core.refactoring.TextFileChange#FORCE_SAVE},
	 *            {@link org.eclipse.ltk.core.refactoring.TextFileChange#LEAVE_DIRTY}
	 */
	public UndoCompilationUnitChange(final String name,
			final ICompilationUnit cpUnit, final UndoEdit undoEdit,
			final ContentStamp stampToRestore, final int saveMode) {
		// The unit's resource is cast to IFile, so the unit must be backed by a file.
		super(name, (IFile) cpUnit.getResource(), undoEdit, stampToRestore,
				saveMode);

		this.cpUnit = cpUnit;
	}

	public Change perform(final IProgressMonitor pm) throws CoreException {
		// Two ticks: one for becoming a working copy and one for the undo itself.
		pm.beginTask(null, 2);

		// The working copy stays open during the undo so the Java model follows the text change.
		// discardWorkingCopy in the finally block releases it even if the undo throws.
		cpUnit.becomeWorkingCopy(null, new SubProgressMonitor(pm, 1));
		try {
			return super.perform(new SubProgressMonitor(pm, 1));
		} finally {
			cpUnit.discardWorkingCopy();
		}
	}

	/**
	 * Redo uses the same class with the same save mode, so every undo and redo repeats the
	 * working-copy handling.
	 */
	protected Change createUndoChange(final UndoEdit edit,
			final ContentStamp stampToRestore) {
		return new UndoCompilationUnitChange(getName(), cpUnit, edit,
				stampToRestore, getSaveMode());
	}
}
