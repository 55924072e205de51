/*
 * Checks well-formedness rules on UML2 activity models: activity context and specification, edge
 * ends and owners, node owners, control flows, pin edges, object node edges and ordering,
 * selection behaviors and value pins. validate picks one private static check by the suffix of the
 * current constraint id and returns its verdict. Each check reads its target from the context and
 * casts it to the element type that constraint is bound to. Offending elements are reported
 * through addResult or addResults. valuePinType also puts the pin type into the extractions map.
 * The class has no fields, so nothing is kept between calls.
 */
package com.ibm.xtools.uml2.validation.internal.activities;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.ParameterDirectionFilter;

import java.util.Iterator;
import java.util.Map;

import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.ControlFlow;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.ObjectFlow;
import org.eclipse.uml2.ObjectNode;
import org.eclipse.uml2.ObjectNodeOrderingKind;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Pin;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.ValuePin;
import org.eclipse.uml2.ValueSpecification;

public class Simple
	implements
		IConstraintWithExtractions
{

	/**
	 * The first suffix that matches wins. A new suffix that is itself the tail of one already
	 * listed must be tested before that one. Ids that match no suffix pass by returning true.
	 */
	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if (id.endsWith("activityAutonomous")) //$NON-NLS-1$
			return activityAutonomous(ctx, extractions);
		if (id.endsWith("edgeSourceTarget")) //$NON-NLS-1$
			return edgeSourceTarget(ctx, extractions);
		if (id.endsWith("edgeOwner")) //$NON-NLS-1$
			return edgeOwner(ctx, extractions);
		if (id.endsWith("nodeOwner")) //$NON-NLS-1$
			return nodeOwner(ctx, extractions);
		if (id.endsWith("controlFlow")) //$NON-NLS-1$
			return controlFlow(ctx, extractions);
		if (id.endsWith("inputPinEdges")) //$NON-NLS-1$
			return inputPinEdges(ctx, extractions);
		if (id.endsWith("outputPinEdges")) //$NON-NLS-1$
			return outputPinEdges(ctx, extractions);
		if (id.endsWith("objectNodeEdges")) //$NON-NLS-1$
			return objectNodeEdges(ctx, extractions);
		if (id.endsWith("objectNodeOrdering")) //$NON-NLS-1$
			return objectNodeOrdering(ctx, extractions);
		if (id.endsWith("objectNodeSelection1")) //$NON-NLS-1$
			return objectNodeSelection1(ctx, extractions);
		if (id.endsWith("objectNodeSelection2")) //$NON-NLS-1$
			return objectNodeSelection2(ctx, extractions);
		if (id.endsWith("objectNodeSelection3")) //$NON-NLS-1$
			return objectNodeSelection3(ctx, extractions);
		if (id.endsWith("valuePinEdges")) //$NON-NLS-1$
			return valuePinEdges(ctx, extractions);
		if (id.endsWith("valuePinType")) //$NON-NLS-1$
			return valuePinType(ctx, extractions);
		return true;
	}

	private static boolean activityAutonomous(IValidationContext ctx, Map extractions) {
		Activity target = (Activity) ctx.getTarget();
		// Passes to ConstraintHelper.implies two facts: whether the activity has no context, and
		// whether it has no specification.
		return ConstraintHelper.implies(target.getContext() == null, target.getSpecification() == null);
	}

	private static boolean edgeSourceTarget(IValidationContext ctx, Map extractions) {
		ActivityEdge edge = (ActivityEdge) ctx.getTarget();
		ActivityNode source = edge.getSource();
		ActivityNode target = edge.getTarget();
		// Fails when either end is null or belongs to a different activity than the edge. For
		// example, an edge whose target sits in another activity returns false.
		if (source != null && target != null && source.getActivity() == edge.getActivity()
				&& target.getActivity() == edge.getActivity()) {
			return true;
		}
		return false;
	}

	private static boolean edgeOwner(IValidationContext ctx, Map extractions) {
		ActivityEdge edge = (ActivityEdge) ctx.getTarget();
		Element owner = edge.getOwner();
		if (owner instanceof Activity || owner instanceof ActivityGroup)
			return true;
		return false;
	}

	private static boolean nodeOwner(IValidationContext ctx, Map extractions) {
		ActivityNode node = (ActivityNode) ctx.getTarget();
		// Pins skip the owner test and pass whatever their owner.
		if (node instanceof Pin)
			return true;
		Element owner = node.getOwner();
		if (owner instanceof Activity || owner instanceof ActivityGroup)
			return true;
		return false;
	}

	private static boolean controlFlow(IValidationContext ctx, Map extractions) {
		ControlFlow flow = (ControlFlow) ctx.getTarget();
		// A null end is not an ObjectNode, so a flow with a missing end passes this check.
		return !(flow.getSource() instanceof ObjectNode) && !(flow.getTarget() instanceof ObjectNode);
	}

	private static boolean inputPinEdges(IValidationContext ctx, Map extractions) {
		InputPin pin = (InputPin) ctx.getTarget();
		// An input pin must have no outgoing edges; on failure each outgoing edge is added as a
		// result.
		boolean result = pin.getOutgoings().isEmpty();
		if (!result) {
			ctx.addResults(pin.getOutgoings());
		}
		return result;
	}

	private static boolean outputPinEdges(IValidationContext ctx, Map extractions) {
		OutputPin pin = (OutputPin) ctx.getTarget();
		// An output pin must have no incoming edges; each one found is added as a result.
		boolean result = pin.getIncomings().isEmpty();
		if (!result) {
			ctx.addResults(pin.getIncomings());
		}
		return result;
	}

	private static boolean objectNodeEdges(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectNode node = (ObjectNode) ctx.getTarget();
		// Both loops run to the end, so every edge that is not an ObjectFlow is reported, incoming
		// or outgoing, not just the first.
		for (Iterator iter = node.getIncomings().iterator(); iter.hasNext();) {
			ActivityEdge next = (ActivityEdge) iter.next();
			if (!(next instanceof ObjectFlow)) {
				result = false;
				ctx.addResult(next);
			}
		}
		for (Iterator iter = node.getOutgoings().iterator(); iter.hasNext();) {
			ActivityEdge next = (ActivityEdge) iter.next();
			if (!(next instanceof ObjectFlow)) {
				result = false;
				ctx.addResult(next);
			}
		}
		return result;
	}

	private static boolean objectNodeOrdering(IValidationContext ctx, Map extractions) {
		ObjectNode node = (ObjectNode) ctx.getTarget();
		// Maps each condition to 0 or 1 and requires them equal. A selection with ORDERED ordering
		// gives 1 == 1 and passes. No selection with ORDERED gives 0 vs 1 and fails. No selection
		// with any other ordering gives 0 == 0 and passes.
		if ((node.getSelection() != null ? 1 : 0) == (node.getOrdering() == ObjectNodeOrderingKind.ORDERED_LITERAL ? 1
			: 0)) {
			return true;
		}
		return false;
	}

	private static boolean objectNodeSelection1(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectNode node = (ObjectNode) ctx.getTarget();
		Behavior selection = node.getSelection();
		if (selection != null) {
			// A selection behavior must have exactly one parameter in the IN_INOUT filter and
			// exactly one in the OUT_INOUT_RETURN filter. A node without a selection passes.
			result = ParameterDirectionFilter.IN_INOUT.filter(selection.getParameters()).size() == 1
				&& ParameterDirectionFilter.OUT_INOUT_RETURN.filter(selection.getParameters()).size() == 1;
		}
		return result;
	}

	private static boolean objectNodeSelection2(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectNode node = (ObjectNode) ctx.getTarget();
		Behavior selection = node.getSelection();
		if (selection != null) {
			// Takes one parameter from the IN_INOUT list. If there is none, or either type is
			// unset, the node passes. Otherwise the node type must conform to the input
			// parameter's type.
			Parameter input = (Parameter) ConstraintHelper.any(ParameterDirectionFilter.IN_INOUT
				.filter(selection.getParameters()));
			if (input != null) {
				result = node.getType() == null
					|| input.getType() == null
					|| ConstraintHelper.conformsTo(node.getType(), input.getType());
			}
		}
		return result;
	}

	private static boolean objectNodeSelection3(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ObjectNode node = (ObjectNode) ctx.getTarget();
		Behavior selection = node.getSelection();
		if (selection != null) {
			// Mirrors the input check in the opposite direction: the output parameter's type must
			// conform to the node type.
			Parameter output = (Parameter) ConstraintHelper.any(ParameterDirectionFilter.OUT_INOUT_RETURN
				.filter(selection.getParameters()));
			if (output != null) {
				result = output.getType() == null
					|| node.getType() == null
					|| ConstraintHelper.conformsTo(output.getType(), node.getType());
			}
		}
		return result;
	}

	private static boolean valuePinEdges(IValidationContext ctx, Map extractions) {
		ValuePin pin = (ValuePin) ctx.getTarget();
		// Unlike the other pin checks, no edges are added as results here.
		return pin.getIncomings().isEmpty();
	}

	private static boolean valuePinType(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ValuePin pin = (ValuePin) ctx.getTarget();
		ValueSpecification value = pin.getValue();
		Type type = pin.getType();
		// The check applies only when the value, the pin type and the value's type are all set;
		// otherwise the pin passes.
		if (value != null && type != null && value.getType() != null) {
			result = pin.getType() == null || ConstraintHelper.conformsTo(value.getType(), type);
			if (!result) {
				// On failure the pin type is stored under the key type so the caller can read it.
				extractions.put("type", type); //$NON-NLS-1$
			}
		}
		return result;
	}
}
