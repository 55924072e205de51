/*
 * Runs a composite command's execute, undo, redo and cancelled-command undo each inside a runnable
 * passed to the editing domain's runWithOptions, and stores what that call returns as this
 * command's result. Any exception from those calls is traced, saved as an error result and
 * rethrown wrapped in a ChainedRuntimeException. The result stays null until one of these
 * operations has run.
 */
package com.ibm.xtools.comparemerge.msl.internal.utils;

import com.ibm.xtools.comparemerge.core.internal.command.CommandResult;
import com.ibm.xtools.comparemerge.core.internal.command.CompositeCommand;
import com.ibm.xtools.comparemerge.core.internal.utils.Trace;
import com.ibm.xtools.comparemerge.msl.internal.CompareMergeMSLDebugOptions;
import com.ibm.xtools.comparemerge.msl.internal.CompareMergeMSLPlugin;
import com.ibm.xtools.comparemerge.ui.internal.utils.ChainedRuntimeException;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MRunnable;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class MSLCommandProxy
		extends CompositeCommand
{
	@SuppressWarnings("synthetic-access")
	public MSLCommandProxy(String label, MEditingDomain editingDomain, List commands) {
		super(label, commands);
		this.editingDomain = editingDomain;
	}
	@SuppressWarnings("synthetic-access")
	public MSLCommandProxy(String label, MEditingDomain editingDomain) {
		super(label);
		this.editingDomain = editingDomain;
	}
	
	/**
	 * Set once at construction; every operation below runs through this domain.
	 */
	final private MEditingDomain editingDomain;
	/**
	 * Null until execute, undo, redo, undoCancelledCommands or handle stores a value;
	 * getCommandResult returns this field.
	 */
	private CommandResult result = null;
	
	final public CommandResult getCommandResult() {
		return result;
	}
	
	final protected void setResult(CommandResult result) {
		this.result = result;
	}
	
	/**
	 * Undo, redo and cancelled-command undo report this OK status instead of any result from the
	 * superclass.
	 */
	final protected CommandResult newOKCommandResult() {
		return new CommandResult(new Status(IStatus.OK, CompareMergeMSLPlugin.getPluginId(),
			IStatus.OK, "", null)); //$NON-NLS-1$
	}
	
	/**
	 * Records the failure before rethrowing, so getCommandResult holds an ERROR status even though
	 * the caller gets an exception; a null message becomes the text "null" through String.valueOf.
	 */
	protected void handle(final Exception exception) {
		if (Trace.shouldTrace(CompareMergeMSLPlugin.getDefault(), CompareMergeMSLDebugOptions.EXCEPTIONS_CATCHING)) Trace.catching(
			CompareMergeMSLPlugin.getDefault(), CompareMergeMSLDebugOptions.EXCEPTIONS_CATCHING, getClass(), "handle", exception); //$NON-NLS-1$
		
		setResult(new CommandResult(new Status(IStatus.ERROR, CompareMergeMSLPlugin.getPluginId(),
			7, String.valueOf(exception.getLocalizedMessage()), exception)));
		
		throw new ChainedRuntimeException(exception);
	}
	
	final public void execute(final IProgressMonitor progressMonitor) {
		try {
			setResult((CommandResult)getEditingDomain().runWithOptions(new MRunnable() {
				@SuppressWarnings("synthetic-access")
				public Object run() {
					// Calls the superclass versions, because this class's execute would recurse
					// into the wrapper and its getCommandResult would read the field that is not
					// yet set.
					MSLCommandProxy.super.execute(progressMonitor);
					return MSLCommandProxy.super.getCommandResult();
				}
			}, 12));
		} catch (final Exception exception) {
			// Does not return normally: handle sets an error result and throws, unless a subclass
			// overrides it.
			handle(exception);
		}
	}
	
	@SuppressWarnings("synthetic-access")
	protected void undoCancelledCommands(final List executedCommands) {
		try {
			setResult((CommandResult)getEditingDomain().runWithOptions(new MRunnable() {
				public Object run() {
					MSLCommandProxy.super.undoCancelledCommands(executedCommands);
					return newOKCommandResult();
				}
			}, 12));
		} catch (final Exception exception) {
			handle(exception);
		}
	}
	
	@SuppressWarnings("synthetic-access")
	public void redo() {
		try {
			setResult((CommandResult)getEditingDomain().runWithOptions(new MRunnable() {
				public Object run() {
					MSLCommandProxy.super.redo();
					return newOKCommandResult();
				}
			}, 12));
		} catch (final Exception exception) {
			handle(exception);
		}
	}
	
	@SuppressWarnings("synthetic-access")
	public void undo() {
		try {
			setResult((CommandResult)getEditingDomain().runWithOptions(new MRunnable() {
				public Object run() {
					MSLCommandProxy.super.undo();
					return newOKCommandResult();
				}
			}, 12));
		} catch (final Exception exception) {
			handle(exception);
		}
	}
	
	final protected MEditingDomain getEditingDomain() {
		return editingDomain;
	}
}
