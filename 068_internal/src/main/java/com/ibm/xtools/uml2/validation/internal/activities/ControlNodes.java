package com.ibm.xtools.uml2.validation.internal.activities;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.ParameterDirectionFilter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.Action;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.ControlNode;
import org.eclipse.uml2.DecisionNode;
import org.eclipse.uml2.ObjectNode;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * The ControlNodes class is used to verify the constraints on control nodes,
 * e.g. that the edges connected to a control node are all of the same type
 * (either all ControlFlows or all ObjectFlows).
 */
public class ControlNodes implements IConstraintWithExtractions {

	/* (non-Javadoc)
	 * @see com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions#validate(com.ibm.xtools.emf.validation.IValidationContext, java.util.Map)
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		
		String id = ctx.getCurrentConstraintId();
		
		// Each branch matches the constraint id by suffix only, so two ids with the same trailing
		// name reach the same check. The first suffix that matches wins.
		if ( id.endsWith("controlNodeEdges") ) { //$NON-NLS-1$
			return controlNodeEdges(ctx,extractions);
		}
		else if ( id.endsWith("decisionNodeEdges") ) { //$NON-NLS-1$
			return decisionNodeEdges(ctx,extractions);
		}
		else if ( id.endsWith("decisionInputBehavior") ) { //$NON-NLS-1$
			return decisionInputBehavior(ctx,extractions);
		}
		else if ( id.endsWith("decisionInputBehaviorInput") ) { //$NON-NLS-1$
			return decisionInputBehaviorInput(ctx,extractions);
		}
		else if ( id.endsWith("finalNodeEdges") ) { //$NON-NLS-1$
			return finalNodeEdges(ctx,extractions);
		}
		else if ( id.endsWith("initialNodeEdges") ) { //$NON-NLS-1$
			return initialNodeEdges(ctx,extractions);
		}
		else if ( id.endsWith("forkNodeEdges") ) { //$NON-NLS-1$
			return forkNodeEdges(ctx,extractions);
		}
		else if ( id.endsWith("joinNodeEdges") ) { //$NON-NLS-1$
			return joinNodeEdges(ctx,extractions);
		}
		else if ( id.endsWith("mergeNodeEdges") ) { //$NON-NLS-1$
			return mergeNodeEdges(ctx,extractions);
		}
				
		// An id that matches no suffix passes, so an unrecognized constraint never reports a
		// failure.
		return true; /* something unknown--assume the best? */
	}

	/**
	 * All edges of a control node must be of the same kind.
	 */
	private static boolean controlNodeEdges(IValidationContext ctx, Map extractions) {
		ControlNode node = (ControlNode) ctx.getTarget();
		boolean result = true;
		Collection incomings = node.getIncomings();
		Collection outgoings = node.getOutgoings();
		// The first incoming edge decides the expected kind. If there are no incoming edges, the
		// first outgoing edge decides instead.
		ActivityEdge representative = (ActivityEdge) ConstraintHelper.any(incomings);
		if ( representative == null ) {
			representative = (ActivityEdge) ConstraintHelper.any(outgoings);
		}
		// A node with no edges at all has nothing to compare and passes.
		if ( representative!= null ) {
			/*
			 * Assume that all edges are supposed to be ControlFlows, unless
			 * the representative edge is an ObjectFlow.
			 */
			EClass actualType = representative.eClass();
			EClass expectedType;
			// The supertype test also accepts subclasses of ObjectFlow, so a derived flow kind
			// still counts as an object flow. Any other edge kind leads to expecting ControlFlow.
			if ( UML2Package.eINSTANCE.getObjectFlow().isSuperTypeOf(actualType) ) {
				expectedType = UML2Package.eINSTANCE.getObjectFlow();
			} else 
				expectedType = UML2Package.eINSTANCE.getControlFlow();
			Iterator iter = incomings.iterator();
			// The loop stops at the first mismatch. The outgoing loop below also checks the flag,
			// so it does no work once an incoming edge has failed. No offending edge is added to
			// the results.
			while ( result && iter.hasNext() ) {
				if ( !expectedType.isInstance(iter.next()) ) {
					result = false;
				}
			}
			iter = outgoings.iterator();
			while ( result && iter.hasNext() ) {
				if ( !expectedType.isInstance(iter.next()) ) {
					result = false;
				}
			}
		}
				
		return result;
	}
	
	/**
	 * A decision node has exactly one incoming edge.
	 */
	private static boolean decisionNodeEdges(IValidationContext ctx, Map extractions) {
		ActivityNode node = (ActivityNode) ctx.getTarget();
		// Zero incoming edges fails just as two or more do. On failure every incoming edge is
		// reported, and that list is empty when there are none.
		boolean result = node.getIncomings().size() == 1;
		if ( !result ) {
			ctx.addResults(node.getIncomings());
		}
		return result;
	}
	
	/**
	 * The decision input behavior has one input and one output parameter.
	 */
	private static boolean decisionInputBehavior(IValidationContext ctx, Map extractions) {
		boolean result = true;
		
		DecisionNode decision = (DecisionNode) ctx.getTarget();
		
		// A decision node without a decision input behavior passes this check.
		if ( decision.getDecisionInput() != null ) {
			Behavior behavior = (Behavior) decision.getDecisionInput();
			/*
			 * Verify that behavior has one "in" (or inout) parameter and one "out" (or inout or return) parameter
			 */
			result = ParameterDirectionFilter.IN_INOUT.filter(behavior.getParameters()).size() == 1
					&& ParameterDirectionFilter.OUT_INOUT_RETURN.filter(behavior.getParameters()).size() == 1; 
			if ( !result ) {
				// The behavior is exposed to the error message only when the check fails.
				extractions.put("behavior",behavior); // for error message //$NON-NLS-1$
			}
		}		
		return result;
	}
	
	/**
	 * The type of the object flowing into the decision node conforms to the
	 * input parameter of the decision input behavior.
	 */
	private static boolean decisionInputBehaviorInput(IValidationContext ctx, Map extractions) {
		boolean result = true;
		
		DecisionNode decision = (DecisionNode) ctx.getTarget();
		
		if ( decision.getDecisionInput() != null ) {
			Behavior behavior = (Behavior) decision.getDecisionInput();
			// Only one matching input parameter is taken. If the behavior has several, the
			// previous constraint reports that, and this check uses whichever one the helper
			// returns.
			Parameter input = (Parameter) ConstraintHelper.any(ParameterDirectionFilter.IN_INOUT.filter(behavior.getParameters()));
			
			if ( input != null ) {
				// Only one incoming edge is examined. The single-incoming-edge rule for decision
				// nodes is enforced by decisionNodeEdges.
				ActivityEdge edge = (ActivityEdge) ConstraintHelper.any(decision.getIncomings());
				if ( edge != null ) {
					Type objectType = getObjectType( edge.getSource() );
					// When no object type can be derived from the edge source, or when the input
					// parameter is untyped, the check passes rather than fails.
					if ( objectType != null ) {
						Type inputType = input.getType();
						result = objectType == null || inputType == null || ConstraintHelper.conformsTo(objectType,inputType);
						if ( !result ) {
							extractions.put("behavior",behavior); // for error message //$NON-NLS-1$
						}
					}
				}
			}
		}		
		return result;
	}
	
	/**
	 * @param node -- node to get object type for
	 * @return the type for the object, or null if it cannot be determined
	 */
	private static final Type getObjectType( ActivityNode node ) {
		Type result = null;
		if ( node instanceof ObjectNode ) {
			result = ((ObjectNode) node).getType();
		} else if ( node instanceof Action ) {
			Action action = (Action) node;
			// An action contributes a type only when it has exactly one output. With zero or
			// several outputs, or with any other node kind, the type is unknown and null is
			// returned.
			if ( action.getOutputs().size() == 1 ) {
				result = ((OutputPin) action.getOutputs().get(0)).getType();
			}
		}
		return result;
	} 

	/**
	 * A final node has no outgoing edges.
	 */
	private static boolean finalNodeEdges(IValidationContext ctx, Map extractions) {
		ActivityNode node = (ActivityNode) ctx.getTarget();
		// A final node passes only if it has no outgoing edges. Any outgoing edges it has are
		// reported.
		boolean result = node.getOutgoings().isEmpty();
		if ( !result ) {
			ctx.addResults(node.getOutgoings());
		}
		return result;
	}
	
	/**
	 * An initial node has no incoming edges.
	 */
	private static boolean initialNodeEdges(IValidationContext ctx, Map extractions) {
		ActivityNode node = (ActivityNode) ctx.getTarget();
		// An initial node passes only if it has no incoming edges. Any incoming edges it has are
		// reported.
		boolean result = node.getIncomings().isEmpty();
		if ( !result ) {
			ctx.addResults(node.getIncomings());
		}
		return result;
	}

	/**
	 * A fork node has exactly one incoming edge.
	 */
	private static boolean forkNodeEdges(IValidationContext ctx, Map extractions) {
		ActivityNode node = (ActivityNode) ctx.getTarget();
		boolean result = node.getIncomings().size() == 1;
		if ( !result ) {
			ctx.addResults(node.getIncomings());
		}
		return result;
	}


	/**
	 * A join node has exactly one outgoing edge.
	 */
	private static boolean joinNodeEdges(IValidationContext ctx, Map extractions) {
		ActivityNode node = (ActivityNode) ctx.getTarget();
		// Zero outgoing edges also fails.
		boolean result = node.getOutgoings().size() == 1;
		if ( !result ) {
			ctx.addResults(node.getOutgoings());
		}
		return result;
	}


	/**
	 * A merge node has exactly one outgoing edge.
	 */
	private static boolean mergeNodeEdges(IValidationContext ctx, Map extractions) {
		ActivityNode node = (ActivityNode) ctx.getTarget();
		// Zero outgoing edges also fails, the same as for a join node.
		boolean result = node.getOutgoings().size() == 1;
		if ( !result ) {
			ctx.addResults(node.getOutgoings());
		}
		return result;
	}

}
