/*
 * Checks structural rules on UML state machine pseudostates, one rule per constraint. The
 * validation framework calls validate with a context whose current constraint id picks the rule,
 * and whose target is the Pseudostate under test. Each rule applies only to one or two pseudostate
 * kinds; any other kind passes. Rules look only at counts of incoming and outgoing transitions, at
 * where the connected vertices sit in regions, or at how far the pseudostate is nested.
 */
package com.ibm.xtools.uml2.validation.internal.statemachines;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.PseudostateKind;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.Vertex;

public class Pseudostates implements IConstraintWithExtractions {

	/**
	 * Dispatches on the suffix of the constraint id, so any package prefix on the id is ignored.
	 * An id that matches no known suffix passes, returning true.
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		
		String id = ctx.getCurrentConstraintId();
		
		if (id.endsWith("pseudoInitial")) {
			return pseudoInitial(ctx, extractions);
		} else if (id.endsWith("pseudoHistory")) {
			return pseudoHistory(ctx, extractions);
		} else if (id.endsWith("pseudoJoin")) {
			return pseudoJoin(ctx, extractions);
		} else if (id.endsWith("pseudoJoinIncoming")) {
			return pseudoJoinIncoming(ctx, extractions);
		} else if (id.endsWith("pseudoFork")) {
			return pseudoFork(ctx, extractions);
		} else if (id.endsWith("pseudoForkOutgoing")) {
			return pseudoForkOutgoing(ctx, extractions);
		} else if (id.endsWith("pseudoJunction")) {
			return pseudoJunction(ctx, extractions);
		} else if (id.endsWith("pseudoChoice")) {
			return pseudoChoice(ctx, extractions);
		} else if (id.endsWith("pseudoEntryPoint")) {
			return pseudoEntryPoint(ctx, extractions);
		} else if (id.endsWith("pseudoExitPoint")) {
			return pseudoExitPoint(ctx, extractions);
		}
		
		return true;
	}
	
	/**
	 * An initial pseudostate may have zero or one outgoing transition, and two or more fail.
	 */
	private static boolean pseudoInitial(IValidationContext ctx, Map extractions) {
		Pseudostate target = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (target.getKind() == PseudostateKind.INITIAL_LITERAL) {
			result = target.getOutgoings().size() <= 1;
		}
		return result;
	}

	/**
	 * Applies to both deep and shallow history and allows at most one outgoing transition.
	 */
	private static boolean pseudoHistory(IValidationContext ctx, Map extractions) {
		Pseudostate target = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (target.getKind() == PseudostateKind.DEEP_HISTORY_LITERAL || target.getKind() == PseudostateKind.SHALLOW_HISTORY_LITERAL)  {
			result = target.getOutgoings().size() <= 1;
		}
		return result;
	}

	/**
	 * A join needs exactly one outgoing transition and at least two incoming ones. For example, 2
	 * incoming and 1 outgoing passes, but 1 incoming fails even with one outgoing.
	 */
	private static boolean pseudoJoin(IValidationContext ctx, Map extractions) {
		Pseudostate target = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (target.getKind() == PseudostateKind.JOIN_LITERAL)  { 
			result = target.getOutgoings().size() == 1 && target.getIncomings().size() > 1;
		}		
		return result;
	}
	
	/**
	 * A join's incoming transitions must each come from a different region, and all those regions
	 * must share one owner.
	 */
	private static boolean pseudoJoinIncoming(IValidationContext ctx, Map extractions) {
		Pseudostate pseudo = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (pseudo.getKind() == PseudostateKind.JOIN_LITERAL) {
			List incoming = pseudo.getIncomings();
			
			// Gather the regions (and their owners) of the pseudostate's (vertex) sources 
			Set regions = new HashSet();
			Set orthogonalStates = new HashSet();
			
			Iterator iter = incoming.iterator();
			while (iter.hasNext()) {
				Transition next = (Transition)iter.next();
				if (next.getSource() != null && next.getSource().getContainer() != null) {
					Region reg = next.getSource().getContainer();
					// Sets collapse duplicates, so two sources in the same region add only one
					// entry here. Sources that are null or have no container add nothing at all.
					regions.add(reg);
					orthogonalStates.add(reg.getOwner());
				}
			}
			
			// Because skipped or duplicate sources shrink the set, any of them makes the sizes
			// differ. For example, sources in regions R1, R2 and R2 give 2 against 3 incoming and
			// fail. An empty incoming list gives 0 == 0 and passes.
			result = regions.size() == incoming.size() &&	// There are no duplicates, all sources are in different regions
					 orthogonalStates.size() <= 1;			// All sources live in the same orthogonal state			
		}
		
		return result;
	}
	
