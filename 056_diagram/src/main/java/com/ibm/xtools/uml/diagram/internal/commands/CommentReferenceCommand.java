package com.ibm.xtools.uml.diagram.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Comment;

/**
 * A command to add or remove annotated element references on a comment.
 */
public class CommentReferenceCommand extends ReferenceCommand {

	/**
	 * Creates a command to add and remove annotated references from a comment
	 * @param label command label
	 * @param referenceOwner owner of this reference
	 * @param reference the reference
	 * @param addReference if true, command will add the reference; 
	 * 		false will remove it
	 */
	public CommentReferenceCommand(String label, EObject referenceOwner, EObject reference, boolean addReference) {
		super(label, referenceOwner, reference, addReference);
	}

	/**
	 * Adds a reference to the 'annotated references' of the comment
	 */
	protected CommandResult addTargetReference() {
		// The owner must be a Comment; any other owner makes getComment return null and fails
		// here.
		Assert.isNotNull(getComment());
		List refColl = getComment().getAnnotatedElements();
		// Checked first so repeated execution never adds a second entry for the same element.
		if (!refColl.contains(getReference())) {
			refColl.add(getReference() );
		}
		return newOKCommandResult();
	}

	/**
	 * Removes a reference from the 'annotated references' of the comment
	 */
	protected CommandResult deleteTargetReference() {
		Assert.isNotNull(getComment());
		List refColl = getComment().getAnnotatedElements();
		EObject ref = getReference();
		// Loops until no occurrence is left, so every duplicate entry of the reference is removed,
		// not only the first.
		while (refColl.contains(ref)) {
			refColl.remove(ref);
		}
		return newOKCommandResult();
	}

	/**
	 * Gets the comment that will act on
	 * @return may be null
	 */
	private Comment getComment() {
		// Returns null rather than throwing when the owner is not a Comment, leaving the callers'
		// asserts to reject it.
		if (getReferenceOwner() instanceof Comment) {
			return (Comment) getReferenceOwner();
		}
		return null;
	}

}
