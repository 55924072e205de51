/*
 * Stands in for the outside relational data tooling API (its workbench plug-ins and widgets),
 * which no registry serves: written from its callers.
 */
package com.ibm.etools.rsc.core.ui.extensions.edit;

import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * A list of model commands run as one, in the editing domain of a database editor.
 */
public class RDBCompoundCommand extends CompoundCommand {

	private final EditingDomain domain;

	public RDBCompoundCommand(EditingDomain domain, String label) {
		super(label);
		this.domain = domain;
	}

	public EditingDomain getDomain() {
		return domain;
	}
}
