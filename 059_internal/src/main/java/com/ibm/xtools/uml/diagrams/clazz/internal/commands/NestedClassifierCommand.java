package com.ibm.xtools.uml.diagrams.clazz.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.uml.core.internal.commands.UmlModelCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Adds target as a nested classifier of the owning UML class inside a model command.
 */
public class NestedClassifierCommand extends UmlModelCommand {

	private EObject target;
	private EObject owner;

	/**
	 * Creates a new instance of command using the specified label, target, and owner.
	 * 
	 * @param label the text label.
	 * @param target the object to cast and add to owner.
	 * @param owner the class on which to operate.
	 */
	public NestedClassifierCommand(String label, EObject target, EObject owner) {
		super(label, null);
		this.target = target;
		this.owner = owner;
	}

	/**
	 * @see com.ibm.xtools.uml.core.internal.commands.UmlModelCommand#doExecute(org.eclipse.core.runtime.IProgressMonitor)
	 */
	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		// Owner must be a UML Class; any other EObject makes this cast throw ClassCastException.
		org.eclipse.uml2.Class casted = (org.eclipse.uml2.Class) owner;
		EList nestedClassifiers = casted.getNestedClassifiers();
		// Adding to the containment list moves target into owner, taking it out of any former
		// container.
		nestedClassifiers.add(target);

		return newOKCommandResult();
	}
}
