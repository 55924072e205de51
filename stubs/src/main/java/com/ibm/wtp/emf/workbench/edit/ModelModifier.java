/*
 * Stands in for the J2EE tooling's workbench EMF helpers (the model modifier), which no registry
 * serves: written from its callers.
 */
package com.ibm.wtp.emf.workbench.edit;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.RemoveCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Makes the changes of its {@link ModifierHelper}s, then runs its additional commands, as one
 * command on the editing domain's command stack.
 */
public class ModelModifier {

	private final EditingDomain domain;

	private final List helpers = new ArrayList();

	private final List additionalCommands = new ArrayList();

	public ModelModifier(EditingDomain domain) {
		this.domain = domain;
	}

	public void addHelper(ModifierHelper helper) {
		helpers.add(helper);
	}

	public void addAdditionalCommand(Command command) {
		additionalCommands.add(command);
	}

	/**
	 * Runs the changes.
	 * 
	 * @return whether they could all be executed
	 */
	public boolean execute() {
		CompoundCommand command = new CompoundCommand();
		for (int i = 0; i < helpers.size(); i++) {
			ModifierHelper helper = (ModifierHelper) helpers.get(i);
			if (helper.getFeature().isMany())
				command.append(helper.shouldUnsetValue() ? (Command) new RemoveCommand(domain, helper.getOwner(), helper.getFeature(), helper.getValue())
					: new AddCommand(domain, helper.getOwner(), helper.getFeature(), helper.getValue()));
			else
				command.append(new SetCommand(domain, helper.getOwner(), helper.getFeature(), helper.shouldUnsetValue() ? SetCommand.UNSET_VALUE
					: helper.getValue()));
		}
		for (int i = 0; i < additionalCommands.size(); i++)
			command.append((Command) additionalCommands.get(i));
		if (!command.canExecute())
			return false;
		domain.getCommandStack().execute(command);
		return true;
	}
}
