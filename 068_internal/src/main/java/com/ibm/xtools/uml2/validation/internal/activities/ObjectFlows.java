package com.ibm.xtools.uml2.validation.internal.activities;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.ParameterDirectionFilter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.ControlNode;
import org.eclipse.uml2.ExecutableNode;
import org.eclipse.uml2.LiteralSpecification;
import org.eclipse.uml2.ObjectFlow;
import org.eclipse.uml2.ObjectNode;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.ValueSpecification;

public class ObjectFlows implements IConstraintWithExtractions {
	/**
	 * Standard constructor.
	 */
	public ObjectFlows() {
		super();
	}

	/**
	 * Dispatch is by suffix of the constraint id, so each suffix must stay distinct.
	 * "objectFlowSelection" does not match ids ending in "objectFlowSelection1" to "3", so their
	 * relative order is harmless. An unknown id passes.
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if (id.endsWith("objectFlowEnds")) { //$NON-NLS-1$
			return objectFlowEnds(ctx, extractions);
		}
		if (id.endsWith("objectFlowEndConformance")) { //$NON-NLS-1$
			return objectFlowEndConformance(ctx, extractions);
		}
		if (id.endsWith("objectFlowEndUppers")) { //$NON-NLS-1$
			return objectFlowEndUppers(ctx, extractions);
		}
		if (id.endsWith("objectFlowWeight")) { //$NON-NLS-1$
			return objectFlowWeight(ctx, extractions);
		}
		if (id.endsWith("objectFlowXform1")) { //$NON-NLS-1$
			return objectFlowXform1(ctx, extractions);
		}
		if (id.endsWith("objectFlowXform2")) { //$NON-NLS-1$
			return objectFlowXform2(ctx, extractions);
		}
		if (id.endsWith("objectFlowXform3")) { //$NON-NLS-1$
			return objectFlowXform3(ctx, extractions);
		}
		if (id.endsWith("objectFlowSelection")) { //$NON-NLS-1$
			return objectFlowSelection(ctx, extractions);
		}
		if (id.endsWith("objectFlowSelection1")) { //$NON-NLS-1$
			return objectFlowSelection1(ctx, extractions);
		}
		if (id.endsWith("objectFlowSelection2")) { //$NON-NLS-1$
			return objectFlowSelection2(ctx, extractions);
		}
		if (id.endsWith("objectFlowSelection3")) { //$NON-NLS-1$
			return objectFlowSelection3(ctx, extractions);
		}
		if (id.endsWith("objectFlowMulti")) { //$NON-NLS-1$
			return objectFlowMulti(ctx, extractions);
		}
		return true;
	}

	/**
	 * An object flow may not directly connect two executable nodes. Each offending flow is
	 * reported only once.
	 */
	private static boolean objectFlowEnds(IValidationContext ctx, Map extractions) {
		// A flow passes unless both its source and its target are executable nodes.
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		// The set from ConstraintHelper.getSet(ctx) records flows already reported. A flow found
		// there is treated as passing, so repeated evaluation in the same context raises no second
		// failure.
		if (!ConstraintHelper.getSet(ctx).contains(flow)) {
			result = !(flow.getTarget() instanceof ExecutableNode)
					|| !(flow.getSource() instanceof ExecutableNode);
			if (!result) {
				// Only failing flows are recorded, so a passing flow is checked again each time.
				ConstraintHelper.getSet(ctx).add(flow);
			}
		}
		return result;
	}

