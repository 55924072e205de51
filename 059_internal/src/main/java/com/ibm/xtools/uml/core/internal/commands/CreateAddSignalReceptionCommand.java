package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Reception;
import org.eclipse.uml2.Signal;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Adds to a class or interface a reception of a signal, named after the
 * signal.
 */
public class CreateAddSignalReceptionCommand
	extends UmlModelCommand {

	private final Classifier classifier;

	private final Signal signal;

	/**
	 * @param label the label
	 * @param classifier a class or interface
	 * @param signal the signal received
	 */
	public CreateAddSignalReceptionCommand(String label, Classifier classifier, Signal signal) {
		super(label, classifier);
		this.classifier = classifier;
		this.signal = signal;
	}

	public boolean isExecutable() {
		// A null classifier fails both instanceof tests, so only a non-null signal on a Class or
		// Interface makes the command executable.
		return signal != null
			&& (classifier instanceof org.eclipse.uml2.Class || classifier instanceof Interface);
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// This relies on isExecutable: anything that is not an Interface is cast to Class.
		Reception reception = classifier instanceof Interface
			? ((Interface) classifier).createOwnedReception()
			: ((org.eclipse.uml2.Class) classifier).createOwnedReception();
		reception.setSignal(signal);
		// The name is copied once, so renaming the signal later does not rename the reception.
		reception.setName(signal.getName());
		return newOKCommandResult(reception);
	}
}
