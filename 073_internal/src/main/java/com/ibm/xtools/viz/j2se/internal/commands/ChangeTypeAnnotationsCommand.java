package com.ibm.xtools.viz.j2se.internal.commands;

import com.ibm.xtools.common.core.internal.command.AbstractCommand;
import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.viz.j2se.internal.annotation.AnnotationWriterCommand;
import com.ibm.xtools.viz.j2se.internal.l10n.J2SEResourceManager;
import com.ibm.xtools.viz.j2se.internal.util.Util;

import java.text.MessageFormat;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IType;
import org.eclipse.swt.widgets.Shell;

/**
 * Command that changes the annotations of a type.
 */
public class ChangeTypeAnnotationsCommand
	extends AbstractCommand
{
	private IType type;
	private Shell shell;
	private AnnotationWriterCommand command; 

	/**
	 * Constructor
	 * @param type The type whose annotations are changed
	 * @param annotations The annotations to write
	 * @param shell The shell used to validate edits of read-only files
	 */
	public ChangeTypeAnnotationsCommand(IType type, Map annotations, Shell shell)
	{
		super(""); //$NON-NLS-1$
		this.type = type;
		this.shell = shell;
		// The writer is built here, so the old annotations it restores on undo are read when this
		// command is constructed.
		this.command = new AnnotationWriterCommand(annotations, type);
	}
	
	/**
	 * The doExecute() implementation to actually handle the mechanics of making an annotation
	 * edit.
	 */
	protected CommandResult doExecute(IProgressMonitor monitor)
	{
		IFile file = (IFile) type.getCompilationUnit().getResource();
		if (file.isReadOnly())
		{
			IStatus status =
				ResourcesPlugin.getWorkspace().validateEdit(new IFile[]
				{file
				}, shell);
			// validateEdit may make the file writable, for example by checking it out, so the
			// read-only flag is tested again after it.
			if (file.isReadOnly())
			{
				// If the user cancelled validation the result is cancelled; otherwise it is an
				// error naming the file.
				return (status.getSeverity() == IStatus.CANCEL)
					? newCancelledCommandResult()
					: newErrorCommandResult(MessageFormat.format(J2SEResourceManager.getI18NString("Error.File_is_read_only_ERROR_") , //$NON-NLS-1$
						new Object[]
						{file.getName()
						}));
			}
		}
		/* Save Java file editor */
		if (!Util.saveEditPartFileEditorIfOpenAndDirty(type, true))
		{
			// Marking the monitor as cancelled tells the caller that the user declined to save.
			monitor.setCanceled(true);
			return newCancelledCommandResult();
		}

		boolean result = command.doExecute();
		return (result)
			? newOKCommandResult()
			: newErrorCommandResult(command.getErrorMessage());
	}

	/**
	 * The doRedo() implementation to actually handle the mechanics of making an annotation edit.
	 */
	protected CommandResult doRedo()
	{
		// Redo repeats the full execute path, including the read-only check and the editor save.
		return doExecute(new NullProgressMonitor());
	}

	/**
	 * The doUndo() implementation to actually handle the mechanics of making an annotation edit.
	 */
	protected CommandResult doUndo()
	{
		IFile file = (IFile) type.getCompilationUnit().getResource();
		if (file.isReadOnly())
		{
			IStatus status =
				ResourcesPlugin.getWorkspace().validateEdit(new IFile[]
				{file
				}, shell);
			if (file.isReadOnly())
			{
				return (status.getSeverity() == IStatus.CANCEL)
					? newCancelledCommandResult()
					: newErrorCommandResult(MessageFormat.format(J2SEResourceManager.getI18NString("Error.File_is_read_only_ERROR_"), //$NON-NLS-1$
						new Object[]
						{file.getName()
						}));
			}
		}
		/* Save Java file editor */
		if (!Util.saveEditPartFileEditorIfOpenAndDirty(type, true))
		{
			return newCancelledCommandResult();
		}
		// Restores the annotations captured when the writer was constructed.
		boolean result = command.doUndo();
		return (result)
			? newOKCommandResult()
			: newErrorCommandResult(command.getErrorMessage());
	}

	public boolean isExecutable()
	{
		return true;
	}

	public boolean isRedoable()
	{
		return true;
	}

	public boolean isUndoable()
	{
		return true;
	}
}
