package com.ibm.xtools.comparemerge.emf.internal.deltasequencer;

import com.ibm.xtools.comparemerge.emf.internal.DeltaContainer;
import com.ibm.xtools.comparemerge.emf.internal.DeltaType;
import com.ibm.xtools.comparemerge.emf.internal.conditions.EObjectCondition;
import com.ibm.xtools.comparemerge.emf.internal.deltas.InternalDelta;
import com.ibm.xtools.comparemerge.emf.internal.util.ObjectToListMap;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DeltaSequencerImpl implements DeltaSequencer
{
	/**
	 * Sorting is not performed by this implementation; always returns null.
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltasequencer.DeltaSequencer#sortDeltas(com.ibm.xtools.comparemerge.emf.internal.DeltaContainer)
	 */
	public List sortDeltas(DeltaContainer deltaContainer)
	{
		// Callers must handle a null result.
		return null;
	}
	
	/**
	 * @see com.ibm.xtools.comparemerge.emf.internal.deltasequencer.DeltaSequencer#buildPrerequisitesAndDependantsList(com.ibm.xtools.comparemerge.emf.internal.DeltaContainer)
	 */
	public void buildPrerequisitesAndDependantsList(DeltaContainer deltaContainer)
	{
		// TODO we should not add dependent if prereq already belongs to dependant's set.

		// --- traverse every delta to build a map from conditions to delta
		
		// Get the deltas which will be processed
		Set deltas = getLeafsOnly(deltaContainer);
		
		// Both maps are keyed by condition, so conditions need equals and hashCode that match by
		// value for a precondition to find the postcondition that satisfies it.
		ObjectToListMap postConditionsToDeltaMap = new ObjectToListMap();
		ObjectToListMap preConditionsToDeltaMap = new ObjectToListMap();

		// Generate the maps
		generateConditionToDeltasMaps(deltas, postConditionsToDeltaMap, preConditionsToDeltaMap);
		
		// --- lookup the mappings and build the graph
		
		// If the pre-conditions map is not empty
		if (!preConditionsToDeltaMap.getMap().isEmpty()) {
			// Get the set of conditions
			Set preConditions = preConditionsToDeltaMap.getMap().keySet();
			
			// For each condition
			Iterator preCondititionIterator = preConditions.iterator();	
			// Two edges are possible for each precondition. Deltas that establish the condition
			// come before the deltas waiting on it. Deltas waiting on it come before the deltas
			// that establish its inverse, which would otherwise invalidate it.
			while (preCondititionIterator.hasNext()) {
				EObjectCondition preCondition = (EObjectCondition) preCondititionIterator.next();
				
				// Create the opposite condition
				EObjectCondition postCondition = preCondition.getInverse();
				
				// Find the deltas whose post-conditions accomplish the condition we wait for
				List preRequisiteDeltas = postConditionsToDeltaMap.getList(preCondition);
				
				// If there are any deltas that post the prerequisite condition,
				// they become prerequisite deltas, and we thus need to add them in the delta
				// dependency tree
				if (preRequisiteDeltas != null && !preRequisiteDeltas.isEmpty()) {

					// Find which deltas waits for this condition to be valid
					List dependantDeltas = preConditionsToDeltaMap.getList(preCondition);
					
					// Mark each delta as a prerequisite of the dependant deltas
					Iterator dit = preRequisiteDeltas.iterator();
					while (dit.hasNext()) {
						InternalDelta prereq = (InternalDelta) dit.next();
						
						Iterator ddit = dependantDeltas.iterator();
						while (ddit.hasNext()) {
							InternalDelta dependant = (InternalDelta) ddit.next();
							
							// Make sure the delta is not depending on itself
							if (dependant != prereq) {
								
								// Add the dependant to the prerequisite
								prereq.addDependant(dependant);

								// And the prerequisite to the dependant
								dependant.addPrerequisite(prereq);
							}
						}
					}
				}
				
				// Find the deltas whose post-conditions establish the opposite condition
				List dependantDeltas = postConditionsToDeltaMap.getList(postCondition);
				// Here the waiting deltas become the prerequisites and the deltas establishing the
				// inverse become the dependants. This is the opposite direction to the block
				// above.
				if (dependantDeltas != null && !dependantDeltas.isEmpty()) {
					// Find which deltas waits for this condition to be valid
					preRequisiteDeltas = preConditionsToDeltaMap.getList(preCondition);
					
					// Mark each delta as a prerequisite of the dependant deltas
					Iterator dit = preRequisiteDeltas.iterator();
					while (dit.hasNext()) {
						InternalDelta prereq = (InternalDelta) dit.next();
						
						Iterator ddit = dependantDeltas.iterator();
						while (ddit.hasNext()) {
							
							InternalDelta dependant = (InternalDelta) ddit.next();
							
							// Avoid making the delta depend of itself
							if (dependant != prereq) {
								
								// Add the dependant to the prerequisite
								prereq.addDependant(dependant);

								// And the prerequisite to the dependant
								dependant.addPrerequisite(prereq);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Fills both maps in a single pass. A condition shared by several deltas maps to all of them.
	 */
	private void generateConditionToDeltasMaps(Set deltas, ObjectToListMap postConditionsToDeltaMap, ObjectToListMap preConditionsToDeltaMap)
	{
		// For each of the deltas, collect the pre and post conditions
		Iterator it = deltas.iterator();
		while (it.hasNext()) {
			InternalDelta delta = (InternalDelta) it.next();
						
			// Get the post-conditions
			Set postConditions = delta.getPostConditions();

			// For each condition, add them in a condition to delta map
			Iterator pcit = postConditions.iterator();
			while (pcit.hasNext()) {
				EObjectCondition ec = (EObjectCondition) pcit.next();
				
				// Add condition to delta relation
				postConditionsToDeltaMap.addObject(ec, delta);
			}
			
			// Get the pre-conditions
			Set preConditions = delta.getPreConditions();
			
			// For each condition, add them in a condition to delta map
			Iterator preit = preConditions.iterator();
			while (preit.hasNext()) {
				EObjectCondition ec = (EObjectCondition) preit.next();
				
				// Add condition to delta relation
				preConditionsToDeltaMap.addObject(ec, delta);
			}
		}
	}

	/**
	 * Only add, change, delete and move deltas are collected, so composites are never linked
	 * directly. The set also drops duplicate deltas returned across types.
	 */
	private Set getLeafsOnly(DeltaContainer deltaContainer)
	{
		Set deltas = new HashSet();
		
		deltas.addAll(deltaContainer.getDeltas(DeltaType.ADD_DELTA_LITERAL));
		deltas.addAll(deltaContainer.getDeltas(DeltaType.CHANGE_DELTA_LITERAL));
		deltas.addAll(deltaContainer.getDeltas(DeltaType.DELETE_DELTA_LITERAL));
		deltas.addAll(deltaContainer.getDeltas(DeltaType.MOVE_DELTA_LITERAL));
		
		return deltas;
	}
}
