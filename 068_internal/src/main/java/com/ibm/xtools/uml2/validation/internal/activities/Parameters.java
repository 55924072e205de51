package com.ibm.xtools.uml2.validation.internal.activities;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.ParameterDirectionFilter;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ActivityParameterNode;
import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterEffectKind;
import org.eclipse.uml2.ParameterSet;

public class Parameters implements IConstraintWithExtractions {
	/**
	 * Standard constructor.
	 */
	public Parameters() {
		super();
	}

	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if (id.endsWith("activityParmNodes")) { //$NON-NLS-1$
			return activityParmNodes(ctx, extractions);
		}
		if (id.endsWith("parmNodeParameter")) { //$NON-NLS-1$
			return parmNodeParameter(ctx, extractions);
		}
		if (id.endsWith("parmNodeType")) { //$NON-NLS-1$
			return parmNodeType(ctx, extractions);
		}
		if (id.endsWith("parmUnidirection")) { //$NON-NLS-1$
			return parmUnidirection(ctx, extractions);
		}
		if (id.endsWith("parmInput")) { //$NON-NLS-1$
			return parmInput(ctx, extractions);
		}
		if (id.endsWith("parmOutput")) { //$NON-NLS-1$
			return parmOutput(ctx, extractions);
		}
		if (id.endsWith("parameterStreamExcept")) { //$NON-NLS-1$
			return parameterStreamExcept(ctx, extractions);
		}
		if (id.endsWith("parameterInputExcept")) { //$NON-NLS-1$
			return parameterInputExcept(ctx, extractions);
		}
		if (id.endsWith("parameterReentrantBehavior")) { //$NON-NLS-1$
			return parameterReentrantBehavior(ctx, extractions);
		}
		if (id.endsWith("parameterDeleteEffect")) { //$NON-NLS-1$
			return parameterDeleteEffect(ctx, extractions);
		}
		if (id.endsWith("parameterCreateEffect")) { //$NON-NLS-1$
			return parameterCreateEffect(ctx, extractions);
		}
		if (id.endsWith("parameterSetContents")) { //$NON-NLS-1$
			return parameterSetContents(ctx, extractions);
		}
		if (id.endsWith("parameterSetStreamingInputs")) { //$NON-NLS-1$
			return parameterSetStreamingInputs(ctx, extractions);
		}
		if (id.endsWith("parameterSetStreamingOutputs")) { //$NON-NLS-1$
			return parameterSetStreamingOutputs(ctx, extractions);
		}
		return true;
	}

	/**
	 * It is required that activities have a special kind of node (an activity parameter node) for
	 * every parameter of the associated activity.
	 */
	private static boolean activityParmNodes(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Activity activity = (Activity) ctx.getTarget();
		List nodes = activity.getNodes();
		// The parameters are copied into a set so removal does not alter the activity. Duplicate
		// nodes for one parameter are harmless, and a node with a null parameter removes nothing.
		Set parms = new HashSet(activity.getParameters());
		for (Iterator iter = nodes.iterator(); iter.hasNext();) {
			ActivityNode next = (ActivityNode) iter.next();
			if (next instanceof ActivityParameterNode) {
				parms.remove(((ActivityParameterNode) next).getParameter());
			}
		}

		// Every leftover parameter has no node. All of them are reported at once, unlike the
		// object flow checks that stop at the first failure.
		result = parms.isEmpty();
		if (!result) {
			ctx.addResults(parms);
			extractions.put("parms", parms); //$NON-NLS-1$
		}
		return result;
	}

	/**
	 * The activity parameter node must match some parameter of the associated activity in order to
	 * handle input and output of data for the activity.
	 */
	private static boolean parmNodeParameter(IValidationContext ctx, Map extractions) {
		ActivityParameterNode node = (ActivityParameterNode) ctx.getTarget();
		// A null parameter fails here. The other parameter-node checks skip a null parameter and
		// leave it to this constraint.
		if (node.getParameter() == null
				|| !node.getActivity().getParameters().contains(node.getParameter())) {
			return false;
		}
		return true;
	}

	/**
	 * The activity parameter node must have the same type as the associated parameter.
	 */
	private static boolean parmNodeType(IValidationContext ctx, Map extractions) {
		ActivityParameterNode node = (ActivityParameterNode) ctx.getTarget();
		// Types are compared by identity, not conformance. A node and parameter that are both
		// untyped pass, while a subtype fails.
		if (node.getParameter() != null && node.getType() != node.getParameter().getType()) {
			return false;
		}
		return true;
	}

	/**
	 * Input activity parameter nodes do not have any incoming edges and only outgoing edges, and
	 * finish activity parameter nodes do not have any outgoing edges and only incoming edges.
	 */
	private static boolean parmUnidirection(IValidationContext ctx, Map extractions) {
		ActivityParameterNode node = (ActivityParameterNode) ctx.getTarget();
		// A node with no edges at all, or with edges on one side only, passes. Only edges in both
		// directions fail.
		if (!node.getIncomings().isEmpty() && !node.getOutgoings().isEmpty()) {
			return false;
		}
		return true;
	}

	/**
	 * An activity parameter node with only outgoing edges must be associated with an input
	 * parameter.
	 */
	private static boolean parmInput(IValidationContext ctx, Map extractions) {
		ActivityParameterNode node = (ActivityParameterNode) ctx.getTarget();
		boolean result = true;
		// This applies only to a node with outgoing and no incoming edges. A node with no edges is
		// not checked for direction.
		if (node.getParameter() != null && node.getIncomings().isEmpty()
				&& !node.getOutgoings().isEmpty()) {
			result = ParameterDirectionFilter.IN_INOUT.accept(node.getParameter());
		}
		return result;
	}

	/**
	 * An activity parameter node with only incoming edges must be associated with an output
	 * parameter.
	 */
	private static boolean parmOutput(IValidationContext ctx, Map extractions) {
		ActivityParameterNode node = (ActivityParameterNode) ctx.getTarget();
		boolean result = true;
		if (node.getParameter() != null && node.getOutgoings().isEmpty()
				&& !node.getIncomings().isEmpty()) {
			result = ParameterDirectionFilter.OUT_INOUT_RETURN.accept(node.getParameter());
		}
		return result;
	}

	/**
	 * If a parameter is an exception parameter for a behavior, then it must not be a stream
	 * parameter.
	 */
	private static boolean parameterStreamExcept(IValidationContext ctx, Map extractions) {
		Parameter parm = (Parameter) ctx.getTarget();
		return !parm.isStream() || !parm.isException();
	}

	/**
	 * If a parameter is an exception parameter for a behavior, then it must not be an input
	 * parameter.
	 */
	private static boolean parameterInputExcept(IValidationContext ctx, Map extractions) {
		Parameter parm = (Parameter) ctx.getTarget();
		// Inout parameters count as inputs here, so an inout exception parameter fails.
		return !parm.isException() || !ParameterDirectionFilter.IN_INOUT.accept(parm);
	}

	/**
	 * A parameter of a re-entrant behavior must not be a stream.
	 */
	private static boolean parameterReentrantBehavior(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Parameter parm = (Parameter) ctx.getTarget();
		Element owner = parm.getOwner();
		// Only parameters owned directly by a behavior are checked. Parameters of other owners
		// pass.
		if (owner instanceof Behavior) {
			if (((Behavior) owner).isReentrant()) {
				result = !parm.isStream();
				if (!result) {
					extractions.put("behavior", owner); //$NON-NLS-1$
				}
			}
		}
		return result;
	}

	/**
	 * A parameter may only have its effect value be delete, if it is an input parameter.
	 */
	private static boolean parameterDeleteEffect(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Parameter parm = (Parameter) ctx.getTarget();
		if (parm.getEffect() == ParameterEffectKind.DELETE_LITERAL) {
			// Inout satisfies this. The direction is extracted only on failure, for the message.
			result = ParameterDirectionFilter.IN_INOUT.accept(parm);
			if (!result) {
				extractions.put("direction", parm.getDirection()); //$NON-NLS-1$
			}
		}
		return result;
	}

	/**
	 * A parameter may only have its effect value be create, if it is an output parameter.
	 */
	private static boolean parameterCreateEffect(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Parameter parm = (Parameter) ctx.getTarget();
		if (parm.getEffect() == ParameterEffectKind.CREATE_LITERAL) {
			// Both inout and return satisfy the output requirement.
			result = ParameterDirectionFilter.OUT_INOUT_RETURN.accept(parm);
			if (!result) {
				extractions.put("direction", parm.getDirection()); //$NON-NLS-1$
			}
		}
		return result;
	}

	/**
	 * All the parameters in a parameter set must be inputs to a behavior or all outputs of a
	 * behavior.
	 */
	private static boolean parameterSetContents(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ParameterSet parmSet = (ParameterSet) ctx.getTarget();
		Element owner = parmSet.getOwner();
		if (owner instanceof Behavior) {
			Behavior behavior = (Behavior) owner;
			// Each side is tested with containsAll. An empty parameter set passes, and a set made
			// only of inout parameters satisfies both sides.
			result = ParameterDirectionFilter.IN_INOUT.filter(behavior.getParameters()).containsAll(
					parmSet.getParameters())
					|| ParameterDirectionFilter.OUT_INOUT_RETURN.filter(behavior.getParameters())
							.containsAll(parmSet.getParameters());
			if (!result) {
				extractions.put("behavior", behavior); //$NON-NLS-1$
			}
		}
		return result;
	}

	/**
	 * If a parameter set contains inputs of a behavior, then all inputs of that behavior that are
	 * not in any parameter set must be streams. Each behavior is checked only once.
	 */
	private static boolean parameterSetStreamingInputs(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ParameterSet parmSet = (ParameterSet) ctx.getTarget();
		Element owner = parmSet.getOwner();
		Set behaviorsAlreadyProcessed = ConstraintHelper.getSet(ctx);
		// The behavior is marked as processed once a set sharing its inputs has been examined.
		// Later parameter sets of the same behavior in this context are then skipped and pass.
		if (owner instanceof Behavior && !behaviorsAlreadyProcessed.contains(owner)) {
			Behavior behavior = (Behavior) owner;
			Collection inputs = ParameterDirectionFilter.IN_INOUT.filter(behavior.getParameters());
			Collection parmsInSet = parmSet.getParameters();
			// The streaming rule applies only when this set shares at least one input with the
			// behavior.
			if (ConstraintHelper.intersect(inputs, parmsInSet)) {
				behaviorsAlreadyProcessed.add(owner);
				for (Iterator iter = inputs.iterator(); iter.hasNext();) {
					Parameter next = (Parameter) iter.next();
					// An input in any parameter set is exempt, not only one in this set. Every
					// offending input is reported, not just the first.
					if (!isInParameterSet(next) && !next.isStream()) {
						result = false;
						ctx.addResult(next);
					}
				}
				if (!result) {
					extractions.put("behavior", behavior); //$NON-NLS-1$
				}
			}
		}
		return result;
	}

	/**
	 * The parameter counts as in a set if it belongs to any set at all, whichever behavior owns
	 * that set.
	 */
	private static boolean isInParameterSet(Parameter parameter) {
		return !parameter.getParameterSets().isEmpty();
	}

	/**
	 * If a parameter set contains outputs of a behavior, then all outputs of that behavior that
	 * are not in any parameter set must be streams. Each behavior is checked only once.
	 */
	private static boolean parameterSetStreamingOutputs(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ParameterSet parmSet = (ParameterSet) ctx.getTarget();
		Element owner = parmSet.getOwner();
		Set behaviorsAlreadyProcessed = ConstraintHelper.getSet(ctx);
		if (owner instanceof Behavior && !behaviorsAlreadyProcessed.contains(owner)) {
			Behavior behavior = (Behavior) owner;
			Collection outputs = ParameterDirectionFilter.OUT_INOUT_RETURN.filter(behavior
					.getParameters());
			Collection parmsInSet = parmSet.getParameters();
			// This mirrors the input case, using inout, out and return parameters.
			if (ConstraintHelper.intersect(outputs, parmsInSet)) {
				behaviorsAlreadyProcessed.add(owner);
				for (Iterator iter = outputs.iterator(); iter.hasNext();) {
					Parameter next = (Parameter) iter.next();
					if (!isInParameterSet(next) && !next.isStream()) {
						result = false;
						ctx.addResult(next);
					}
				}
				if (!result) {
					extractions.put("behavior", behavior); //$NON-NLS-1$
				}
			}
		}
		return result;
	}
}
