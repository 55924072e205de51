package com.ibm.xtools.uml2.validation.internal.statemachines;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.BehavioralFeature;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ConnectionPointReference;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.Pseudostate;
import org.eclipse.uml2.PseudostateKind;
import org.eclipse.uml2.Region;
import org.eclipse.uml2.State;
import org.eclipse.uml2.StateMachine;

/**
 * Each static check below reads the constraint target from the context and returns true when the
 * model element satisfies that constraint.
 */
public class Behavior implements IConstraintWithExtractions {
	
	public Behavior() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions#validate(com.ibm.xtools.emf.validation.IValidationContext, java.util.Map)
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();

		// Dispatch uses suffix matching, so any constraint id ending in one of these names runs
		// that check. "methodMachineConnPoints" also ends in "machineConnPoints", so the earlier
		// branch handles it and the later one is never reached.
		if (id.endsWith("connEntry")) { //$NON-NLS-1$
			return connEntry(ctx, extractions);
		} else if (id.endsWith("connExit")) { //$NON-NLS-1$
			return connExit(ctx, extractions);
		} else if (id.endsWith("regionInitials")) { //$NON-NLS-1$
			return regionInitials(ctx, extractions);
		} else if (id.endsWith("regionDeepHistories")) { //$NON-NLS-1$
			return regionDeepHistories(ctx, extractions);
		} else if (id.endsWith("regionShallowHistories")) { //$NON-NLS-1$
			return regionShallowHistories(ctx, extractions);
		} else if (id.endsWith("stateSubmachineConnP")) { //$NON-NLS-1$
			return stateSubmachineConnP(ctx, extractions);
		} else if (id.endsWith("stateConnPoints")) { //$NON-NLS-1$
			return stateConnPoints(ctx, extractions);
		} else if (id.endsWith("stateSubmachineOrComposite")) { //$NON-NLS-1$
			return stateSubmachineOrComposite(ctx, extractions);
		} else if (id.endsWith("stateProtocolState")) { //$NON-NLS-1$
			return stateProtocolState(ctx, extractions);
		} else if (id.endsWith("pseudoProtocolState")) { //$NON-NLS-1$
			return pseudoProtocolState(ctx, extractions);
		} else if (id.endsWith("machineContext")) { //$NON-NLS-1$
			return machineContext(ctx, extractions);
		} else if (id.endsWith("machineSpecification")) { //$NON-NLS-1$
			return machineSpecification(ctx, extractions);
		} else if (id.endsWith("machineConnPoints")) { //$NON-NLS-1$
			return machineConnPoints(ctx, extractions);
		} else if (id.endsWith("methodMachineConnPoints")) { //$NON-NLS-1$
			return methodMachineConnPoints(ctx, extractions);

		} else
			return true;
	}

	/**
	 * The entries of a connection point reference must be entry point pseudostates.
	 */
	private static boolean connEntry(IValidationContext ctx, Map extractions) {
		ConnectionPointReference ref = (ConnectionPointReference) ctx.getTarget();
		boolean result = true;
		// The loop stops at the first pseudostate that is not an entry point. An empty entries
		// list passes.
		for (Iterator iter = ref.getEntries().iterator(); result && iter.hasNext();) {
			Pseudostate next = (Pseudostate) iter.next();
			result = (next.getKind() == PseudostateKind.ENTRY_POINT_LITERAL);
		}
		return result;
	}
	
	/**
	 * The exits of a connection point reference must be exit point pseudostates.
	 */
	private static boolean connExit(IValidationContext ctx, Map extractions) {
		ConnectionPointReference ref = (ConnectionPointReference) ctx.getTarget();
		boolean result = true;
		// The loop stops at the first pseudostate that is not an exit point. An empty exits list
		// passes.
		for (Iterator iter = ref.getExits().iterator(); result && iter.hasNext();) {
			Pseudostate next = (Pseudostate) iter.next();
			result = (next.getKind() == PseudostateKind.EXIT_POINT_LITERAL);
		}
		return result;
	}
	
	/**
	 * [1] A region can have at most one initial vertex.
	 */
	private static boolean regionInitials(IValidationContext ctx, Map extractions) {
		Region target = (Region) ctx.getTarget();
		int count = 0;
		// The loop stops once count reaches 2, because that already proves the violation. For
		// example, three initial vertices end the loop at count 2 and the method returns false.
		for (Iterator iter = target.getSubvertices().iterator(); (count <= 1) && iter.hasNext();) {
			Object next = iter.next();
			// Subvertices that are not pseudostates, such as states, are skipped. Only the initial
			// kind is counted.
			if ((next instanceof Pseudostate) && (((Pseudostate)next).getKind() == PseudostateKind.INITIAL_LITERAL)) {
				count++;
			}
		}
		return count <= 1;
	}
	
	/**
	 * [2] A region can have at most one deep history vertex.
	 */
	private static boolean regionDeepHistories(IValidationContext ctx, Map extractions) {
		Region target = (Region) ctx.getTarget();
		int count = 0;
		// Same early stop as the initial check: a second deep history vertex is enough to fail.
		for (Iterator iter = target.getSubvertices().iterator(); (count <= 1) && iter.hasNext();) {
			Object next = iter.next();
			if ((next instanceof Pseudostate) && (((Pseudostate)next).getKind() == PseudostateKind.DEEP_HISTORY_LITERAL)) {
				count++;
			}
		}
		return count <= 1;
	}
	
	/**
	 * [3] A region can have at most one shallow history vertex.
	 */
	private static boolean regionShallowHistories(IValidationContext ctx, Map extractions) {
		Region target = (Region) ctx.getTarget();
		int count = 0;
		// Same early stop as the initial check: a second shallow history vertex is enough to fail.
		for (Iterator iter = target.getSubvertices().iterator(); (count <= 1) && iter.hasNext();) {
			Object next = iter.next();
			if ((next instanceof Pseudostate) && (((Pseudostate)next).getKind() == PseudostateKind.SHALLOW_HISTORY_LITERAL)) {
				count++;
			}
		}
		return count <= 1;
	}
	
	/**
	 * Only submachine states can have connection point references.
	 */
	private static boolean stateSubmachineConnP(IValidationContext ctx, Map extractions) {
		State target = (State) ctx.getTarget();
		boolean result = true;
		// A state with no connection point references passes whether or not it is a submachine
		// state.
		if (!target.getConnections().isEmpty()) {
			result = target.isSubmachineState();
		}
		return result;
	}
	
	/**
	 * A connection point reference with incoming or outgoing transitions must belong
	 * to a submachine state and reference a connection point of its submachine.
	 */
	private static boolean stateConnPoints(IValidationContext ctx, Map extractions) {
		State target = (State) ctx.getTarget();
		boolean result = true;
		for (Iterator iter = target.getConnections().iterator(); iter.hasNext();) {
			ConnectionPointReference next = (ConnectionPointReference) iter.next();
			// References with no incoming and no outgoing transitions are not checked at all.
			if (!next.getIncomings().isEmpty() || !next.getOutgoings().isEmpty()) {
				if (target.isSubmachineState()) {
					// The reference must name, as an entry or exit, at least one of the
					// submachine's own connection points.
					if (!findPseudoStateReferencedBy(next, target.getSubmachine().getConnectionPoints())) {
						result = false;
						break;					
					}
				} else {
					result = false;
					break;					
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns true as soon as any pseudostate in connectionPoints appears in the reference's
	 * entries or exits. An empty list gives false.
	 */
	private static boolean findPseudoStateReferencedBy(ConnectionPointReference connRef, List connectionPoints) {
		boolean result = false;
		for (Iterator iter = connectionPoints.iterator(); !result && iter.hasNext();) {
			Pseudostate next = (Pseudostate) iter.next();
			result = connRef.getEntries().contains(next) || connRef.getExits().contains(next);
		}
		return result;
	}
	
	/**
	 * [1] A submachine state shall not be a composite.
	 */
	private static boolean stateSubmachineOrComposite(IValidationContext ctx, Map extractions) {
		State target = (State) ctx.getTarget();
		// A state fails only when it is both a submachine state and composite. Being either one
		// alone passes.
		return (!target.isSubmachineState() || !target.isComposite());
	}
	
	/**
	 * A protocol state cannot reference an activity.
	 */
	private static boolean stateProtocolState(IValidationContext ctx, Map extractions) {
		State state = (State) ctx.getTarget();
		boolean result = true;
		// Look up to containing machine
		EObject container = state.eContainer();
		// The climb stops at the nearest StateMachine ancestor, so a nested ordinary machine
		// inside a protocol machine decides the result. With no machine ancestor, container ends
		// up null and the check passes.
		while ((container != null) && !(container instanceof StateMachine)) {
			container = container.eContainer();
		}
		if (container instanceof ProtocolStateMachine) {
			// Entry, exit and doActivity must all be absent. Any one of them fails the state.
			result = (state.getEntry() == null) && (state.getExit() == null) &&
				(state.getDoActivity() == null);
		}
		return result;
	}
	
	/**
	 * No history pseudostates can be owned by a protocol state machine.
	 */
	private static boolean pseudoProtocolState(IValidationContext ctx, Map extractions) {
		Pseudostate pseudo = (Pseudostate) ctx.getTarget();
		boolean result = true;
		// Look up to containing machine
		EObject container = pseudo.eContainer();
		// The same nearest-machine climb as in stateProtocolState. With no machine ancestor, the
		// check passes.
		while ((container != null) && !(container instanceof StateMachine)) {
			container = container.eContainer();
		}
		if (container instanceof ProtocolStateMachine) {
			result = pseudo.getKind() != PseudostateKind.DEEP_HISTORY_LITERAL
				&& pseudo.getKind() != PseudostateKind.SHALLOW_HISTORY_LITERAL;
		}
		return result;
	}

	/**
	 * The context of a state machine cannot be an interface.
	 */
	private static boolean machineContext(IValidationContext ctx, Map extractions) {
		StateMachine target = (StateMachine) ctx.getTarget();
		// A null context is not an Interface, so a machine with no context passes.
		return !(target.getContext() instanceof Interface);
	}

	/**
	 * The context of a state machine with a specification must be the classifier
	 * owning that specification.
	 */
	private static boolean machineSpecification(IValidationContext ctx, Map extractions) {
		StateMachine machine = (StateMachine) ctx.getTarget();
		boolean result = true;
		BehavioralFeature feature = machine.getSpecification();
		if (feature != null) {
			Element owner = feature.getOwner();
			// If the specification's owner is not a Classifier, no expectation can be formed and
			// the check passes.
			if (owner instanceof Classifier) {
				Classifier expectedClassifier = (Classifier) owner;
				result = machine.getContext() == expectedClassifier;
				if (!result) {
					// These keys are filled in only on failure, for use in the problem message.
					extractions.put("expectedClassifier", expectedClassifier); //$NON-NLS-1$
					extractions.put("feature", feature); //$NON-NLS-1$
				}
			}
		}
		return result;
	}
	
	/**
	 * The connection points of a state machine without a specification must be
	 * entry or exit points.
	 */
	private static boolean machineConnPoints(IValidationContext ctx, Map extractions) {
		StateMachine target = (StateMachine) ctx.getTarget();
		boolean result = true;
		if (target.getSpecification() == null) {
			// Every offending pseudostate is reported through addResult, not only the first one,
			// so the loop does not stop early.
			for (Iterator iter = target.getConnectionPoints().iterator(); iter.hasNext();) {
				Pseudostate next = (Pseudostate) iter.next();
				if ((next.getKind() != PseudostateKind.ENTRY_POINT_LITERAL) &&
						(next.getKind() != PseudostateKind.EXIT_POINT_LITERAL)) {
					result = false;
					ctx.addResult(next);
				}
			}
		}
		return result;
	}
	
	/**
	 * A method state machine can not define or reference connection points.
	 */
	private static boolean methodMachineConnPoints(IValidationContext ctx, Map extractions) {
		StateMachine target = (StateMachine) ctx.getTarget();
		boolean result = true;
		// The rule applies only to machines that have a specification. Machines without one pass
		// here and are checked by machineConnPoints.
		if (target.getSpecification() != null) {
			result = target.getConnectionPoints().isEmpty();
		}
		return result;
	}
}
