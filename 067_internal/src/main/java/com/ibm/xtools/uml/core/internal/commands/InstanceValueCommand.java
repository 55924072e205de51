package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.command.ICommand;

/**
 * Commands that change instance values.
 */
public abstract class InstanceValueCommand
	extends UmlModelCommand {

	/**
	 * @param label the label
	 * @param value the instance value changed
	 */
	protected InstanceValueCommand(String label, InstanceValue value) {
		super(label, value);
	}

	/**
	 * @param label the label
	 * @param value an instance value
	 * @param instance the instance it now names, or null
	 * @return a command that sets it
	 */
	public static ICommand setInstance(String label, final InstanceValue value,
			final Object instance) {
		// The instance value is captured when the command is made, not when it runs.
		return new InstanceValueCommand(label, value) {

			protected CommandResult doExecute(IProgressMonitor progressMonitor) {
				// A null instance clears the reference. Any other object must be an
				// InstanceSpecification, or the cast throws when the command runs.
				value.setInstance((InstanceSpecification) instance);
				return newOKCommandResult(value);
			}
		};
	}
}
