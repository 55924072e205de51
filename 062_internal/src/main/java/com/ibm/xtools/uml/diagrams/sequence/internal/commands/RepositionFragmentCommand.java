/*
 * Declares a model command built from a label and an affected object, both handed unchanged to the
 * AbstractModelCommand constructor.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import org.eclipse.core.runtime.IProgressMonitor;

public class RepositionFragmentCommand extends com.ibm.xtools.msl.core.internal.command.AbstractModelCommand {

	public RepositionFragmentCommand(String label, Object affectedObject) {
		super(label, affectedObject);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		return null;
	}
}
