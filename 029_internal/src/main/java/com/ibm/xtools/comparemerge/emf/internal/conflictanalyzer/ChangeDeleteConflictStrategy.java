package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.ChangeDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.Location;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ChangeDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * Analyzes change/delete conflicts.
 */
public class ChangeDeleteConflictStrategy extends ConflictStrategyImpl {

	public boolean analyze(Matcher matcher, ConflictContainer conflictContainer, DeltaContainer contributor1, DeltaContainer contributor2) {
		
		// check if deltas exist in each contributor
		List contributor1Changes = contributor1.getDeltas(DeltaType.CHANGE_DELTA_LITERAL);
		List contributor2Changes = contributor2.getDeltas(DeltaType.CHANGE_DELTA_LITERAL);	
		List contributor1Deletes = contributor1.getDeltas(DeltaType.DELETE_DELTA_LITERAL);
		List contributor2Deletes = contributor2.getDeltas(DeltaType.DELETE_DELTA_LITERAL);
		
		// check if change is set in contributor 1 and deleted in contributor 2
		if(!contributor1Changes.isEmpty() && !contributor2Deletes.isEmpty())			
				findConflicts(matcher, conflictContainer, contributor1, contributor2);	
		
		
		// check if change is set in contributor 2 and deleted in contributor 1
		if (!contributor2Changes.isEmpty() && !contributor1Deletes.isEmpty())				
				findConflicts(matcher, conflictContainer, contributor2, contributor1);
		
		
		return true;		
	}
	
	/**
	 * Finds change/delete conflicts.
	 * 
	 * @param matcher A matcher
	 * @param conflictContainer A container in which to place new conflicts
	 * @param deltaContainer The deltas to search
	 * @param otherDeltaContainer Another set of deltas to search against, using 
	 * <code>deltaContainer</code> as the context
	 */
	protected void findConflicts(Matcher matcher, ConflictContainer conflictContainer, DeltaContainer deltaContainer, DeltaContainer otherDeltaContainer) {
		
		List changeDeltas = deltaContainer.getDeltas(DeltaType.CHANGE_DELTA_LITERAL);
		Resource contributor = deltaContainer.getContributor();
		
		for(Iterator i = changeDeltas.iterator(); i.hasNext();){
			
			ChangeDelta changeDelta = (ChangeDelta)i.next();
			Location changeLocation = changeDelta.getChangeLocation();
			EObject locationObject = matcher.find(contributor, changeLocation.getObjectMatchingId());
			Delta conflictingDelta = null;
			
			// A delete at the same location ID takes precedence. Only when there is none is the
			// deletion of the changed object checked.
			conflictingDelta = getDeltaByLocationId(otherDeltaContainer, DeltaType.DELETE_DELTA_LITERAL, ((ChangeDeltaImpl)changeDelta).getChangeLocationId());			
			
			if(conflictingDelta == null)
				conflictingDelta = checkIfDeleted(matcher, locationObject, otherDeltaContainer);
			if (conflictingDelta != null)
				createConflict(conflictContainer, changeDelta, conflictingDelta);					
		}
	}

}
