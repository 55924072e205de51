package com.ibm.xtools.uml.core.internal.commands;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;

import com.ibm.xtools.common.core.internal.command.CommandResult;

/**
 * Sets the type of a part, port or collaboration occurrence (whose type is a
 * collaboration).
 */
public class SetTypeForClassifierCommand
	extends UmlModelCommand {

	private final EObject typedElement;

	private final Type type;

	/**
	 * @param label the label
	 * @param property a part or port
	 * @param type its new type
	 */
	public SetTypeForClassifierCommand(String label, Property property, Type type) {
		super(label, property);
		this.typedElement = property;
		this.type = type;
	}

	/**
	 * @param label the label
	 * @param occurrence a collaboration occurrence
	 * @param type its new type, a collaboration
	 */
	public SetTypeForClassifierCommand(String label, CollaborationOccurrence occurrence, Type type) {
		super(label, occurrence);
		this.typedElement = occurrence;
		this.type = type;
	}

	public boolean isExecutable() {
		// A property takes any type, while an occurrence takes only a collaboration. When this
		// holds, the Collaboration cast in doExecute cannot fail.
		return typedElement instanceof Property || type instanceof Collaboration;
	}

	protected CommandResult doExecute(IProgressMonitor progressMonitor) {
		if (typedElement instanceof Property) {
			((Property) typedElement).setType(type);
		} else {
			((CollaborationOccurrence) typedElement).setType((Collaboration) type);
		}
		return newOKCommandResult(typedElement);
	}
}