	private static boolean pseudoFork(IValidationContext ctx, Map extractions) {
		Pseudostate target = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (target.getKind() == PseudostateKind.FORK_LITERAL)  { 
			result = target.getIncomings().size() == 1 && target.getOutgoings().size() > 1;
		}		
		return result;
	}

	/**
	 * Mirrors pseudoJoinIncoming for a fork's outgoing transitions, using target vertices instead
	 * of sources.
	 */
	private static boolean pseudoForkOutgoing(IValidationContext ctx, Map extractions) {
		Pseudostate pseudo = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (pseudo.getKind() == PseudostateKind.FORK_LITERAL) {
			List outgoing = pseudo.getOutgoings();
			
			// Gather the regions (and their owners) of the pseudostate's (vertex) targets 
			Set regions = new HashSet();
			Set orthogonalStates = new HashSet();
			
			Iterator iter = outgoing.iterator();
			while (iter.hasNext()) {
				Transition next = (Transition)iter.next();
				
				Vertex target = next.getTarget();
				
				// Skip targets that are missing or not contained in a region
				
				if ((target != null) && (target.getContainer() != null)) {					
				   Region reg = next.getTarget().getContainer();
				   
				   regions.add(reg);
				   orthogonalStates.add(reg.getOwner());
			    }
			}
						
			// There are no duplicates, all targets are in different regions
			// All targets live in the same orthogonal state
			result = regions.size() == outgoing.size() && 				
					 orthogonalStates.size() <= 1;
		}
		
		return result;
	}
	
	/**
	 * A junction needs at least one incoming and at least one outgoing transition.
	 */
	private static boolean pseudoJunction(IValidationContext ctx, Map extractions) {
		Pseudostate target = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (target.getKind() == PseudostateKind.JUNCTION_LITERAL) {
			result = !target.getIncomings().isEmpty() && !target.getOutgoings().isEmpty();
		}
		return result;
	}

	/**
	 * Uses the same rule as a junction, with at least one transition in and one out.
	 */
	private static boolean pseudoChoice(IValidationContext ctx, Map extractions) {
		Pseudostate target = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (target.getKind() == PseudostateKind.CHOICE_LITERAL)  { 
			result = !target.getIncomings().isEmpty() && !target.getOutgoings().isEmpty();			
		}		
		return result;
	}
	
	/**
	 * An entry point passes only when it is owned directly by a state machine or by one of that
	 * machine's top-level regions.
	 */
	private static boolean pseudoEntryPoint(IValidationContext ctx, Map extractions) {
		Pseudostate pseudo = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (pseudo.getKind() == PseudostateKind.ENTRY_POINT_LITERAL) {
			result = (isInTopmostRegion(pseudo));
		}
		return result;
	}
	
	/**
	 * Looks only at the immediate container and, for a region, that region's own container. A
	 * vertex inside a region of a composite state therefore returns false.
	 */
	static boolean isInTopmostRegion(Vertex v) {
		EObject container = v.eContainer();
		
		if (container instanceof StateMachine || // Owned directly by a StateMachine
			
			// Or lives in a top-level Region of a StateMachine
			(container instanceof Region && container.eContainer() instanceof StateMachine)) { 
				return true;
		}
		return false;
	}

	/**
	 * An exit point uses the same placement rule as an entry point.
	 */
	private static boolean pseudoExitPoint(IValidationContext ctx, Map extractions) {
		Pseudostate pseudo = (Pseudostate)ctx.getTarget();
		boolean result = true;
		if (pseudo.getKind() == PseudostateKind.EXIT_POINT_LITERAL) {
			result = (isInTopmostRegion(pseudo));
		}
		return result;
	}	
}
