package com.ibm.xtools.uml2.validation.internal.interactions;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.Behavior;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.CombinedFragment;
import org.eclipse.uml2.Continuation;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionConstraint;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOccurrence;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.InteractionOperator;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.ValuePin;
import org.eclipse.uml2.ValueSpecification;

/**
 * Validates constraints on UML Interaction and its various fragments.
 */
public class Fragments implements IConstraintWithExtractions {
    /** Constructor. */
    public Fragments() {
    }

    /* (non-Javadoc)
     * @see com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions#validate(
     *      com.ibm.xtools.emf.validation.IValidationContext, java.util.Map)
     */
    public boolean validate(IValidationContext ctx, Map extractions) {

        // Dispatch matches on the suffix of the constraint id, so any id ending in one of these
        // names is routed here whatever its prefix. The tests run in order and the first match
        // wins.
        String id = ctx.getCurrentConstraintId();
        if (id.endsWith("optLoopNegOperands")) { //$NON-NLS-1$
            return optLoopNegOperands(ctx, extractions);
        }
        if (id.endsWith("loopGuards")) { //$NON-NLS-1$
            return loopGuards(ctx, extractions);
        }
        if (id.endsWith("continuationName")) { //$NON-NLS-1$
            return continuationName(ctx, extractions);
        }
        if (id.endsWith("continuationGlobal")) { //$NON-NLS-1$
            return continuationGlobal(ctx, extractions);
        }
        if (id.endsWith("continuationPosition")) { //$NON-NLS-1$
            return continuationPosition(ctx, extractions);
        }
        if (id.endsWith("occurrenceLifelines")) { //$NON-NLS-1$
            return occurrenceLifelines(ctx, extractions);
        }
        if (id.endsWith("occurrenceArgsRef")) { //$NON-NLS-1$
            return occurrenceArgsRef(ctx, extractions);
        }
        if (id.endsWith("occurrenceArgsEncl")) { //$NON-NLS-1$
            return occurrenceArgsEncl(ctx, extractions);
        }

        // An id that matches no known suffix is reported as satisfied, not as a failure.
        return true;
    }

    /**
     * optLoopNegOperands constraint on CombinedFragment: "An opt, loop, or
     * negative operator must have exactly one operand"
     */
    private static boolean optLoopNegOperands(IValidationContext ctx,
            Map /* <String, Object> */extractions) {
        CombinedFragment fragment = (CombinedFragment) ctx.getTarget();
        InteractionOperator op = fragment.getInteractionOperator();
        boolean/* @non-localizable */result = false;

        // Only NEG, OPT and LOOP are restricted. For any other operator, such as alt or par, the
        // fragment passes whatever its operand count.
        switch (op.getValue()) {
            case InteractionOperator.NEG:
            case InteractionOperator.OPT:
            case InteractionOperator.LOOP: {
                // "Opt", "Loop", or "Neg" operators allow only one operand
                int operandCount = fragment.getOperands().size();

                // Zero operands fails just as two or more does. With 0 operands, operandCount is 0
                // and that value is put into the extractions.
                result = (operandCount == 1);

                if(result == false) {
                    // The count is recorded only on failure, so the message can report the actual
                    // number, for example "3".
                    extractions.put("operandCount", new Integer(operandCount)); //$NON-NLS-1$
                }

                break;
            }
            default: {
                // The constraint doesn't apply, so the context is valid
                result = true;
                break;
            }
        }

        return result;
    }

    /**
     * loopGuards constraint on CombinedFragment: for any operator other than
     * "loop", the operands' guards must not have a min or max integer specified.
     */
    private static boolean loopGuards(IValidationContext ctx, Map /* <String, Object> */extractions) {
        CombinedFragment fragment = (CombinedFragment) ctx.getTarget();
        boolean/* @non-localizable */result = true;

        InteractionOperator op = fragment.getInteractionOperator();

        // This compares the enum literal by identity, which holds because InteractionOperator
        // literals are singletons. A loop fragment is skipped entirely.
        if(op != InteractionOperator.LOOP_LITERAL) {
            // Only a "loop" operator may specify threshold integers in the
            // InteractionConstraint's MinInt / MaxInt
            Iterator iter = fragment.getOperands().iterator();

            while(iter.hasNext()) {
                InteractionOperand next = (InteractionOperand) iter.next();
                InteractionConstraint guard = next.getGuard();

                // An operand with no guard, or with a guard that has neither minint nor maxint,
                // passes.
                if(guard != null) {
                    if(guard.getMinint() != null || guard.getMaxint() != null) {
                        // Every offending operand is added as a result, so more than one may be
                        // reported for a single fragment.
                        ctx.addResult(next);
                        result = false;
                    }
                }
            }
        }

        return result;
    }

