/*
 * Checks UML2 activity rules on exception handlers, interruptible regions and structured nodes.
 * validate uses the same suffix dispatch as Simple, with unknown ids passing. Failing checks add
 * the offending edges and nodes as results. The exception handler results check also stores both
 * handler nodes in the extractions map. getContainingActivity supplies the enclosing activity for
 * the region check.
 */
package com.ibm.xtools.uml2.validation.internal.activities;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.uml2.Action;
import org.eclipse.uml2.Activity;
import org.eclipse.uml2.ActivityEdge;
import org.eclipse.uml2.ActivityGroup;
import org.eclipse.uml2.ActivityNode;
import org.eclipse.uml2.ExceptionHandler;
import org.eclipse.uml2.ExecutableNode;
import org.eclipse.uml2.InterruptibleActivityRegion;
import org.eclipse.uml2.OutputPin;
import org.eclipse.uml2.StructuredActivityNode;
import org.eclipse.uml2.UML2Package;

public class Structured
	implements
		IConstraintWithExtractions
{

	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if (id.endsWith("exceptionHandlerBody")) //$NON-NLS-1$
			return exceptionHandlerBody(ctx, extractions);
		if (id.endsWith("exceptionHandlerResults")) //$NON-NLS-1$
			return exceptionHandlerResults(ctx, extractions);
		if (id.endsWith("interruptibleRegion")) //$NON-NLS-1$
			return interruptibleRegion(ctx, extractions);
		if (id.endsWith("structuredNode")) //$NON-NLS-1$
			return structuredNode(ctx, extractions);
		return true;
	}

	private static boolean exceptionHandlerBody(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ExceptionHandler handler = (ExceptionHandler) ctx.getTarget();
		if (handler.getHandlerBody() != null) {
			ExecutableNode body = handler.getHandlerBody();
			// The handler body must have no incoming and no outgoing edges. A handler with no body
			// passes.
			result = body.getIncomings().isEmpty() && body.getOutgoings().isEmpty();
		}
		return result;
	}

	private static boolean exceptionHandlerResults(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ExceptionHandler handler = (ExceptionHandler) ctx.getTarget();
		if (handler.getHandlerBody() != null && handler.getProtectedNode() != null) {
			ExecutableNode body = handler.getHandlerBody();
			ExecutableNode prot = handler.getProtectedNode();
			// Only pairs of Actions are compared; if either node is another kind of ExecutableNode
			// the result stays true.
			if (body instanceof Action && prot instanceof Action) {
				List bodyResults = ((Action) body).getOutputs();
				List protResults = ((Action) prot).getOutputs();
				if (bodyResults.size() == protResults.size()) {
					// Only bodyIter is tested because the sizes were already checked equal, so
					// protIter advances in step. Pins are paired by position: body outputs [A,B]
					// against protected [C,D] compares A with C and B with D. A pair where either
					// type is unset is skipped.
					for (Iterator bodyIter = bodyResults.iterator(), protIter = protResults.iterator(); bodyIter
						.hasNext();) {
						OutputPin bodyPin = (OutputPin) bodyIter.next();
						OutputPin protPin = (OutputPin) protIter.next();
						if (bodyPin.getType() != null && protPin.getType() != null
							&& !ConstraintHelper.conformsTo(bodyPin.getType(), protPin.getType())) {
							result = false;
							break;
						}
					}

				} else {
					result = false;
				}
			}
			// Runs for a size mismatch as well as a type mismatch. Both nodes are reported and
			// stored under the keys body and protected.
			if (!result) {
				ctx.addResult(body);
				ctx.addResult(prot);
				extractions.put("body", body); //$NON-NLS-1$
				extractions.put("protected", prot); //$NON-NLS-1$
			}
		}
		return result;
	}

	private static boolean interruptibleRegion(IValidationContext ctx, Map extractions) {
		boolean result = true;
		InterruptibleActivityRegion region = (InterruptibleActivityRegion) ctx.getTarget();
		List edges = region.getInterruptingEdges();
		Activity activity = getContainingActivity(region);
		for (Iterator iter = edges.iterator(); iter.hasNext();) {
			ActivityEdge next = (ActivityEdge) iter.next();
			ActivityNode source = next.getSource();
			ActivityNode target = next.getTarget();
			// Each interrupting edge must start inside the region and end outside it, within the
			// region's own activity. Because of the else-if, an edge with a bad source is reported
			// with its source only, even if its target is also wrong. A null end skips its test.
			if (source != null && !source.getInGroups().contains(region)) {
				result = false;
				ctx.addResult(next);
				ctx.addResult(source);
			} else if (target != null && (target.getInGroups().contains(region) || target.getActivity() != activity)) {
				result = false;
				ctx.addResult(next);
				ctx.addResult(target);
			}
		}
		return result;
	}

	private static Activity getContainingActivity(ActivityGroup group) {
		// Finds the group's containing Activity through EObjectUtil.getContainer, keyed by the
		// Activity metaclass.
		return (Activity) EObjectUtil.getContainer(group, UML2Package.eINSTANCE.getActivity());
	}

	private static boolean structuredNode(IValidationContext ctx, Map extractions) {
		boolean result = true;
		StructuredActivityNode node = (StructuredActivityNode) ctx.getTarget();
		List edges = node.getContainedEdges();
		for (Iterator iter = edges.iterator(); iter.hasNext();) {
			ActivityEdge next = (ActivityEdge) iter.next();
			ActivityNode source = next.getSource();
			ActivityNode target = next.getTarget();
			// Both ends of each contained edge must sit directly in this node. The two tests are
			// independent, so an edge with both ends outside is added twice, once with each end. A
			// null end skips its test.
			if (source != null && source.getInStructuredNode() != node) {
				result = false;
				ctx.addResult(next);
				ctx.addResult(source);
			}
			if (target != null && target.getInStructuredNode() != node) {
				result = false;
				ctx.addResult(next);
				ctx.addResult(target);
			}
		}
		return result;
	}
}
