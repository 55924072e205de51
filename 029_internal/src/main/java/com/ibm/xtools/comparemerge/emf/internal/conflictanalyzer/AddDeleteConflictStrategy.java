package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.AddDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.DeltaUtil;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Analyzes add/delete conflicts.
 */
public class AddDeleteConflictStrategy extends ConflictStrategyImpl {

	public boolean analyze(Matcher matcher, ConflictContainer conflictContainer, DeltaContainer contributor1, DeltaContainer contributor2) {
		
		List contributor1Adds = contributor1.getDeltas(DeltaType.ADD_DELTA_LITERAL);
		List contributor2Adds = contributor2.getDeltas(DeltaType.ADD_DELTA_LITERAL);
		// Both directions are checked because an add on either side can clash with a delete on the
		// other.
		List contributort1Deletes = contributor1.getDeltas(DeltaType.DELETE_DELTA_LITERAL);
		List contributor2Deletes = contributor2.getDeltas(DeltaType.DELETE_DELTA_LITERAL);
		
		// check first if add and delete exist in deltas do a one to one comparison
		if (!contributor1Adds.isEmpty() && !contributor2Deletes.isEmpty())			
				findConflicts(matcher, conflictContainer, contributor1, contributor2);	
		
		if (!contributor2Adds.isEmpty() && !contributort1Deletes.isEmpty())		
				findConflicts(matcher, conflictContainer, contributor2, contributor1);		
		
		return true;		
	}
	
	/**
	 * Finds add/delete conflicts.
	 * 
	 * @param matcher A matcher
	 * @param conflictContainer A container in which to place new conflicts
	 * @param deltaContainer The deltas to search
	 * @param otherDeltaContainer Another set of deltas to search against, using 
	 * <code>deltaContainer</code> as the context
	 */
	protected void findConflicts(Matcher matcher, ConflictContainer conflictContainer, DeltaContainer deltaContainer, DeltaContainer otherDeltaContainer) {
		
		List addDeltas = deltaContainer.getDeltas(DeltaType.ADD_DELTA_LITERAL);		
		Resource contributor = deltaContainer.getContributor();
	
		for(Iterator i = addDeltas.iterator(); i.hasNext();){
			
			AddDelta addDelta = (AddDelta)i.next();
			
			// check if root object first
			if(DeltaUtil.isRoot(addDelta))
				continue;
				
			Delta conflictingDelta = null;
			EObject object = null;
			
			// can get the added object
			if(DeltaUtil.isReference(addDelta)){
				// Only reference adds have an added object whose deletion can be checked.
				String objectId = addDelta.getAddedObjectMatchingId();
				object = matcher.find(contributor, objectId);
			}

			Location location = addDelta.getAddLocation();
			EObject locationObject = matcher.find(contributor, location.getObjectMatchingId());
			
			// For a containment add, only the deletion of the added object is checked.
			// conflictingDelta is then cleared so the shared check below does not record it a
			// second time.
			if (DeltaUtil.isReference(addDelta) && DeltaUtil.isContainment(addDelta)){
				
				conflictingDelta = checkIfDeleted(matcher, object, otherDeltaContainer);
				
				if (conflictingDelta != null)
					createConflict(conflictContainer, addDelta, conflictingDelta);
				
				conflictingDelta = null;
			} else {
				// Non-containment reference: the referenced object may have been deleted on the
				// other side.
				if (DeltaUtil.isReference(addDelta))
					conflictingDelta = checkIfDeleted(matcher, object, otherDeltaContainer);	
				
				if (conflictingDelta != null)
					createConflict(conflictContainer, addDelta, conflictingDelta);	
				
				// check if location object has been deleted				
				conflictingDelta = checkIfDeleted(matcher, locationObject, otherDeltaContainer);
			}			
							
			// For a non-containment add, this records the deletion of the owning object, which may
			// be a second conflict for the same add.
			if (conflictingDelta != null)
				createConflict(conflictContainer, addDelta, conflictingDelta);
		}
	}

}
