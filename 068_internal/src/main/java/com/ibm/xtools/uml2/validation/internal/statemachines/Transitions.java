/*
 * Checks UML state machine rules on transitions and time triggers, one rule per constraint id
 * suffix. validate reads the current constraint id from the validation context and dispatches to a
 * static check that casts the context target to the expected type. Most checks first narrow by the
 * kind of the source or target pseudostate, or by the transition kind, and pass anything outside
 * that case.
 */
package com.ibm.xtools.uml2.validation.internal.statemachines;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.PseudostateKind;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.TimeTrigger;
import org.eclipse.uml2.Transition;
import org.eclipse.uml2.TransitionKind;
import org.eclipse.uml2.Trigger;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.Vertex;

public class Transitions implements IConstraintWithExtractions {

	/**
	 * Ids that match none of the suffixes return true.
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		
		String id = ctx.getCurrentConstraintId();

		if (id.endsWith("timeTrigger")) {
			return timeTrigger(ctx, extractions);
		} else if (id.endsWith("transFork")) {
			return transFork(ctx, extractions);
		} else if (id.endsWith("transJoin")) {
			return transJoin(ctx, extractions);
		} else if (id.endsWith("transForkToState")) {
			return transForkToState(ctx, extractions);
		} else if (id.endsWith("transJoinFromState")) {
			return transJoinFromState(ctx, extractions);		
		} else if (id.endsWith("transFromPseudo")) {
			return transFromPseudo(ctx, extractions);
		} else if (id.endsWith("transInitialTrigger")) {
			return transInitialTrigger(ctx, extractions);
		} else if (id.endsWith("transLocal")) {
			return transLocal(ctx, extractions);
		} else if (id.endsWith("transExternal")) {
			return transExternal(ctx, extractions);
		}	
		return true;
	}
	
	/**
	 * A time trigger with no when expression is still valid if some state defers it or some
	 * transition uses it. It is looked up through exactly those two references, and a trigger with
	 * a when expression always passes.
	 */
	private static boolean timeTrigger(IValidationContext ctx, Map extractions) {
		TimeTrigger trigger = (TimeTrigger)ctx.getTarget();
		boolean result = true;
		if (trigger.getWhen() == null) { 
			Collection referencers = EObjectUtil.getReferencers(trigger, 
					new EReference[] { UML2Package.eINSTANCE.getState_DeferrableTrigger(),
									   UML2Package.eINSTANCE.getTransition_Trigger()});
			result = !referencers.isEmpty();
		}
		return result;
	}
	
	/**
	 * Transitions leaving a fork may carry neither a guard nor any trigger.
	 */
	private static boolean transFork(IValidationContext ctx, Map extractions) {
		Transition target = (Transition)ctx.getTarget();
		boolean result = true;
		if (target.getSource() instanceof Pseudostate) {
			Pseudostate source = (Pseudostate)target.getSource();
			if (source.getKind() == PseudostateKind.FORK_LITERAL) {
				result = target.getGuard() == null && target.getTriggers().isEmpty();
			}
		}
		return result;
	}

	/**
	 * Transitions entering a join may carry neither a guard nor any trigger.
	 */
	private static boolean transJoin(IValidationContext ctx, Map extractions) {
		Transition transition = (Transition)ctx.getTarget();
		boolean result = true;
		if (transition.getTarget() instanceof Pseudostate) {
			Pseudostate target = (Pseudostate)transition.getTarget();
			if (target.getKind() == PseudostateKind.JOIN_LITERAL) {
				result = transition.getGuard() == null && transition.getTriggers().isEmpty();
			}
		}
		return result;
	}
	
	/**
	 * A fork's outgoing transitions must end in a State, so a pseudostate or a null target fails.
	 */
	private static boolean transForkToState(IValidationContext ctx, Map extractions) {
		Transition transition = (Transition)ctx.getTarget();
		boolean result = true;
		if (transition.getSource() instanceof Pseudostate) {
			Pseudostate source = (Pseudostate)transition.getSource();
			
			if (source.getKind() == PseudostateKind.FORK_LITERAL) {
				result = transition.getTarget() instanceof State;
			}
		}
		return result;		
	}
	
	/**
	 * A join's incoming transitions must start from a State.
	 */
	private static boolean transJoinFromState(IValidationContext ctx, Map extractions) {
		Transition transition = (Transition)ctx.getTarget();
		boolean result = true;
		if (transition.getTarget() instanceof Pseudostate) {
			Pseudostate target = (Pseudostate)transition.getTarget();
			if (target.getKind() == PseudostateKind.JOIN_LITERAL) {
				result = transition.getSource() instanceof State;
			}
		}
		return result;				
	}
	
	/**
	 * Only a transition leaving an initial pseudostate may have triggers. A transition from any
	 * other pseudostate kind must have none, and a transition leaving a state is not checked.
	 */
	private static boolean transFromPseudo(IValidationContext ctx, Map extractions) {
		Transition target = (Transition)ctx.getTarget();
		boolean result = true;
		if (target.getSource() instanceof Pseudostate) {
			result = ((Pseudostate)target.getSource()).getKind() == PseudostateKind.INITIAL_LITERAL || target.getTriggers().isEmpty();
		}
		return result;
	}
	
	private static boolean transInitialTrigger(IValidationContext ctx, Map extractions) {
		Transition transition = (Transition)ctx.getTarget();
		boolean result = true;
		
		Vertex source = transition.getSource();
		if (source instanceof Pseudostate) {
			if (((Pseudostate)source).getKind() == PseudostateKind.INITIAL_LITERAL) {
				// Check that the transition's triggers are all create triggers
				
				if (source.getContainer().eContainer() instanceof StateMachine) {
					Iterator iter = transition.getTriggers().iterator();
					// Stops at the first trigger without the "create" keyword. A transition with
					// no triggers passes.
					while (result && iter.hasNext()) {
						Trigger next = (Trigger)iter.next();
						if (!next.hasKeyword("create")){
							result = false;
						}
					}		
				} else {
					// initial pseudostate is in region of a composite state, so it can't trigger any transitions at all
					result = false;
				}
			}
		}
		
		return result;
	}
	
	/**
	 * A local transition must leave a composite State, and a pseudostate source or a simple state
	 * fails.
	 */
	private static boolean transLocal(IValidationContext ctx, Map extractions) {
		Transition transition = (Transition)ctx.getTarget();
		boolean result = true;
		if (transition.getKind() == TransitionKind.LOCAL_LITERAL) {
			result = (transition.getSource() instanceof State) && ((State)transition.getSource()).isComposite();
		}
		return result;
	}

	private static boolean transExternal(IValidationContext ctx, Map extractions) {
		Transition transition = (Transition)ctx.getTarget();
		boolean result = true;
		if (transition.getKind() == TransitionKind.EXTERNAL_LITERAL) {
			// An external transition may start from any vertex except an entry point.
			Vertex source = transition.getSource();
			result = !(source instanceof Pseudostate && ((Pseudostate)source).getKind() == PseudostateKind.ENTRY_POINT_LITERAL);
		}
		return result;
	}	
}
