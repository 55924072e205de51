package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Constraint;

/**
 * Adds or removes a constrained element reference on a Constraint, mirroring
 * CommentReferenceCommand.
 */
public class ConstraintReferenceCommand extends ReferenceCommand {

	/**
	 * Creates a command to add and remove constrained references from a constraint.
	 * @param label command label
	 * @param referenceOwner owner of this reference
	 * @param reference the reference
	 * @param addReference if true, command will add the reference; 
	 * 		false will remove it
	 */
	public ConstraintReferenceCommand(String label, EObject referenceOwner, EObject reference, boolean addReference) {
		super(label, referenceOwner, reference, addReference);

	}

	protected CommandResult addTargetReference() {
		// The owner must be a Constraint, otherwise getConstraint returns null and this assert
		// fails.
		Assert.isNotNull(getConstraint());
		List refColl = getConstraint().getConstrainedElements();
		// Skips the add when the element is already constrained, so duplicates are never
		// introduced.
		if (!refColl.contains(getReference())) {
			refColl.add(getReference() );
		}
		return newOKCommandResult();
	}

	protected CommandResult deleteTargetReference() {
		Assert.isNotNull(getConstraint());
		List refColl = getConstraint().getConstrainedElements();
		EObject ref = getReference();
		// Repeats until every occurrence is gone, so duplicate entries are also cleared.
		while (refColl.contains(ref)) {
			refColl.remove(ref);
		}
		return newOKCommandResult();
	}

	private Constraint getConstraint() {
		if (getReferenceOwner() instanceof Constraint) {
			return (Constraint) getReferenceOwner();
		}
		return null;
	}
}
