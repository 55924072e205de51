package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.InstanceSpecification;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Makes a classifier the only classifier of an instance specification.
 */
public class SetClassifierForInstanceCommand
	extends UmlModelCommand {

	private final InstanceSpecification instance;

	private final Classifier classifier;

	/**
	 * @param label the label
	 * @param instance the instance specification
	 * @param classifier its new classifier
	 */
	public SetClassifierForInstanceCommand(String label, InstanceSpecification instance,
			Classifier classifier) {
		super(label, instance);
		this.instance = instance;
		this.classifier = classifier;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Clearing first makes the classifier the only one; adding alone would keep the old
		// classifiers beside it.
		instance.getClassifiers().clear();
		instance.getClassifiers().add(classifier);
		// The result is the instance, not the classifier.
		return newOKCommandResult(instance);
	}
}
