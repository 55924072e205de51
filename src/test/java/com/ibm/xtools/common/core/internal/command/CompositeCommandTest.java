/*
 * Tests that a CompositeCommand executes its children in order, undoes them in reverse and redoes
 * them forward, and that a failed child makes the composite undo the children already run. They
 * also test that CommandManager keeps an undo and redo history whose redo part is cleared by a new
 * execute, and that it refuses an unexecutable command. Every LoggingCommand appends to the shared
 * log, so each test checks the exact order of calls by comparing that one list.
 */
package com.ibm.xtools.common.core.internal.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;

/**
 * Execute, undo and redo of {@link CompositeCommand} and of the history of
 * {@link CommandManager}.
 */
public class CompositeCommandTest {

	/** What the commands did, in order. */
	final List log = new ArrayList();

	/** A command that logs what it does, and may fail when executed. */
	class LoggingCommand extends AbstractCommand {

		/**
		 * When true, doExecute still logs and then returns an error result whose message is
		 * "failed " plus the label.
		 */
		final boolean fails;

		LoggingCommand(String label, boolean fails) {
			super(label);
			this.fails = fails;
		}

		protected CommandResult doExecute(IProgressMonitor progressMonitor) {
			log.add("execute " + getLabel()); //$NON-NLS-1$
			// The OK result carries the label as its return value, which is what the composite's
			// collected return value is built from in the first test.
			return fails ? newErrorCommandResult("failed " + getLabel()) : newOKCommandResult(getLabel()); //$NON-NLS-1$
		}

		protected CommandResult doUndo() {
			log.add("undo " + getLabel()); //$NON-NLS-1$
			return newOKCommandResult();
		}

		protected CommandResult doRedo() {
			log.add("redo " + getLabel()); //$NON-NLS-1$
			return newOKCommandResult();
		}
	}

	@Test
	public void executesInOrderAndUndoesInReverse() {
		CompositeCommand composite = new CompositeCommand("both"); //$NON-NLS-1$
		composite.compose(new LoggingCommand("a", false)); //$NON-NLS-1$
		composite.compose(new LoggingCommand("b", false)); //$NON-NLS-1$
		// A null progress monitor is passed; these commands never use it.
		composite.execute(null);
		assertEquals(IStatus.OK, composite.getCommandResult().getStatus().getSeverity());
		// The composite's return value is the list of its children's return values in execution
		// order, here the two labels.
		assertEquals(Arrays.asList(new String[] {"a", "b"}), composite.getCommandResult().getReturnValue()); //$NON-NLS-1$ //$NON-NLS-2$
		composite.undo();
		composite.redo();
		// Undo runs b before a (reverse of execution), while redo runs a before b (the original
		// order).
		assertEquals(Arrays.asList(new String[] {"execute a", "execute b", "undo b", "undo a", "redo a", "redo b"}), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			log);
	}

	@Test
	public void aFailingCommandUndoesTheOnesBefore() {
		CompositeCommand composite = new CompositeCommand("fails"); //$NON-NLS-1$
		composite.compose(new LoggingCommand("a", false)); //$NON-NLS-1$
		composite.compose(new LoggingCommand("b", true)); //$NON-NLS-1$
		composite.compose(new LoggingCommand("c", false)); //$NON-NLS-1$
		composite.execute(null);
		assertEquals(IStatus.ERROR, composite.getCommandResult().getStatus().getSeverity());
		assertEquals("failed b", composite.getCommandResult().getStatus().getMessage()); //$NON-NLS-1$
		// After b fails, only a is undone; b itself is not undone and c never executes.
		assertEquals(Arrays.asList(new String[] {"execute a", "execute b", "undo a"}), log); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Test
	public void unwrapGivesTheOnlyCommand() {
		CompositeCommand composite = new CompositeCommand("one"); //$NON-NLS-1$
		// A composite with no children reports itself empty.
		assertTrue(composite.isEmpty());
		ICommand only = new LoggingCommand("a", false); //$NON-NLS-1$
		composite.compose(only);
		assertSame(only, composite.unwrap());
		composite.compose(new LoggingCommand("b", false)); //$NON-NLS-1$
		// With two children, unwrap answers the composite itself rather than a child.
		assertSame(composite, composite.unwrap());
	}

	@Test
	public void theManagerUndoesAndRedoesItsHistory() {
		CommandManager manager = new CommandManager();
		manager.execute(new LoggingCommand("a", false)); //$NON-NLS-1$
		manager.execute(new LoggingCommand("b", false)); //$NON-NLS-1$
		// The undo label is the label of the most recently executed command.
		assertEquals("b", manager.getUndoLabel()); //$NON-NLS-1$
		manager.undo();
		assertEquals("a", manager.getUndoLabel()); //$NON-NLS-1$
		assertEquals("b", manager.getRedoLabel()); //$NON-NLS-1$
		manager.redo();
		assertFalse(manager.canRedo());
		manager.undo();
		// Executing c after undoing b discards b from the redo side, so redo is no longer
		// possible.
		manager.execute(new LoggingCommand("c", false)); //$NON-NLS-1$
		assertFalse("a new command drops the redo history", manager.canRedo()); //$NON-NLS-1$
		assertEquals(Arrays.asList(new String[] {"execute a", "execute b", "undo b", "redo b", "undo b", "execute c"}), //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			log);
	}

	@Test
	public void theManagerDoesNotRunAnUnexecutableCommand() {
		CommandManager manager = new CommandManager();
		// The manager answers a CANCEL result and records nothing, so there is nothing to undo.
		CommandResult result = manager.execute(UnexecutableCommand.INSTANCE);
		assertEquals(IStatus.CANCEL, result.getStatus().getSeverity());
		assertFalse(manager.canUndo());
	}
}
