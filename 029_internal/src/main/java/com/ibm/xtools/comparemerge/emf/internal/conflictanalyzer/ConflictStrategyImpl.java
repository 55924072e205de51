package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.DeleteDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.conflicts.ConflictFactory;
import com.ibm.xtools.comparemerge.emf.internal.conflicts.ConflictFactoryImpl;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalConflict;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import org.eclipse.emf.ecore.EObject;

/**
 * Abstract base implementation for a ConflictStrategy, this simply holds the
 * factory that all conflict strategies would benefit from.
 */
public abstract class ConflictStrategyImpl implements ConflictStrategy {

	protected ConflictFactory factory = new ConflictFactoryImpl();

	/**
	 * Analyzes the differences between a pair of deltas to find conflicts.
	 * 
	 * @param matcher
	 *            The matcher used for matching objects
	 * @param conflictContainer
	 *            Container that gets the newly discovered conflicts
	 * @param leftDeltaContainer
	 *            Deltas from the left input resource
	 * @param rightDeltaContainer
	 *            Deltas from the right input resource
	 * @return <code>true</code> if the analysis completed successfully,
	 *         <code>false</code> to indicate that it ended prematurely.
	 */
	abstract public boolean analyze(Matcher matcher,
			ConflictContainer conflictContainer,
			DeltaContainer leftDeltaContainer, DeltaContainer rightDeltaContainer);

	/**
	 * Used by strategies to ask if a particular element or one of its
	 * containers was deleted.
	 * 
	 * @param matcher
	 *            The matcher
	 * @param object
	 *            current object
	 * @param otherDeltaContainer
	 *            Deltas from the other input resource
	 * @return the <code>Delta</code> for the search type corresponding to the
	 *         same change, if any.
	 */
	protected DeleteDelta checkIfDeleted(Matcher matcher, EObject object,
			DeltaContainer otherDeltaContainer) {
		DeleteDelta deleteDelta = null;

		// Walks from the object up through its containers and stops at the first one deleted in
		// the other container. For a deleted grandparent, the object and its parent miss and the
		// grandparent hits. It returns null once the root's container is null, and at once for a
		// null object.
		while (object != null && deleteDelta == null) {
			deleteDelta = (DeleteDelta) getDeltaByObjectId(otherDeltaContainer,
					DeltaType.DELETE_DELTA_LITERAL, matcher
							.getMatchingId(object.eResource(), object));
			object = object.eContainer();
		}
		return deleteDelta;
	}

	/**
	 * Helper method to return a <code>Delta</code> with the proper type from a
	 * container for a give object ID.
	 * 
	 * @param deltaContainer
	 *            collection of deltas
	 * @param type
	 *            <code>DeltaType</code> for matching
	 * @param objectMatchingId
	 *            Id of object that was involved in the change
	 * @return the <code>Delta</code> for the search type corresponding to the
	 *         same change, if any.
	 */
	public static Delta getDeltaByObjectId(DeltaContainer deltaContainer,
			DeltaType type, String objectMatchingId) {
		// The lookup holds at most one delta per id, so a delta of another type under the same id
		// gives null rather than falling through to a search for the wanted type.
		Delta delta = deltaContainer.getDeltaByObjectId(objectMatchingId);
		if (delta == null)
			return null;
		// Types are compared by identity, which works only because DeltaType values are shared
		// literal constants.
		return delta.getType() == type ? delta : null;
	}

	/**
	 * Helper method to return a <code>Delta</code> with the proper type from a
	 * container for a give location ID.
	 * 
	 * @param deltaContainer
	 *            collection of deltas
	 * @param type
	 *            <code>DeltaType</code> for matching
	 * @param locationAnchorId
	 *            ID of object that allows another to locate the location where
	 *            it changed
	 * @return the <code>Delta</code> for the search type corresponding to the
	 *         same change, if any.
	 */
	public static Delta getDeltaByLocationId(DeltaContainer deltaContainer,
			DeltaType type, String locationAnchorId) {
		Delta delta = deltaContainer.getDeltaByLocationId(locationAnchorId);
		if (delta == null)
			return null;
		return delta.getType() == type ? delta : null;
	}

	/**
	 * Helper method used to create a conflict from two conflicting deltas
	 * 
	 * @param conflictContainer
	 *            Container to add the conflict to
	 * @param leftDelta
	 *            The delta from the left resource
	 * @param rightDelta
	 *            The delta from the right resource
	 */
	protected void createConflict(ConflictContainer conflictContainer,
			Delta leftDelta, Delta rightDelta) {

		// The conflict kind is chosen from the two delta types, in left-then-right order, and the
		// deltas are added in that same order.
		InternalConflict conflict = factory
				.createConflict(leftDelta.getType(), rightDelta.getType());
		conflict.addDelta((InternalDelta) leftDelta);
		conflict.addDelta((InternalDelta) rightDelta);
		conflictContainer.addConflict(conflict);

	}
}