    /**
     * continuationName constraint on Continuation: the continuations that
     * have the same name cover the same set of lifelines.
     */
    private static boolean continuationName(IValidationContext ctx,
            Map /* <String, Object> */extractions) {
        boolean/* @non-localizable */result = true;

        Continuation continuation = (Continuation) ctx.getTarget();
        String name = continuation.getName();

        // An unnamed continuation is always valid under this constraint.
        if(name != null) {
            // The constraint only applies to named Continuations
            // find the containing interaction
            Interaction interaction = InteractionsUtil.getContainingInteraction(continuation);

            if(interaction != null) {
                // it will always be a BehavioredClassifier
                BehavioredClassifier context = (BehavioredClassifier) InteractionsUtil
                    .getContextClassifier(interaction);

                // The context classifier may be absent, for example for an interaction with no
                // classifier ancestor. In that case the check is skipped and the result is true.
                if(context != null) {
                    // what other Continuations of the same name are
                    // in the context?
                    Set continuations = getContinuationsByName(context, name);

                    // skip the rest, if we're not the last of the set
                    ctx.skipCurrentConstraintForAll(continuations);

                    // each matching-named continuation must cover the same
                    // lifelines as this continuation
                    for(Iterator iter = continuations.iterator(); result && iter.hasNext();) {
                        Continuation next = (Continuation) iter.next();

                        // Coverage is compared both ways and by equivalence, not by identity.
                        // Continuations in different interactions have their own Lifeline
                        // instances, so identity would never match across interactions.
                        if(coversAllLifelinesCoveredBy(next, continuation, false)
                                && coversAllLifelinesCoveredBy(continuation, next, false)) {
                            continue;
                        }

                        // The loop stops at the first mismatch because its condition tests result.
                        // The whole same-named set is reported, not just the pair that failed.
                        result = false;
                        extractions.put("name", name); //$NON-NLS-1$

                        ctx.addResults(continuations);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Retrieves the set of Continuations in the specified <code>context</code>
     * having the given <code>name</code>.
     * 
     * @param context
     *            a classifier in context, having interactions
     * @param name
     *            a continuation name
     * 
     * @return the set of matching continuations
     */
    private static Set getContinuationsByName(BehavioredClassifier context, String name) {
    	Set result = new HashSet();
    	
    	// Only owned behaviors that are Interactions are searched. The set always includes the
    	// target continuation itself, since it lives in one of these interactions.
    	for (Iterator iter = context.getOwnedBehaviors().iterator(); iter.hasNext();) {
			Behavior next = (Behavior) iter.next();
			
			if (next instanceof Interaction) {
				getContinuationsByName((Interaction)next, name, result);
			}
		}
    	
    	return result;
    }
    
    /**
     * Collects the Continuations in the specified <code>interactionFragment</code>
     * and any nested fragments (including nested interaction operands) that
     * have the given name.
     * 
     * @param interactionFragment an interaction fragment or an operand
     * @param name the desired continuation name
     * @param continuations a set in which to collect results
     */
    private static void getContinuationsByName(InteractionFragment interactionFragment, String name, Set continuations) {
    	List fragments = InteractionsUtil.getContainedFragments(interactionFragment);
    	
    	for (Iterator iter = fragments.iterator(); iter.hasNext();) {
    		InteractionFragment next = (InteractionFragment) iter.next();
    		
    		// Name matching is exact and case-sensitive. A continuation with a null name never
    		// matches because name.equals(null) is false.
    		if (next instanceof Continuation) {
    			if (name.equals(next.getName())) {
    				continuations.add(next);
    			}
    		} else if (next instanceof Interaction) {
    			getContinuationsByName(next, name, continuations);
    		} else if (next instanceof InteractionOperand) {
    			getContinuationsByName(next, name, continuations);
    		} else if (next instanceof CombinedFragment) {
    			for (Iterator ops = ((CombinedFragment) next).getOperands().iterator(); ops.hasNext();) {
    				getContinuationsByName((InteractionFragment) ops.next(), name, continuations);
    			}
    		}
		}
    }
    
    /**
     * Queries whether an <code>interactionFragment</code> covers all of the
     * lifelines that another <code>interactionFragment</code> covers or, in
     * the case of an interaction, includes.
     * 
     * @param a an interaction fragment
     * @param b another interaction coverer
     * @param strict whether the lifelines covered or included by <code>b</code>
     *     must be the very same lifeline instances in <code>a</code>
     * @return <code>true</code> if the <code>a</code> lifelines coverage condition
     *     is satisfied. <code>false</code> otherwise.
     */
    private static boolean coversAllLifelinesCoveredBy(InteractionFragment a,
    		InteractionFragment b, boolean strict) {
    	
    	List bLifelines;
    	
    	// An Interaction contributes the lifelines it owns; any other fragment contributes the
    	// lifelines it covers.
    	if (b instanceof Interaction) {
    		bLifelines = ((Interaction)b).getLifelines();
    	} else {
    		bLifelines = b.getCovereds();
    	}
    	
    	return coversAll(a, bLifelines, strict);
    }
    
    /**
     * Queries whether an interaction <code>fragment</code> covers all of the
     * lifelines in a given <code>list</code>.
     * 
     * @param fragment an interaction fragment, or an operand (if
     *     one of its enclosing fragments is an interaction)
     * @param lifelines a list of lifelines that are required by a condition
     * @param strict whether the <code>fragment</code> must cover the very
     *     same lifeline instances, rather than equivalent lifelines
     * @return <code>true</code> if the <code>fragment</code> covers all
     *     the lifelines in the <code>list</code> (by identity when
     *     <code>strict</code>, otherwise by equivalence); otherwise
     *     <code>false</code>
     */
    private static boolean coversAll(InteractionFragment fragment, List lifelines, boolean strict) {
    	List/*<Lifeline>*/ fragmentLifelines;
    	
    	if (fragment instanceof Interaction) {
    		fragmentLifelines = ((Interaction)fragment).getLifelines();
    	} else {
    		fragmentLifelines = fragment.getCovereds();
    	}
    	
    	// Strict mode uses containsAll, which relies on the list's contains. That compares with
    	// equals, which for EMF objects is identity.
    	if (strict) {
    		return fragmentLifelines.containsAll(lifelines);
    	}
    	
    	// not strict: check whether the fragment covers all the listed lifelines
    	// we can't simply use the containsAll method, because the same lifeline
    	// may be represented by different instances (depending on which interaction
    	// the fragments or lifelines belong to)
    	for (Iterator iter = lifelines.iterator(); iter.hasNext();) {
    		Lifeline next = (Lifeline) iter.next();
    		boolean found = false;
    		
    		for (Iterator inner = fragmentLifelines.iterator(); !found && inner.hasNext();) {
    			Lifeline innerNext = (Lifeline) inner.next();
    			
    			found = InteractionsUtil.sameLifeline(next, innerNext);
    		}
			
			if (!found) {
    			// one of the required lifelines was not found
    			return false;
    		}
    	}
    	
    	return true;
    }
    
    /**
     * continuationGlobal constraint on Continuation: "A global
     * InteractionFragment covers all participating Lifelines"
     */
    private static boolean continuationGlobal(IValidationContext ctx,
            Map /* <String, Object> */extractions) {
        Continuation continuation = (Continuation) ctx.getTarget();
        
        InteractionFragment enclosing = 
        	InteractionsUtil.getEnclosingInteractionOrOperand(continuation);
        
        // A continuation with neither an enclosing interaction nor an enclosing operand passes.
        // Otherwise it must cover every lifeline of its immediate enclosing interaction or
        // operand, by identity, since those lifelines belong to the same interaction.
        boolean result = enclosing == null
        	|| coversAllLifelinesCoveredBy(continuation, enclosing, true);
        
        if (!result) {
            extractions.put("enclosingFragment", enclosing); //$NON-NLS-1$
        }
        
        return result;
    }

    /**
     * continuationPosition constraint on Continuation: "Continuations must
     * always be the first or last fragment in an enclosing collection of
     * fragments."
     */
    private static boolean continuationPosition(IValidationContext ctx,
            Map /* <String, Object> */extractions) {
        Continuation continuation = (Continuation) ctx.getTarget();
        
        InteractionFragment enclosing = 
        	InteractionsUtil.getEnclosingInteractionOrOperand(continuation);
        
        boolean result = true;
        
        if (enclosing != null) {
        	List fragments = InteractionsUtil.getContainedFragments(enclosing);
        	
        	// I am the first or last fragment in the list?
        	int count = fragments.size();
        	
        	// An empty list means the continuation is not among its enclosing element's fragments,
        	// so it is reported as misplaced.
        	if (count == 0) {
        		// this is really a lower cardinality constraint violation, but
        		// it technically is a Continuation position constraint violation
        		result = false;
        	} else {
        		// This is an identity comparison. For a list of one fragment, index 0 and index
        		// count - 1 are the same element, so a lone continuation passes.
        		result = (continuation == fragments.get(0))
        			|| (continuation == fragments.get(count - 1));
        	}
        }
        
        // If enclosing is null the result stays true, so a null enclosingFragment is never put
        // into the extractions.
        if (!result) {
            extractions.put("enclosingFragment", enclosing); //$NON-NLS-1$
        }
        
        return result;
    }

    /**
     * occurrenceLifelines constraint on InteractionOccurrence: "An
     * InteractionOccurrence must cover all the lifelines its interaction
     * references."
     */
    private static boolean occurrenceLifelines(IValidationContext ctx,
            Map /* <String, Object> */extractions) {
        boolean/* @non-localizable */result = true;
        
        InteractionOccurrence occurrence = (InteractionOccurrence) ctx.getTarget();
        Interaction refersTo = occurrence.getRefersTo();
        Interaction interaction = InteractionsUtil.getContainingInteraction(occurrence);
        
        if (refersTo != null && interaction != null) {
        	// find the lifelines in this interaction that represent the
        	//    same snapshots of the context classifier instance
        
        	// collect these into the following list
        	List lifelines = InteractionsUtil.getCommonLifelines(refersTo, interaction);
        	
        	result = coversAll(occurrence, lifelines, false);
        
            if(result == false) {
                extractions.put("interaction", interaction); //$NON-NLS-1$
            }
        }

        return result;
    }

    /**
     * occurrenceArgsRef constraint on InteractionOccurrence: "An
     * InteractionOccurrence's arguments must conform to the types of the
     * parameters of the referenced interaction.  This is also true for
     * arguments which represent attributes of the context."
     */
    private static boolean occurrenceArgsRef(IValidationContext ctx,
            Map /* <String, Object> */extractions) {
        boolean/* @non-localizable */result = true;
        
        InteractionOccurrence occurrence = (InteractionOccurrence) ctx.getTarget();
        Interaction interaction = occurrence.getRefersTo();
        
        if (interaction != null) {
            // the referenced interaction is really there, so go
            //    ahead and check the parameter conformance
            List arguments = occurrence.getArguments();
            List parameters = interaction.getFormalParameters();
        
            // An occurrence with no arguments passes even when the interaction declares
            // parameters, so the count mismatch is not checked in this case.
            if (!arguments.isEmpty()) {
                result = InteractionsUtil.argumentsMatchTypedElements(arguments, parameters);
                
                if (result == false) {
                    extractions.put("interaction", interaction); //$NON-NLS-1$
                }
            }
        }

        return result;
    }

    /**
     * occurrenceArgsEncl constraint on InteractionOccurrence: "The
     * referenced interaction's attribute parameters must be represented
     * by either literals, or an expression, or attributes of the enclosing
     * context."
     */
    private static boolean occurrenceArgsEncl(IValidationContext ctx,
            Map /* <String, Object> */extractions) {
        InteractionOccurrence occurrence = (InteractionOccurrence) ctx.getTarget();
        Interaction interaction = InteractionsUtil.getContainingInteraction(occurrence);
        // getContextClassifier dereferences its argument. If the occurrence has no containing
        // interaction, this line throws before the arguments are looked at.
        Classifier classifier = InteractionsUtil.getContextClassifier(interaction);
        List arguments = occurrence.getArguments();
        boolean/* @non-localizable */result = true;

        if (!arguments.isEmpty()) {
        	Set badArgs = new HashSet();
        	
            for (Iterator iter = arguments.iterator(); iter.hasNext();) {
				InputPin next = (InputPin) iter.next();
				
				// All arguments are checked rather than stopping at the first failure, so badArgs
				// lists every failing pin.
				if (!isValidOccurrenceArgument(next, interaction, classifier)) {
					result = false;
					badArgs.add(next);
				}
			}
            
            if (result == false) {
                extractions.put("badArgs", badArgs); //$NON-NLS-1$
                extractions.put("interaction", interaction); //$NON-NLS-1$
            }
        }

        return result;
    }
    
    private static boolean isValidOccurrenceArgument(InputPin arg, Interaction interaction,
    		Classifier classifier) {
    	
    	boolean result = true;
    	
    	// Pins other than ValuePins, and ValuePins with no value, are accepted.
    	if (arg instanceof ValuePin) {
    		// it's an argument, not an input from some structural feature
    		ValueSpecification value = ((ValuePin)arg).getValue();
    		
    		if (value != null) {
    			if (InteractionsUtil.isConstant(value)
    					|| InteractionsUtil.isSymbolic(value)) {
    				return true;	// all valid literals and expressions
    			}
    			
    			// test whether it is a parameter or an attribute of the enclosing context
    			if (value instanceof InstanceValue) {
    				InstanceSpecification instance = ((InstanceValue)value).getInstance();
    				
    				// The parameter test comes first and does not depend on the classifier. A null
    				// classifier only rules out the attribute test.
    				if (InteractionsUtil.isParameterOf(instance, interaction)) {
    					return true;
    				} else if ((classifier != null)
    						&& InteractionsUtil.isAttributeOf(instance, classifier)) {
    					return true;
    				}
    			}
    			
    			// otherwise, it's a bad value
    			result = false;
    		}
    	}
    	
    	return result;
    }
}
