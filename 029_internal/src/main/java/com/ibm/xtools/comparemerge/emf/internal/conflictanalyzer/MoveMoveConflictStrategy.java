package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.MoveDelta;
import com.ibm.xtools.comparemerge.emf.internal.deltas.MoveDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * A strategy for detecting move-move conflicts between deltas containers.
 */
public class MoveMoveConflictStrategy extends ConflictStrategyImpl {

	public MoveMoveConflictStrategy() {
		super();
	}

	public boolean analyze(Matcher matcher, ConflictContainer conflicts,
			DeltaContainer deltaContainer1, DeltaContainer deltaContainer2) {
		List moves1 = deltaContainer1.getDeltas(DeltaType.MOVE_DELTA_LITERAL);
		List moves2 = deltaContainer2.getDeltas(DeltaType.MOVE_DELTA_LITERAL);
		// Both sides must have moves; one side's moves alone cannot conflict.
		if ((!moves1.isEmpty()) && (!moves2.isEmpty()))
			findConflicts(matcher, conflicts, deltaContainer1, deltaContainer2);
		return true;
	}

	/**
	 * @param matcher
	 *            Used to perform advanced matching for unmatched objects
	 * @param conflicts
	 *            A ConflictContainer that will be used to record conflicts
	 *            identified by this strategy.
	 * @param deltaContainer1
	 *            A DeltaContainer containing a collection of move deltas.
	 * @param deltaContainer2
	 *            A DeltaContainer containing a collection of move deltas.
	 */
	private void findConflicts(Matcher matcher, ConflictContainer conflicts,
			DeltaContainer deltaContainer1, DeltaContainer deltaContainer2) {
		List moveDeltas1 = deltaContainer1.getDeltas(DeltaType.MOVE_DELTA_LITERAL);
		List moveDeltas2 = deltaContainer2.getDeltas(DeltaType.MOVE_DELTA_LITERAL);
		Iterator i = moveDeltas1.iterator();
		while (i.hasNext()) {
			MoveDelta moveDelta = (MoveDelta) i.next();
			Delta moveDelta2 = null;
			// Root and containment moves are matched by the moved object. Other moves are matched
			// by their source location, since two sides changing one reference slot conflict even
			// when the objects differ.
			if (DeltaUtil.isRoot(moveDelta)
					|| (DeltaUtil.isReference(moveDelta) && DeltaUtil.isContainment(moveDelta))) {
				String movedObjectId;
				movedObjectId = moveDelta.getMovedObjectMatchingId();
				moveDelta2 = getDeltaByObjectId(deltaContainer2, DeltaType.MOVE_DELTA_LITERAL, movedObjectId);
			} else {
				String sourceLocationId = ((MoveDeltaImpl) moveDelta).getSourceLocationId();
				moveDelta2 = getDeltaByLocationId(deltaContainer2, DeltaType.MOVE_DELTA_LITERAL, sourceLocationId);
			}
			// When no direct match exists, a cycle check follows. For example, side 1 moves A
			// under B while side 2 moves B under A, and merging both would make each the other's
			// ancestor.
			if ((moveDelta2 == null) && (!moveDeltas2.isEmpty()))
				moveDelta2 = checkForCircularMove(matcher, moveDelta, deltaContainer1, deltaContainer2);
			if (moveDelta2 != null)
				createConflict(conflicts, moveDelta, moveDelta2);
		}
	}

	/**
	 * @param matcher
	 *            Used to perform advanced matching for unmatched objects
	 * @param delta1
	 *            A move delta to be checked for circular move.
	 * @param deltaContainer1
	 *            A DeltaContainer containing a collection of move deltas.
	 * @param deltaContainer2
	 *            A DeltaContainer containing a collection of move deltas.
	 * 
	 * @return A conflicting move delta if circular move is detected else NULL.
	 */
	private Delta checkForCircularMove(Matcher matcher,
			MoveDelta delta1, DeltaContainer deltaContainer1,
			DeltaContainer deltaContainer2) {
		
		Resource contributor1 = delta1.getContributor();
		Resource contributor2 = deltaContainer2.getContributor();

		if (DeltaUtil.isRoot(delta1)
				|| (DeltaUtil.isReference(delta1) && DeltaUtil.isContainment(delta1))) {
			// Each ancestor of the moved object on side 1 is tested for a move on side 2. Then
			// each ancestor of that object on side 2 is tested for being this very move.
			EObject object1 = matcher.find(contributor1, delta1.getMovedObjectMatchingId());
			List ancestors1 = getAncestors(object1);
			Iterator i = ancestors1.iterator();
			while (i.hasNext()) {
				EObject object2 = (EObject) i.next();

				MoveDelta delta2 = (MoveDelta) getDeltaByObjectId(deltaContainer2 , DeltaType.MOVE_DELTA_LITERAL, matcher.getMatchingId(contributor1, object2));
		
				if (delta2 != null) {
					EObject object3 = matcher.find(contributor2, delta2.getMovedObjectMatchingId());
					
					List ancestors2 = getAncestors(object3);
					
					Iterator j = ancestors2.iterator();
					while (j.hasNext()) {
						EObject object4 = (EObject) j.next();
						
						MoveDelta delta3 = (MoveDelta) getDeltaByObjectId(deltaContainer1,  DeltaType.MOVE_DELTA_LITERAL, matcher.getMatchingId(contributor2, object4));
						
						// Identity comparison limits the cycle to the delta being checked; other
						// side-1 moves found among the ancestors do not count.
						if ((delta3 != null) && (delta3 == delta1))
							return delta2;
					}
				}
			}
			return null;
		} else
			return null;
	}

	/**
	 * @param object
	 * @return A list containing the ancestors of <i>object</i>
	 */
	protected List getAncestors(EObject object) {
		// The list runs from the direct container to the root and is empty for a top-level object.
		// The object itself is not included.
		List ancestors = new ArrayList();
		EObject ancestor = object.eContainer();
		while (ancestor != null) {
			ancestors.add(ancestor);
			ancestor = ancestor.eContainer();
		}
		return ancestors;
	}
}
