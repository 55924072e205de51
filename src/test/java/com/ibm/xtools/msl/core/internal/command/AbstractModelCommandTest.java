/*
 * Tests AbstractModelCommand against a new editing domain whose memory resource holds one
 * EPackage. Each command made here sets the package's name, adds a class, and then reports success
 * or failure. The tests check the undo interval a command records, undo and redo, the rollback of
 * a failed run, and that commands run inside an outer write join that write's single interval.
 */
package com.ibm.xtools.msl.core.internal.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.junit.Before;
import org.junit.Test;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.emf.msl.internal.ResourceUtil;
import com.ibm.xtools.emf.msl.internal.commands.MCommand;

/**
 * Model commands run as writes of the editing domain of their element, and
 * undo and redo through it.
 */
public class AbstractModelCommandTest {

	private MEditingDomain domain;

	private EPackage root;

	@Before
	public void setUp() {
		// A new domain per test, so its undo history starts empty.
		domain = MEditingDomain.createNewDomain();
		Resource resource = domain.createResource("memory:/command.xmi", EcorePackage.Literals.EPACKAGE, //$NON-NLS-1$
			MEditingDomain.OPTION_URI);
		root = (EPackage) ResourceUtil.getFirstRoot(resource);
	}

	/** A command that names the package and adds a class to it. */
	private AbstractModelCommand addClass(final boolean fail) {
		return new AbstractModelCommand("Add class", root) { //$NON-NLS-1$

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				root.setName("p"); //$NON-NLS-1$
				EClass eClass = EcoreFactory.eINSTANCE.createEClass();
				root.getEClassifiers().add(eClass);
				// Both changes are made before the result is chosen, so a failing command leaves
				// real changes behind that must be rolled back.
				return fail ? newErrorCommandResult("refused") : newOKCommandResult(eClass); //$NON-NLS-1$
			}
		};
	}

	@Test
	public void executesUndoesAndRedoesThroughTheDomain() {
		AbstractModelCommand command = addClass(false);
		command.execute(new NullProgressMonitor());

		assertTrue(command.getCommandResult().getStatus().isOK());
		EClass added = (EClass) command.getCommandResult().getReturnValue();
		assertSame(added, root.getEClassifiers().get(0));
		// One successful execution leaves one interval, and it carries the command's label.
		assertEquals(1, domain.getUndoHistory().size());
		MUndoInterval interval = (MUndoInterval) domain.getUndoHistory().get(0);
		assertEquals("Add class", interval.getLabel()); //$NON-NLS-1$
		// the interval tells its changes as commands: the name set, the class added
		assertEquals(2, interval.getCommands().size());
		MCommand set = (MCommand) interval.getCommands().get(0);
		assertSame(MCommand.SET, set.getType());
		assertSame(root, set.getOwner());
		assertEquals("p", set.getValue()); //$NON-NLS-1$
		assertSame(MCommand.ADD, ((MCommand) interval.getCommands().get(1)).getType());

		assertTrue(command.isUndoable());
		// Undo reverts both changes: the name goes back to null and the class is removed.
		command.undo();
		assertNull(root.getName());
		assertTrue(root.getEClassifiers().isEmpty());

		assertTrue(command.isRedoable());
		// Redo puts back the same EClass object, not a new one.
		command.redo();
		assertEquals("p", root.getName()); //$NON-NLS-1$
		assertSame(added, root.getEClassifiers().get(0));
	}

	@Test
	public void failedCommandIsRolledBack() {
		AbstractModelCommand command = addClass(true);
		// The error result rolls back both changes and records no interval, so there is nothing
		// left to undo.
		command.execute(new NullProgressMonitor());

		assertEquals(IStatus.ERROR, command.getCommandResult().getStatus().getSeverity());
		assertNull(root.getName());
		assertTrue(root.getEClassifiers().isEmpty());
		assertTrue(domain.getUndoHistory().isEmpty());
	}

	@Test
	public void commandsInsideAWriteUndoWithIt() {
		final AbstractModelCommand first = addClass(false);
		final AbstractModelCommand second = addClass(false);
		domain.runAsWrite(new com.ibm.xtools.emf.msl.internal.MRunnable() {

			public Object run() {
				first.execute(null);
				second.execute(null);
				return null;
			}
		});
		assertEquals(2, root.getEClassifiers().size());
		// one interval for the write: the inner commands undo with it
		assertEquals(1, domain.getUndoHistory().size());
		// Undoing an inner command alone changes nothing, because its changes belong to the outer
		// write's interval.
		second.undo();
		assertEquals(2, root.getEClassifiers().size());
		// Undoing the domain's one interval removes both classes. A second undo has nothing left
		// and returns false.
		assertTrue(domain.undo());
		assertTrue(root.getEClassifiers().isEmpty());
		assertFalse(domain.undo());
	}
}
