package com.ibm.xtools.comparemerge.emf.internal.conflictanalyzer;

import com.ibm.xtools.comparemerge.emf.internal.ChangeDelta;
import com.ibm.xtools.comparemerge.emf.internal.Delta;
import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.deltas.ChangeDeltaImpl;
import com.ibm.xtools.comparemerge.emf.internal.matcher.Matcher;

import java.util.Iterator;
import java.util.List;

/**
 * Analyzes change/change conflicts.
 */
public class ChangeChangeConflictStrategy extends ConflictStrategyImpl {

	public boolean analyze(Matcher matcher, ConflictContainer conflictContainer, DeltaContainer contributor1, DeltaContainer contributor2) {		
				
		List contributor1Changes = contributor1.getDeltas(DeltaType.CHANGE_DELTA_LITERAL);
		List contributor2Changes = contributor2.getDeltas(DeltaType.CHANGE_DELTA_LITERAL);		
		
		// The search only runs when both sides have changes, and in one direction only, so each
		// matching pair is created once.
		if(!contributor1Changes.isEmpty() && !contributor2Changes.isEmpty()){
			findConflicts(matcher, conflictContainer, contributor1,contributor2);					
		}	
		
		return true;
		
	}
	
	/**
	 * Finds change/change conflicts.
	 * 
	 * @param matcher A matcher
	 * @param conflictContainer A container in which to place new conflicts
	 * @param deltaContainer The deltas to search
	 * @param otherDeltaContainer Another set of deltas to search against, using 
	 * <code>deltaContainer</code> as the context
	 */
	protected void findConflicts(Matcher matcher, ConflictContainer conflictContainer, DeltaContainer deltaContainer, DeltaContainer otherDeltaContainer) {
	
		List changeDeltas = deltaContainer.getDeltas(DeltaType.CHANGE_DELTA_LITERAL);
	
		for(Iterator i = changeDeltas.iterator(); i.hasNext();){
			
			ChangeDelta changeDelta = (ChangeDelta)i.next();			
			Delta conflictingDelta = null;			
						
			// Two changes conflict when they target the same change location ID, whatever the new
			// values.
			conflictingDelta = getDeltaByLocationId(otherDeltaContainer, DeltaType.CHANGE_DELTA_LITERAL, ((ChangeDeltaImpl)changeDelta).getChangeLocationId());										
			
			if (conflictingDelta != null)
				createConflict(conflictContainer, changeDelta, conflictingDelta);					
		}
	}

}
