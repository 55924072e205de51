package com.ibm.xtools.uml2.validation.internal.statemachines;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.ProtocolConformance;
import org.eclipse.uml2.ProtocolStateMachine;
import org.eclipse.uml2.ProtocolTransition;
import org.eclipse.uml2.StateMachine;
import org.eclipse.uml2.Transition;

/**
 * Checks protocol state machine rules on machines, connectors and protocol transitions. Failures
 * also put named objects into extractions for the message.
 */
public class Protocol implements IConstraintWithExtractions {
	
	public Protocol() {
		super();
	}
	
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();

		// Dispatch is by constraint id suffix, tested in this order. Unknown ids pass.
		if (id.endsWith("psmContext")) { //$NON-NLS-1$
			return psmContext(ctx, extractions);
		} else if (id.endsWith("psmTransitions")) { //$NON-NLS-1$
			return psmTransitions(ctx, extractions);
		} else if (id.endsWith("psmConformance")) { //$NON-NLS-1$
			return psmConformance(ctx, extractions);
		} else if (id.endsWith("transEffect")) { //$NON-NLS-1$
			return transEffect(ctx, extractions);
		} else if (id.endsWith("transOperation")) { //$NON-NLS-1$
			return transOperation(ctx, extractions);
		} else
			return true;
	}
	
	/**
	 * [1] A protocol state machine cannot have a specification.
	 */
	private static boolean psmContext(IValidationContext ctx, Map extractions) {
		ProtocolStateMachine psm = (ProtocolStateMachine) ctx.getTarget();
		boolean result = psm.getSpecification() == null;
		if (!result) {
			// The offending specification is reported as the result object, not the machine.
			ctx.addResult(psm.getSpecification());
		}
		return result;
	}
	
	/**
	 * [2] A protocol state machine can only contain protocol transitions.
	 */
	private static boolean psmTransitions(IValidationContext ctx, Map extractions) {
		ProtocolStateMachine psm = (ProtocolStateMachine) ctx.getTarget();
		boolean result = true;

		Set badTransitions = new HashSet();
		findNonProtocolTransitions(psm, ctx, badTransitions);
		result = badTransitions.isEmpty();
		if (!result) {
			extractions.put("badTransitions", badTransitions); //$NON-NLS-1$
		}
		return result;
	}
	
	private static void findNonProtocolTransitions(ProtocolStateMachine psm, IValidationContext ctx,
			Set result) {
		// Walks every element contained in the machine at any depth, so transitions inside nested
		// regions and states are found too.
		for (TreeIterator iter = psm.eAllContents(); iter.hasNext();) {
			Object next = iter.next();
			if (next instanceof Transition) {
				if (!(next instanceof ProtocolTransition)) {
					result.add(next);
					ctx.addResult((Transition)next);
				}
			} else if (next instanceof EAnnotation) {
				// Don't traverse deeper
				iter.prune();
			}
		}
	}

	/**
	 * [3] Two protocol state machines connected via assembly connectors must be valid protocol
	 * conformances in the type of association defined, that is, either conformance or redefinition
	 * must occur.
	 */
	private static boolean psmConformance(IValidationContext ctx, Map extractions) {
		Connector conn = (Connector) ctx.getTarget();
		boolean result = true;
		// Check for connectivity between PSMs of related interfaces
		if (conn.getEnds().size() == 2) {
			ConnectorEnd end1 = (ConnectorEnd) conn.getEnds().get(0);
			ConnectorEnd end2 = (ConnectorEnd) conn.getEnds().get(1);
			if ((end1.getRole() instanceof Port) && (end2.getRole() instanceof Port)) {
				Port port1 = (Port) end1.getRole();
				Port port2 = (Port) end2.getRole();
				// Only one required interface per port is examined, whichever ConstraintHelper.any
				// returns. The result is null when none is available.
				Interface required = (Interface) ConstraintHelper.any(port1.getRequireds());
				Interface provided;
				if (required != null) {
					provided = (Interface) ConstraintHelper.any(port2.getProvideds());
					if (provided != null) {
						ProtocolStateMachine psm1 = required.getProtocol();
						ProtocolStateMachine psm2 = provided.getProtocol();
						// psm1, from the required interface, must conform to psm2, from the
						// provided one. If either interface has no protocol, conform treats it as
						// conforming.
						if (!conform(psm1, psm2)) {
							// Put the bad machine in the extractions
							extractions.put("aPsm", psm1); //$NON-NLS-1$
							extractions.put("otherPsm", psm2); //$NON-NLS-1$
							ctx.addResult(psm1);
							ctx.addResult(psm2);
							return false;
						}
					}
				}
				// The reverse direction is then checked: port2 requires what port1 provides.
				// Either direction failing returns false.
				required = (Interface) ConstraintHelper.any(port2.getRequireds());
				if (required != null) {
					provided = (Interface) ConstraintHelper.any(port1.getProvideds());
					if (provided != null) {
						ProtocolStateMachine psm1 = required.getProtocol();
						ProtocolStateMachine psm2 = provided.getProtocol();
						if (!conform(psm1, psm2)) {
							// Put the bad machine in the extractions
							extractions.put("aPsm", psm1); //$NON-NLS-1$
							extractions.put("otherPsm", psm2); //$NON-NLS-1$
							ctx.addResult(psm1);
							ctx.addResult(psm2);
							return false;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Determines whether machine a conforms to machine b, either directly or through its
	 * conformances. A missing machine is treated as conforming.
	 */
	private static boolean conform(ProtocolStateMachine a, ProtocolStateMachine b) {
		// A missing machine on either side counts as conforming, so interfaces without protocols
		// never fail the connector check.
		if ((a == null) || (b == null)) {
			return true;
		} else if (a == b) {
			return true;
		} else {
			// The conforms relation is reflexive and transitive
			for (Iterator iter = a.getConformances().iterator(); iter.hasNext();) {
				ProtocolConformance next = (ProtocolConformance) iter.next();
				if (conform(next.getGeneralMachine(), b)) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * [1] A protocol transition cannot have an effect activity associated with it.
	 */
	private static boolean transEffect(IValidationContext ctx, Map extractions) {
		ProtocolTransition ptrans = (ProtocolTransition) ctx.getTarget();
		return ptrans.getEffect() == null;
	}
	
	/**
	 * [2] Operations referenced by protocol transitions must be defined in the context classifier of
	 * the containing state machine.
	 */
	private static boolean transOperation(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ProtocolTransition transition = (ProtocolTransition) ctx.getTarget();
		Collection operations = transition.getReferreds();
		
		// A transition that refers to no operations passes without looking for a context.
		if (!operations.isEmpty()) {
			// Find the context classifier of the containing state machine
			BehavioredClassifier expectedClassifier = null;
			// The search stops at the first StateMachine ancestor even when its context is null.
			// Outer machines are not consulted.
			for (EObject owner = transition.eContainer(); (expectedClassifier == null) && (owner != null); owner = owner.eContainer()) {
				if (owner instanceof StateMachine) {
					expectedClassifier = ((StateMachine)owner).getContext();
				}
			}
			
			if (expectedClassifier != null) {
				for (Iterator iter = operations.iterator(); iter.hasNext();) {
					Operation next = (Operation) iter.next();
					// allFeatures includes inherited features, so an operation defined in a
					// general classifier is accepted.
					if (!expectedClassifier.allFeatures().contains(next)) {
						result = false;
						ctx.addResult(next);
					}
				}
			} else {
				// No context classifier can define the referenced operations
				result = false;
			}
			
			if(!result) {
				// On the failure path with no context, expectedClassifier is put into extractions
				// as null.
				extractions.put("expectedClassifier", expectedClassifier); //$NON-NLS-1$
			}
		}
		
		return result;
	}

}