	/**
	 * If two object nodes are connected by object flow edges that form a chain (which can include
	 * fork and join nodes), the types of the object nodes must all be the same or must have the
	 * downstream object node’s type be a parent of all upstream object node types.
	 */
	private static boolean objectFlowEndConformance(IValidationContext ctx, Map extractions) {
		// The check applies only when the flow ends directly on a typed object node. Untyped
		// downstream or upstream nodes are skipped rather than failed.
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		if (flow.getTarget() instanceof ObjectNode) {
			ObjectNode downstream = (ObjectNode) flow.getTarget();
			Type downstreamType = downstream.getType();
			if (downstreamType != null) {
				// Upstream nodes are gathered through any chain of control nodes, so a join can
				// feed several upstream types into one check.
				Collection upstreamNodes = getObjectNodesUpstreamFrom(flow);
				for (Iterator iter = upstreamNodes.iterator(); iter.hasNext();) {
					ObjectNode upstream = (ObjectNode) iter.next();
					Type upstreamType = upstream.getType();
					if (upstreamType != null) {
						// The check stops at the first nonconforming pair, and only that pair is
						// reported and extracted. Further mismatches surface only after this one
						// is resolved.
						if (!ConstraintHelper.conformsTo(upstreamType, downstreamType)) {
							result = false;
							ctx.addResult(downstream);
							ctx.addResult(upstream);
							extractions.put("downstream", downstream); //$NON-NLS-1$
							extractions.put("upstream", upstream); //$NON-NLS-1$
							break;
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Gets all <code>ObjectNode</code>s that are upstream of the specified object flow, following
	 * object flows back through control nodes.
	 */
	static Set getObjectNodesUpstreamFrom(ObjectFlow flow) {
		Set result = new HashSet();
		Set visitedControlNodes = new HashSet();
		addObjectNodesUpstreamFrom(flow, result, visitedControlNodes);
		return result;
	}

	/**
	 * This is a depth-first walk backwards over object flows only. Control flows entering a
	 * control node are ignored.
	 */
	private static void addObjectNodesUpstreamFrom(ObjectFlow flow, Set collectedNodes,
			Set visitedControlNodes) {
		ActivityNode upstreamNode = flow.getSource();
		if (upstreamNode instanceof ObjectNode) {
			collectedNodes.add(upstreamNode);
		} else if (upstreamNode instanceof ControlNode) {
			// Set.add returns false for a control node already seen. That stops the walk at cycles
			// among control nodes, which would otherwise recurse without end.
			if (visitedControlNodes.add(upstreamNode)) {
				for (Iterator iter = upstreamNode.getIncomings().iterator(); iter.hasNext();) {
					ActivityEdge next = (ActivityEdge) iter.next();
					if (next instanceof ObjectFlow) {
						addObjectNodesUpstreamFrom((ObjectFlow) next, collectedNodes,
								visitedControlNodes);
					}
				}
			}
		}
	}

	/**
	 * Gets all <code>ObjectNode</code>s that are downstream of the specified object flow,
	 * following object flows on through control nodes.
	 */
	static Set getObjectNodesDownstreamFrom(ObjectFlow flow) {
		Set result = new HashSet();
		Set visitedControlNodes = new HashSet();
		addObjectNodesDownstreamFrom(flow, result, visitedControlNodes);
		return result;
	}

	/**
	 * This mirrors the upstream walk, following outgoing object flows forward through control
	 * nodes and stopping at the first object node on each path.
	 */
	private static void addObjectNodesDownstreamFrom(ObjectFlow flow, Set collectedNodes,
			Set visitedControlNodes) {
		ActivityNode downstreamNode = flow.getTarget();
		if (downstreamNode instanceof ObjectNode) {
			collectedNodes.add(downstreamNode);
		} else if (downstreamNode instanceof ControlNode) {
			// The same visited set guards against cycles through forks, decisions or merges.
			if (visitedControlNodes.add(downstreamNode)) {
				for (Iterator iter = downstreamNode.getOutgoings().iterator(); iter.hasNext();) {
					ActivityEdge next = (ActivityEdge) iter.next();
					if (next instanceof ObjectFlow) {
						addObjectNodesDownstreamFrom((ObjectFlow) next, collectedNodes,
								visitedControlNodes);
					}
				}
			}
		}
	}

	/**
	 * If two object nodes are connected by object flow edges that form a chain (which can include
	 * fork and join nodes), the upper bounds of the downstream object node and of all upstream
	 * object nodes must be the same.
	 */
	private static boolean objectFlowEndUppers(IValidationContext ctx, Map extractions) {
		// Unlike the type check, this runs even when upper bounds are null. Null handling is left
		// to ConstraintHelper.sameValue, with the upstream bound passed first.
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		if (flow.getTarget() instanceof ObjectNode) {
			ObjectNode downstream = (ObjectNode) flow.getTarget();
			ValueSpecification downstreamUpper = downstream.getUpperBound();
			Collection upstreamNodes = getObjectNodesUpstreamFrom(flow);
			for (Iterator iter = upstreamNodes.iterator(); iter.hasNext();) {
				ObjectNode upstream = (ObjectNode) iter.next();
				ValueSpecification upstreamUpper = upstream.getUpperBound();
				// Every upstream bound must equal the downstream bound, not merely be no greater.
				// The first mismatch ends the loop.
				if (!ConstraintHelper.sameValue(upstreamUpper, downstreamUpper)) {
					result = false;
					ctx.addResult(downstream);
					ctx.addResult(upstream);
					extractions.put("downstream", downstream); //$NON-NLS-1$
					extractions.put("upstream", upstream); //$NON-NLS-1$
					break;
				}
			}
		}
		return result;
	}

	/**
	 * A literal weight of an object flow must not be greater than the upper bound of any
	 * downstream object node.
	 */
	private static boolean objectFlowWeight(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		ValueSpecification weight = flow.getWeight();
		// Only literal weights are compared. Any other value specification, or no weight at all,
		// passes without inspection.
		if (weight instanceof LiteralSpecification) {
			Collection downstreamNodes = getObjectNodesDownstreamFrom(flow);
			for (Iterator iter = downstreamNodes.iterator(); iter.hasNext();) {
				ObjectNode downstream = (ObjectNode) iter.next();
				ValueSpecification downstreamUpper = downstream.getUpperBound();
				// The weight is compared with each object node reachable downstream through
				// control nodes, not only the flow's direct target. The first bound it exceeds is
				// reported.
				if (ConstraintHelper.greaterValue(weight, downstreamUpper)) {
					result = false;
					ctx.addResult(downstream);
					ctx.addResult(weight);
					extractions.put("downstream", downstream); //$NON-NLS-1$
					extractions.put("weight", weight); //$NON-NLS-1$
					break;
				}
			}
		}
		return result;
	}

	/**
	 * The behavior for an edge “transformation” must have exactly one input parameter and exactly
	 * one output parameter.
	 */
	private static boolean objectFlowXform1(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		Behavior xform = flow.getTransformation();
		if (xform != null) {
			// An inout parameter passes both filters. So a behavior whose only parameter is inout
			// counts as one input and one output and passes.
			result = ParameterDirectionFilter.IN_INOUT.filter(xform.getParameters()).size() == 1
					&& ParameterDirectionFilter.OUT_INOUT_RETURN.filter(xform.getParameters()).size() == 1;
		}
		return result;
	}

	/**
	 * The type of one parameter of the behavior must conform to (i.e., the same as or is a parent
	 * type) the type of the source object node. If the parameter or source object node is untyped,
	 * that is allowed.
	 */
	private static boolean objectFlowXform2(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		Behavior xform = flow.getTransformation();
		if (xform != null) {
			// ConstraintHelper.any picks one input parameter. If the behavior has several, which
			// one is tested is not fixed here; a count of exactly one is enforced separately by
			// objectFlowXform1.
			Parameter input = (Parameter) ConstraintHelper.any(ParameterDirectionFilter.IN_INOUT
					.filter(xform.getParameters()));
			if (input != null) {
				// A source that is not an object node, such as a control node, is not checked.
				if (flow.getSource() instanceof ObjectNode) {
					ObjectNode source = (ObjectNode) flow.getSource();
					// Conformance runs from the source type to the parameter type. A source typed
					// as a subtype of the parameter type passes.
					result = source.getType() == null || input.getType() == null
							|| ConstraintHelper.conformsTo(source.getType(), input.getType());
				}
			}
		}
		return result;
	}

	/**
	 * The type of the output parameter of the behavior must conform to the type of the target
	 * object node. If the parameter or target object node is untyped, that is allowed.
	 */
	private static boolean objectFlowXform3(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		Behavior xform = flow.getTransformation();
		if (xform != null) {
			Parameter output = (Parameter) ConstraintHelper.any(ParameterDirectionFilter.OUT_INOUT_RETURN
					.filter(xform.getParameters()));
			if (output != null) {
				if (flow.getTarget() instanceof ObjectNode) {
					ObjectNode target = (ObjectNode) flow.getTarget();
					// The direction is reversed here: the output parameter's type must conform to
					// the target node's type.
					result = output.getType() == null || target.getType() == null
							|| ConstraintHelper.conformsTo(output.getType(), target.getType());
				}
			}
		}
		return result;
	}

	/**
	 * The flow must come from an object node.
	 */
	private static boolean objectFlowSelection(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		// Without a selection behavior, the source may be any node.
		if (flow.getSelection() != null) {
			result = flow.getSource() instanceof ObjectNode;
		}
		return result;
	}

	/**
	 * The behavior for an edge “selection” must have exactly one input parameter and exactly one
	 * output parameter.
	 */
	private static boolean objectFlowSelection1(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		Behavior selection = flow.getSelection();
		if (selection != null) {
			// This is the same one-in, one-out count as objectFlowXform1, applied to the selection
			// behavior. Inout is counted on both sides.
			result = ParameterDirectionFilter.IN_INOUT.filter(selection.getParameters()).size() == 1
					&& ParameterDirectionFilter.OUT_INOUT_RETURN.filter(selection.getParameters()).size() == 1;
		}
		return result;
	}

	/**
	 * The type of one parameter of the behavior must conform to (i.e., the same as or is a parent
	 * type) the type of the source object node. If the parameter or source object node is untyped,
	 * that is allowed.
	 */
	private static boolean objectFlowSelection2(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		Behavior selection = flow.getSelection();
		if (selection != null) {
			Parameter input = (Parameter) ConstraintHelper.any(ParameterDirectionFilter.IN_INOUT
					.filter(selection.getParameters()));
			if (input != null) {
				if (flow.getSource() instanceof ObjectNode) {
					ObjectNode source = (ObjectNode) flow.getSource();
					result = source.getType() == null || input.getType() == null
							|| ConstraintHelper.conformsTo(source.getType(), input.getType());
				}
			}
		}
		return result;
	}

	/**
	 * The type of the output parameter of the behavior must conform to the type of the target
	 * object node. If the parameter or target object node is untyped, that is allowed.
	 */
	private static boolean objectFlowSelection3(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		Behavior selection = flow.getSelection();
		if (selection != null) {
			Parameter output = (Parameter) ConstraintHelper.any(ParameterDirectionFilter.OUT_INOUT_RETURN
					.filter(selection.getParameters()));
			if (output != null) {
				if (flow.getTarget() instanceof ObjectNode) {
					ObjectNode target = (ObjectNode) flow.getTarget();
					result = output.getType() == null || target.getType() == null
							|| ConstraintHelper.conformsTo(output.getType(), target.getType());
				}
			}
		}
		return result;
	}

	/**
	 * An object flow cannot both be multicast and multireceive.
	 */
	private static boolean objectFlowMulti(IValidationContext ctx, Map extractions) {
		ObjectFlow flow = (ObjectFlow) ctx.getTarget();
		// Either flag alone, or neither, passes. Only the combination fails.
		return !flow.isMulticast() || !flow.isMultireceive();
	}
}
