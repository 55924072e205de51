package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.emf.ecore.EObject;

import com.ibm.xtools.msl.core.internal.command.AbstractModelCommand;
import com.ibm.xtools.uml.core.internal.UmlCorePlugin;

/**
 * A command that changes UML elements: it runs inside a write operation of
 * the editing domain (in an undo interval of its own if none is open), so that
 * it undoes and redoes.
 */
public abstract class UmlModelCommand
	extends AbstractModelCommand {

	/**
	 * @param label the label
	 * @param affectedObject the element whose file the command changes, or
	 *            null
	 */
	protected UmlModelCommand(String label, EObject affectedObject) {
		super(label, affectedObject);
	}

	/**
	 * Every UML command reports the UML core plug-in id, whatever subclass runs, unless a subclass
	 * overrides this.
	 */
	protected String getPluginId() {
		return UmlCorePlugin.getPluginId();
	}
}
