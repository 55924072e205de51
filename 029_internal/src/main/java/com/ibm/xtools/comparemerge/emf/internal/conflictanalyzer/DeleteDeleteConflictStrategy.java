package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.DeleteDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.deltas.DeleteDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Strategy used to find a conflict when two of the deltas being compared are
 * both DeleteDeltas. This conflict check is meant to prevent merging in cases
 * where a child is deleted at one branch and the parent is deleted at the other
 * branch.
 */
public class DeleteDeleteConflictStrategy extends ConflictStrategyImpl {

	public boolean analyze(Matcher matcher, ConflictContainer conflictContainer,
			DeltaContainer leftDeltaContainer, DeltaContainer rightDeltaContainer) {
		// Collect the Deltas from the left and the right and check for Deletes
		List contributor1Deletes = leftDeltaContainer.getDeltas(DeltaType.DELETE_DELTA_LITERAL);
		List contributor2Deletes = rightDeltaContainer.getDeltas(DeltaType.DELETE_DELTA_LITERAL);

		// If either list is empty, then no need to continue the analysis
		if (contributor1Deletes.isEmpty() || contributor2Deletes.isEmpty()) {
			return true;
		} // end if()

		// Runs in both directions so a parent deleted on either side is caught against a child
		// deleted on the other. Only the first direction reports identical deletes, so each
		// same-change pair is reported once.
		findConflicts(matcher, conflictContainer, leftDeltaContainer, rightDeltaContainer, true);
		findConflicts(matcher, conflictContainer, rightDeltaContainer, leftDeltaContainer, false);

		return true;

	}

	/**
	 * Checks for a Delete-Delete conflict where one of the DeleteDeltas is
	 * inside the deletedSubtree of the other.
	 * 
	 * @param matcher
	 *            The matcher, used to get objects from matching ID's
	 * @param conflictContainer
	 * @param deltaContainer1
	 * @param deltaContainer2
	 * @param handleSameChangeConflicts
	 */
	protected void findConflicts(Matcher matcher, ConflictContainer conflictContainer,
			DeltaContainer deltaContainer1, DeltaContainer deltaContainer2,
			boolean handleSameChangeConflicts) {

		// Walk through the deltas and find the deleteDeltas
		List deleteDeltas1 = deltaContainer1.getDeltas(DeltaType.DELETE_DELTA_LITERAL);

		for (Iterator i = deleteDeltas1.iterator(); i.hasNext();) { // for each
			// deleteDelta1

			DeleteDelta deleteDelta = (DeleteDelta) i.next();

			// check for a conflict only if it's not the root delta
			if (!DeltaUtil.isRoot(deleteDelta)) {
				// Get the deleted object and the location:

				Resource base = deleteDelta.getBase();
				EObject parentObject = null;

				// if in a Reference case, get the deleted object using its
				// matching ID.
				if (DeltaUtil.isReference(deleteDelta)) {
					// Only reference deletes set parentObject; the containment branch below
					// dereferences it, which relies on a containment delete always also being a
					// reference delete.
					String matchingId = deleteDelta.getDeletedObjectMatchingId();
					parentObject = matcher.find(base, matchingId);
				}

				Location deleteLocation = deleteDelta.getDeleteLocation();

				EObject currentObject = matcher.find(base, deleteLocation
						.getObjectMatchingId());
				Delta conflictingDelta = null;

				if (handleSameChangeConflicts) {

					// A containment delete is matched by the deleted object's id. Other deletes
					// are matched by their delete location id.
					if (DeltaUtil.isReference(deleteDelta)
							&& DeltaUtil.isContainment(deleteDelta)) {
						// Find a delete of the same object
						String deleteId = deleteDelta.getDeletedObjectMatchingId();
						conflictingDelta = getDeltaByObjectId(deltaContainer2,
								DeltaType.DELETE_DELTA_LITERAL, deleteId);
					} // end if()
					else {
						// Find the same change (i.e. a delete at the same
						// location id)
						conflictingDelta = getDeltaByLocationId(deltaContainer2,
								DeltaType.DELETE_DELTA_LITERAL, ((DeleteDeltaImpl) deleteDelta)
										.getDeleteLocationId());
					} // end else
				} // end if()

				if (conflictingDelta != null) {

					// create the conflict for the same change on both sides
					createConflict(conflictContainer, deleteDelta, conflictingDelta);

					// Cleared so the same-change match is not reported again as an ancestor
					// conflict by the check below.
					conflictingDelta = null;
				} // end if()

				// if the deleted object was held by a containment reference
				if (DeltaUtil.isReference(deleteDelta)
						&& DeltaUtil.isContainment(deleteDelta)) {

					// get the container of the deleted object
					parentObject = parentObject.eContainer();

					/*
					 * if container doesn't exist, then no need to search for
					 * anything in the other delta
					 */
					if (parentObject == null) {
						// continue with the next deleteDelta1
						continue;
					} // end if()

					// check if the container or one of its ancestors was deleted
					conflictingDelta = checkIfDeleted(matcher, parentObject, deltaContainer2);
				} // end if()
				else {
					// check if the location or one of its ancestors was deleted
					conflictingDelta = checkIfDeleted(matcher, currentObject, deltaContainer2);
				} // end else

				// if there is a conflict, create it and store it
				if (conflictingDelta != null) {
					createConflict(conflictContainer, deleteDelta, conflictingDelta);
				} // end if()

			} // end if()
		} // end for each deleteDelta1

	}
}
