/*
 * Checks interaction rules on UML models, covering lifelines, messages, execution occurrences and
 * stops. validate picks one check by the suffix of the constraint id, and an unmatched id passes.
 * lifelineCommon feeds three helpers in sequence: it collects interaction occurrences, then the
 * interactions containing them, then the occurrences inside each interaction. stopIsLast records
 * the stops it has handled in the set that ConstraintHelper.getSet returns for the context, so a
 * stop already in that set is not checked again.
 */
package com.ibm.xtools.uml2.validation.internal.interactions;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.l10n.ResourceManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.ExecutionOccurrence;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.MessageSort;
import org.eclipse.uml2.MultiplicityElement;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Operation;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.ParameterDirectionKind;
import org.eclipse.uml2.Signal;
import org.eclipse.uml2.Stop;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

public class Basic
		implements IConstraintWithExtractions{


	public boolean validate(IValidationContext ctx, Map extractions) {
		String id = ctx.getCurrentConstraintId();
		if(id.endsWith("execOccLifeline")) //$NON-NLS-1$
			return execOccLifeline(ctx, extractions);
		if(id.endsWith("lifelineCommon")) //$NON-NLS-1$
			return lifelineCommon(ctx, extractions);
		if(id.endsWith("lifelineSelector")) //$NON-NLS-1$
			return lifelineSelector(ctx, extractions);
		if(id.endsWith("lifelineConnectableClassifier")) //$NON-NLS-1$
			return lifelineConnectableClassifier(ctx, extractions);
		if(id.endsWith("msgSameLifeline")) //$NON-NLS-1$
			return msgSameLifeline(ctx, extractions);
		if(id.endsWith("msgSignature")) //$NON-NLS-1$
			return msgSignature(ctx, extractions);
		if(id.endsWith("msgOperation")) //$NON-NLS-1$
			return msgOperation(ctx, extractions);
		if(id.endsWith("msgSignal")) //$NON-NLS-1$
			return msgSignal(ctx, extractions);
		if(id.endsWith("msgSendReceive")) //$NON-NLS-1$
			return msgSendReceive(ctx, extractions);
		if(id.endsWith("msgArguments")) //$NON-NLS-1$
			return msgArguments(ctx, extractions);
		if(id.endsWith("msgBoundaries")) //$NON-NLS-1$
			return msgBoundaries(ctx, extractions);
		if(id.endsWith("msgConnector")) //$NON-NLS-1$
			return msgConnector(ctx, extractions);
		if(id.endsWith("stopIsLast")) //$NON-NLS-1$
			return stopIsLast(ctx, extractions);
		return true;
	}

	/**
	 * If either the start or the finish is missing, the check passes. Otherwise the result is
	 * whatever ConstraintHelper.intersect returns for the two lists of covered lifelines.
	 */
	private static boolean execOccLifeline(IValidationContext ctx, Map extractions) {
		boolean result = true;
		ExecutionOccurrence exec = (ExecutionOccurrence)ctx.getTarget();
		if (exec.getStart() != null && exec.getFinish() != null) {
			result = ConstraintHelper.intersect(exec.getStart().getCovereds(), exec.getFinish().getCovereds());
		}
		return result;
	}

	private static boolean lifelineCommon(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Lifeline lifeline = (Lifeline)ctx.getTarget();
		ConnectableElement represents = lifeline.getRepresents();
		
		// Find the interaction occurrences referring to interactions with lifelines on the same role/selector pair
		if (represents != null) {
			OpaqueExpression selector = lifeline.getSelector();
			// While gathering occurrences, each matching lifeline is marked skipped, so the
			// constraint is evaluated once per role and selector group.
			Collection occurrences = getOccurrencesHavingLifelinesFor(ctx, represents, selector);
			Collection interactions = getInteractionsOwning(occurrences);
			
			// Check that each interaction that has at least two such occurrences also has an explicit lifeline
			for (Iterator iter = interactions.iterator(); result && iter.hasNext();) {
				Interaction next = (Interaction)iter.next();
				Set containedIn = getOccurrencesIn(occurrences, next);
				// An interaction holding fewer than two matching occurrences is never required to
				// declare the lifeline.
				if (containedIn.size() >= 2) {
					result = InteractionsUtil.hasLifeline(next, represents, selector);
					if (!result) {
						extractions.put("expectedInteraction", next); //$NON-NLS-1$
						
						extractions.put("occurrences", containedIn); //$NON-NLS-1$
						
						ctx.addResult(next);
						ctx.addResults(containedIn);
					}
				}
			}
		}
		
		return result;
	}

	/**
	 * Gets all the {@link InteractionOccurrence}s that refer to {@link Interaction}s with
	 * {@link Lifeline}s that represent the role with the same selector.
	 * 
	 * @param ctx a validation context
	 */
	private static Collection getOccurrencesHavingLifelinesFor(IValidationContext ctx,
			ConnectableElement represents, OpaqueExpression selector) {
		
		// A set keeps each occurrence once even when several matching lifelines belong to the same
		// referenced interaction.
		Set result = new HashSet();
		
		Collection lifelines = EObjectUtil.getReferencers(represents, new EReference[] {
			UML2Package.eINSTANCE.getLifeline_Represents() });
		
		for (Iterator iter = lifelines.iterator(); iter.hasNext();) {
			Lifeline lifeline = (Lifeline)iter.next();
			
			if (InteractionsUtil.sameSelector(selector, lifeline.getSelector())) {
				// this lifeline is covered by the current check, so the
				//   current constraint is not run again for it
				ctx.skipCurrentConstraintFor(lifeline);
				
				// Found a lifeline, now add all interaction occurrences that refer to its interaction
				Collection occurrences = EObjectUtil.getReferencers(lifeline.getInteraction(),
					new EReference[] { UML2Package.eINSTANCE.getInteractionOccurrence_RefersTo() });
				
				result.addAll(occurrences);
			}
		}
		
		return result;
	}

	private static Set getInteractionsOwning(Collection occurrences) {
		Set result = new HashSet();
		
		for (Iterator iter = occurrences.iterator(); iter.hasNext();) {
			InteractionOccurrence next = (InteractionOccurrence)iter.next();
			
			// Occurrences with no containing interaction are dropped.
			Interaction interaction = InteractionsUtil.getContainingInteraction(next);
			if (interaction != null) {
				result.add(interaction);
			}
		}
		
		return result;
	}

	private static Set getOccurrencesIn(Collection occurrences, Interaction interaction) {
		Set result = new HashSet();
		
		for (Iterator iter = occurrences.iterator(); iter.hasNext();) {
			InteractionOccurrence next = (InteractionOccurrence)iter.next();
			
			if (EcoreUtil.isAncestor(interaction, next)) {
				result.add(next);
			}
		}
		
		return result;
	}

	private static boolean lifelineSelector(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Lifeline lifeline = (Lifeline)ctx.getTarget();
		ConnectableElement connectable = lifeline.getRepresents();
		// With a selector set, the represented element must be a multivalued MultiplicityElement.
		// A null represents also fails and is extracted as null.
		if (lifeline.getSelector() != null) {
			result = connectable instanceof MultiplicityElement && ((MultiplicityElement)connectable).isMultivalued();
			if (!result) {
				extractions.put("part", connectable); //$NON-NLS-1$
			}
		}
		return result;
	}

	private static boolean lifelineConnectableClassifier(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Lifeline lifeline = (Lifeline)ctx.getTarget();
		ConnectableElement connectable = lifeline.getRepresents();
		if (connectable != null) {
			Classifier expectedClassifier = InteractionsUtil.getContextClassifier(lifeline.getInteraction());
			if (expectedClassifier != null) {
				// The owner is the nearest containing Classifier of the represented element. The
				// check fails when there is none, or when the interaction's context classifier
				// does not conform to it. It passes when there is no represents or no context
				// classifier.
				Classifier owner = (Classifier)EObjectUtil.getContainer(connectable, UML2Package.eINSTANCE.getClassifier());
				if (owner == null || !expectedClassifier.conformsTo(owner)) {
					result = false;
					extractions.put("expectedClassifier", expectedClassifier); //$NON-NLS-1$
				}
			}
		}
		return result;
	}

	private static boolean msgSameLifeline(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Message msg = (Message)ctx.getTarget();
		MessageEnd send = msg.getSendEvent();
		MessageEnd recv = msg.getReceiveEvent();
		if (send instanceof EventOccurrence && recv instanceof EventOccurrence) {
			EventOccurrence sendOcc = (EventOccurrence)send;
			EventOccurrence recvOcc = (EventOccurrence)recv;
			// Ordering is enforced only when both ends are event occurrences covering a common
			// lifeline; all other messages pass.
			if (ConstraintHelper.intersect(sendOcc.getCovereds(), recvOcc.getCovereds())) {
				result = InteractionsUtil.precedes(sendOcc, recvOcc);
			}
		}
		return result;
	}

	private static boolean msgSignature(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Message msg = (Message)ctx.getTarget();
		NamedElement signature = msg.getSignature();
		if (signature != null) {
			String expectedSort = null;
			boolean sortOk = false;
			// Allowed sorts: an Operation allows an asynchronous call, a synchronous call or a
			// synchronous signal, and a Signal allows an asynchronous or synchronous signal. Any
			// other signature kind leaves sortOk false and always fails.
			if (signature instanceof Operation) {
				expectedSort = ResourceManager.getLocalizedString("interactions.call"); //$NON-NLS-1$
				if (msg.getMessageSort() == MessageSort.ASYNCH_CALL_LITERAL ||
					msg.getMessageSort() == MessageSort.SYNCH_CALL_LITERAL ||
					msg.getMessageSort() == MessageSort.SYNCH_SIGNAL_LITERAL) {
					sortOk = true;
				}
			} else if (signature instanceof Signal) {
				expectedSort = ResourceManager.getLocalizedString("interactions.signal"); //$NON-NLS-1$
				if (msg.getMessageSort() == MessageSort.ASYNCH_SIGNAL_LITERAL ||
					msg.getMessageSort() == MessageSort.SYNCH_SIGNAL_LITERAL) {
					sortOk = true;
				}
			} else {
				expectedSort = ResourceManager.getLocalizedString("interactions.signature"); //$NON-NLS-1$
			}
			
			String expectedName = null;
			boolean nameOk = true;
			expectedName = signature.getName();
			// The message name must equal the signature's name exactly, and a null message name
			// fails even when the signature name is null as well.
			nameOk = msg.getName() != null && msg.getName().equals(expectedName);
			
			// Both expected values are extracted together whenever either part fails; expectedSort
			// is a localized label rather than a MessageSort.
			if (!sortOk || !nameOk) {
				result = false;
				extractions.put("expectedSort", expectedSort); //$NON-NLS-1$
				extractions.put("expectedName", expectedName); //$NON-NLS-1$
			}
		}
		return result;
	}

	private static boolean msgOperation(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Message msg = (Message)ctx.getTarget();
		NamedElement signature = msg.getSignature();
		// A message with no arguments passes, because there is nothing to match.
		if (signature instanceof Operation && !msg.getArguments().isEmpty()) {
			List args = msg.getArguments();
			List params = Collections.EMPTY_LIST;
			if (InteractionsUtil.isReturnMessage(msg)) {
				// The parameter list is copied so the removals below do not touch the operation's
				// own list. For example, parameters (in a, out b) leave [b] to match a return
				// message.
				params = new ArrayList(((Operation)signature).getParameters());
				
				// Return messages are matched against all but the input parameters
				for (ListIterator it = params.listIterator(); it.hasNext();) {
					Parameter param = (Parameter)it.next();
					
					if (param.getDirection() == ParameterDirectionKind.IN_LITERAL) {
						it.remove();
					}
				}
			} else {
				params = ((Operation)signature).getFormalParameters();
			}
			
			result = InteractionsUtil.argumentsMatchTypedElements(args, params);
		}
		return result;
	}

	private static boolean msgSignal(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Message msg = (Message)ctx.getTarget();
		NamedElement signature = msg.getSignature();
		// Signal arguments are matched against the signal's attributes, and a message with no
		// arguments passes.
		if (signature instanceof Signal && !msg.getArguments().isEmpty()) {
			result = InteractionsUtil.argumentsMatchTypedElements(msg.getArguments(), ((Signal)signature).getAttributes());
		}
		return result;
	}

	private static boolean msgSendReceive(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Message msg = (Message)ctx.getTarget();
		MessageEnd send = msg.getSendEvent();
		MessageEnd receive = msg.getReceiveEvent();
		if (send != null && receive != null) {
			// The check fails only when both ends are set and are the same object.
			result = (send != receive);
		}
		return result;
	}

	private static boolean msgArguments(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Message msg = (Message)ctx.getTarget();
		Lifeline lifeline = null;
		if (msg.getSendEvent() instanceof EventOccurrence) {
			// Only a send event that is an EventOccurrence is used. Any covered lifeline is
			// used as the sender.
			lifeline = (Lifeline)ConstraintHelper.any(((EventOccurrence)msg.getSendEvent()).getCovereds());
		}
		// The check passes when the send event is not an event occurrence or covers no lifeline.
		if (lifeline != null) {
			Set badArgs = new HashSet();
			// Every argument is checked, and each invalid one is gathered into badArgs for the
			// message.
			for (Iterator iter = msg.getArguments().iterator(); iter.hasNext();) {
				ValueSpecification next = (ValueSpecification)iter.next();
				if (!isValidMessageArgument(next, lifeline)) {
					result = false;
					badArgs.add(next);
				}
			}
			if (!result) {
				extractions.put("badArgs", badArgs); //$NON-NLS-1$
			}
		}
		return result;
	}

	private static boolean isValidMessageArgument(ValueSpecification value,
			Lifeline sendingLifeline) {
		
		// Constant or symbolic values are accepted before any instance lookup.
		if (InteractionsUtil.isConstant(value)
				|| InteractionsUtil.isSymbolic(value)) {
			return true;
		}
		
		if (value instanceof InstanceValue) {
			// the instance must be an attribute of the lifeline, a parameter of
			//    its interaction or an attribute of the interaction's context
			InstanceSpecification instance = ((InstanceValue)value).getInstance();
			
			// The instance is accepted if it is an attribute of the lifeline, then a parameter of
			// its interaction, then an attribute of the interaction's context. These are tried in
			// that order.
			if (InteractionsUtil.isAttributeOfLifeline(instance, sendingLifeline)) {
				return true;
			}
			
			Interaction interaction = sendingLifeline.getInteraction();
			if (InteractionsUtil.isParameterOf(instance, interaction)) {
				return true;
			}
			
			if (interaction.getContext() != null) {
				return InteractionsUtil.isAttributeOf(instance, interaction.getContext());
			}
		}
		
		// Reached by non-InstanceValue arguments, and by instance values whose interaction has no
		// context.
		return false;
	}

	private static boolean msgBoundaries(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Message msg = (Message)ctx.getTarget();
		MessageEnd send = msg.getSendEvent();
		MessageEnd recv = msg.getReceiveEvent();
		if (send instanceof EventOccurrence && recv instanceof EventOccurrence) {
			EventOccurrence sendOcc = (EventOccurrence)send;
			EventOccurrence recvOcc = (EventOccurrence)recv;
			InteractionFragment sendContainer = InteractionsUtil.getEnclosingInteractionOrOperand(sendOcc);
			InteractionFragment recvContainer = InteractionsUtil.getEnclosingInteractionOrOperand(recvOcc);
			// Both ends must sit directly in the same interaction or operand; the containers are
			// compared by identity.
			result = sendContainer == recvContainer;
		}
		return result;
	}

	private static boolean msgConnector(IValidationContext ctx, Map extractions) {
		boolean result = true;
		Message msg = (Message)ctx.getTarget();
		Connector connector = msg.getConnector();
		MessageEnd send = msg.getSendEvent();
		MessageEnd recv = msg.getReceiveEvent();
		if (connector != null && send instanceof EventOccurrence && recv instanceof EventOccurrence) {
			EventOccurrence sendOcc = (EventOccurrence)send;
			EventOccurrence recvOcc = (EventOccurrence)recv;
			Lifeline sendLine = (Lifeline)ConstraintHelper.any(sendOcc.getCovereds());
			Lifeline recvLine = (Lifeline)ConstraintHelper.any(recvOcc.getCovereds());
			if (sendLine != null && recvLine != null) {
				ConnectableElement sendRole = sendLine.getRepresents();
				ConnectableElement recvRole = recvLine.getRepresents();
				if (sendRole != null && recvRole != null) {
					List sendLineEnds = sendRole.getEnds();
					List recvLineEnds = recvRole.getEnds();
					// The connector must have ends that correspond
					// to ends of the two roles covered by the
					// send/receive occurrences
					boolean foundSendEnd = false;
					boolean foundRecvEnd = false;
					for (Iterator iter = connector.getEnds().iterator(); iter.hasNext();) {
						ConnectorEnd next = (ConnectorEnd)iter.next();
						// Because of the else-if, an end found in both roles' end lists counts
						// only toward the send side.
						if (sendLineEnds.contains(next)) {
							foundSendEnd = true;
						} else if (recvLineEnds.contains(next)) {
							foundRecvEnd = true;
						}
					}
					// The connector must contribute at least one end of the sending role and one
					// end of the receiving role.
					result = foundSendEnd && foundRecvEnd;
				}
			}
		}
		return result;
	}

	private static boolean stopIsLast(IValidationContext ctx, Map extractions) {
		boolean result = true;
		
		Stop stop = null;
		// In batch mode (no event type) the target itself is the Stop. In live mode, the first
		// unhandled Stop among the feature's new value or values is taken.
		if (ctx.getEventType().isNull() && ctx.getTarget() instanceof Stop && !ConstraintHelper.getSet(ctx).contains(ctx.getTarget())) {
			stop = (Stop)ctx.getTarget();
		} else if (!ctx.getEventType().isNull()) {
			Object fragments = ctx.getFeatureNewValue();
			if (fragments instanceof Stop && !ConstraintHelper.getSet(ctx).contains(fragments)) {
				stop = (Stop)fragments;
			} else if (fragments instanceof Collection) {
				for (Iterator iter = ((Collection)fragments).iterator(); stop == null && iter.hasNext();) {
					Object next = iter.next();
					if (next instanceof Stop && !ConstraintHelper.getSet(ctx).contains(next)) {
						stop = (Stop)next;
					}
				}
			}
		}
		
		if (stop != null) {
			// The stop is recorded before it is checked, so later evaluations against the same set
			// skip it.
			ConstraintHelper.getSet(ctx).add(stop);
			Lifeline lifeline = (Lifeline)ConstraintHelper.any(stop.getCovereds());
			if (lifeline != null) {
				List coverages = lifeline.getCoveredBys();
				List fragments = InteractionsUtil.getContainedFragments(InteractionsUtil
					.getEnclosingInteractionOrOperand(stop));
				// The check fails when another fragment covering the stop's lifeline comes later
				// in the enclosing container's fragment list. With fragments [A, stop, B] and B on
				// the lifeline, B's index 2 is greater than 1, so the check fails. Fragments not
				// in the list have index -1 and never fail.
				int stopPos = fragments.indexOf(stop);
				for (Iterator iter = coverages.iterator(); result && iter.hasNext();) {
					InteractionFragment next = (InteractionFragment)iter.next();
					if (next != stop && fragments.indexOf(next) > stopPos) {
						result = false;
						extractions.put("stop", stop); //$NON-NLS-1$
						extractions.put("lifeline", lifeline); //$NON-NLS-1$
						extractions.put("interaction", lifeline.getInteraction()); //$NON-NLS-1$
					}
				}
			}
		}
		
		return result;
	}
}
