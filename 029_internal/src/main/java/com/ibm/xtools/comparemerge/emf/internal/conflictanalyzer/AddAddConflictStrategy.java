/*
 * Finds add/add conflicts between two contributors' delta containers. The analysis runs only when
 * both containers hold add deltas. It takes each add of the first container and looks for a
 * matching add delta in the second. How it matches depends on the add location: by feature for
 * single-valued references, by location ID for other non-root, non-containment locations, and
 * otherwise by the added object's ID. Each match becomes a conflict through the inherited
 * createConflict.
 */
package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.AddDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.LocationUtil;
import com.ibm.xtools.comparemerge.emf.internal.deltas.AddDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.locations.InternalLocation;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.Iterator;
import java.util.List;

/**
 * Analyzes add/add conflicts.
 */
public class AddAddConflictStrategy extends ConflictStrategyImpl {

	/**
	 * Always returns true. The search runs in one direction only, with contributor1's adds as the
	 * context and contributor2 as the container searched.
	 */
	public boolean analyze(Matcher matcher, ConflictContainer conflictContainer, DeltaContainer contributor1, DeltaContainer contributor2) {
		
		List contributor1Adds = contributor1.getDeltas(DeltaType.ADD_DELTA_LITERAL);
		List contributor2Adds = contributor2.getDeltas(DeltaType.ADD_DELTA_LITERAL);
		
		// If either side has no adds, no add/add pair can exist, so the search is skipped.
		if (!contributor1Adds.isEmpty() && !contributor2Adds.isEmpty()){
			findConflicts(matcher, conflictContainer, contributor1, contributor2);					
		}	
		
		return true;		
	}
	
	/**
	 * Finds add/add conflicts.
	 * 
	 * @param matcher A matcher
	 * @param conflictContainer A container in which to place new conflicts
	 * @param deltaContainer The deltas to search
	 * @param otherDeltaContainer Another set of deltas to search against, using 
	 * <code>deltaContainer</code> as the context
	 */
	protected void findConflicts(Matcher matcher, ConflictContainer conflictContainer, DeltaContainer deltaContainer, DeltaContainer otherDeltaContainer) {
		
		List addDeltas = deltaContainer.getDeltas(DeltaType.ADD_DELTA_LITERAL);
	
		for(Iterator i = addDeltas.iterator(); i.hasNext();){
			
			AddDelta addDelta = (AddDelta)i.next();
			Delta conflictingDelta = null;			
						
			// check for duplicate feature exists deltas
			Location location = addDelta.getAddLocation();
			// A single-valued reference slot holds one value, so any add to the same feature on
			// the other side clashes. The other container's deltas are fetched by the location's
			// feature ID.
			if (!LocationUtil.isRoot(location) && !LocationUtil.isMany(location) && LocationUtil.isReference(location)) {
				List deltas = otherDeltaContainer.getDeltas(((InternalLocation)location).getFeatureId());				
			
				for (Iterator iterator = deltas.iterator(); iterator.hasNext();) {
					Delta innerDelta = (Delta) iterator.next();
					// The loop does not break, so the last matching add wins and each add yields
					// at most one conflict here.
					if (innerDelta.getType() == DeltaType.ADD_DELTA_LITERAL)
						conflictingDelta = innerDelta;	
				}
			} else if (!LocationUtil.isRoot(location) && !(LocationUtil.isReference(location) && LocationUtil.isContainment(location))) { // non-containment adds are matched by location id
				// Non-root locations, other than containment references, are paired by the
				// location ID recorded on the add delta.
				conflictingDelta = getDeltaByLocationId(otherDeltaContainer, DeltaType.ADD_DELTA_LITERAL, ((AddDeltaImpl)addDelta).getAddLocationId());
			} else {		
				// Root and containment adds fall through to here and are paired by the added
				// object's matching ID.
				String addedObjectId = addDelta.getAddedObjectMatchingId();
				conflictingDelta = getDeltaByObjectId(otherDeltaContainer, DeltaType.ADD_DELTA_LITERAL, addedObjectId);								
			}

			if (conflictingDelta != null)
				createConflict(conflictContainer, addDelta, conflictingDelta);									
		}
	}

}
