/*
 * Stands in for the outside relational data tooling's editor editing domain, which no registry
 * serves: written from its callers.
 */
package com.ibm.etools.rdbedit.editors.utilities;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;

/**
 * The editing domain of a database editor: commands run on its command stack, so they can be
 * undone, and mark the editor dirty.
 */
public class RDBEditorEditingDomain extends AdapterFactoryEditingDomain {

	/** @param set the resource set of the edited document */
	public RDBEditorEditingDomain(ResourceSet set) {
		super(new ComposedAdapterFactory(ComposedAdapterFactory.Descriptor.Registry.INSTANCE), new BasicCommandStack(), set);
	}

	/** Runs the command on the command stack. */
	public void execute(Command command) {
		getCommandStack().execute(command);
	}
}
