/*
 * Tests that ModelMergeController runs merge commands through its own undo and redo stack. A
 * ModelCommandProxy wraps an EMF SetCommand that renames an EPackage, so the package name shows
 * the state after each execute, undo and redo. It also tests that a controller with no merge
 * session open gives null for the accept-all and ignore-all commands.
 */
package com.ibm.xtools.comparemerge.ui.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.xtools.comparemerge.core.internal.command.ICommand;
import com.ibm.xtools.comparemerge.core.internal.utils.ContributorType;
import com.ibm.xtools.comparemerge.emf.model.internal.controller.ModelMergeController;
import com.ibm.xtools.comparemerge.emf.model.internal.utils.ModelCommandProxy;

import java.util.Arrays;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcoreFactory;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.junit.Test;

/**
 * The structure controller runs merge commands on its undo/redo stack and offers no merge command
 * outside a merge session.
 */
public class StructureControllerTest {

	@Test
	public void runsUndoesAndRedoesMergeCommands() {
		// The controller is built with a null argument and no merge session is started.
		ModelMergeController controller = new ModelMergeController(null);
		EditingDomain domain = new AdapterFactoryEditingDomain(new ComposedAdapterFactory(),
			new BasicCommandStack());
		EPackage merged = EcoreFactory.eINSTANCE.createEPackage();
		merged.setName("base"); //$NON-NLS-1$
		// The proxy wraps one SetCommand that changes the package name from base to left.
		ICommand accept = new ModelCommandProxy("Accept", Arrays.asList(new Command[] {new SetCommand( //$NON-NLS-1$
			domain, merged, EcorePackage.Literals.ENAMED_ELEMENT__NAME, "left")})); //$NON-NLS-1$

		assertFalse(controller.canUndo());
		assertTrue(controller.execute(accept));
		assertEquals("left", merged.getName()); //$NON-NLS-1$
		assertTrue(controller.isDirty());
		assertEquals("Accept", controller.getUndoLabel()); //$NON-NLS-1$
		// The test expects a second execute of the same command object to be refused with false.
		assertFalse("an executed command does not run twice", controller.execute(accept)); //$NON-NLS-1$

		// Undo restores base and empties the undo side, leaving the command ready to redo.
		controller.undo();
		assertEquals("base", merged.getName()); //$NON-NLS-1$
		assertFalse(controller.canUndo());
		assertTrue(controller.canRedo());

		controller.redo();
		assertEquals("left", merged.getName()); //$NON-NLS-1$
		assertTrue(controller.canUndo());
		assertFalse(controller.canRedo());

		// A null command is refused with false.
		assertFalse(controller.execute(null));
	}

	@Test
	public void offersNoCommandOutsideMergeSession() {
		ModelMergeController controller = new ModelMergeController(null);
		assertFalse(controller.isMergeMode());
		assertNull(controller.getAcceptAllCommand(ContributorType.LEFT));
		assertNull(controller.getIgnoreAllCommand());
	}
}
