package com.ibm.xtools.uml2.validation.internal.interactions;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EReference;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.Expression;
import org.eclipse.uml2.Feature;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.InstanceValue;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.InteractionFragment;
import org.eclipse.uml2.InteractionOperand;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.LiteralSpecification;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.OpaqueExpression;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Slot;
import org.eclipse.uml2.StructuralFeature;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.UML2Package;
import org.eclipse.uml2.ValueSpecification;

/**
 * Helper methods for interactions constraints.
 */
public class InteractionsUtil {
	
	private InteractionsUtil() {
		// utility class
	}
	
	/**
	 * Retrieves the UML classifier that is in context for an <code>interaction</code>.
	 * 
	 * @param interaction an interaction
	 * @return the context classifier, or <code>null</code> if it has no classifier
	 *     as context
	 */
	public static Classifier getContextClassifier(Interaction interaction) {
		// The search starts at the owner, not at the interaction itself, so an Interaction that is
		// itself a Classifier is never returned as its own context.
		return (Classifier) EObjectUtil.getContainer(interaction.getOwner(),
				UML2Package.eINSTANCE.getClassifier());
	}
	
	/**
	 * Gets the enclosing interaction or operand fragment of an
	 * <code>interactionFragment</code>.  This is not to be confused with the
	 * {@link InteractionFragment#getEnclosingInteraction()} and
	 * {@link InteractionFragment#getEnclosingOperand()} methods, neither of
	 * which takes into account the possibility of nesting.  Either one of them
	 * will return a non-<code>null</code> value only if the operand fragment
	 * is an immediate child of, respectively, an interaction or an operand. 
	 * 
	 * @param interactionFragment an interaction fragment
	 * @return the innermost enclosing interaction or operand
	 */
	public static InteractionFragment getEnclosingInteractionOrOperand(
			InteractionFragment interactionFragment) {
		
		// Only the direct enclosing interaction or operand is consulted. A fragment that has both
		// gets the interaction.
		Object result = interactionFragment.getEnclosingInteraction();
		
		if (result == null) {
			result = interactionFragment.getEnclosingOperand();
		}
		
		return (InteractionFragment) result;
	}
	
	/**
	 * Finds the innermost containing interaction that encloses an interaction
	 * <code>fragment</code>.  This method queries the deep containment
	 * hierarchy in the <strong>model</strong> and not the indicated enclosing
	 * relationships (for which {@link #getEnclosingInteractionOrOperand(InteractionFragment)}
	 * is provided).  Thus, an operand that is deeply nested in the containment
	 * hierarchy arrives at the interaction that owns it at the end, while the
	 * two methods mentioned before would yield the nearest enclosing operand.
	 * 
	 * @param fragment an interaction fragment
	 * @return the innermost enclosing Interaction in the hierarchy
	 */
	public static Interaction getContainingInteraction(InteractionFragment fragment) {
		// The search starts from the owner, so a nested Interaction finds its outer Interaction
		// rather than itself.
		return (Interaction) EObjectUtil.getContainer(fragment.getOwner(),
				UML2Package.eINSTANCE.getInteraction());
	}
	
	/**
	 * Obtains the list of fragments immediately contained by an
	 * <code>interactionFragment</code>.  If it is an interaction or operand,
	 * then this means its immediately owned or nested fragments.  If it's an
	 * atomic or combined fragment, then it is empty.
	 * 
	 * @param fragment an interaction fragment
	 * @return the list of its immediately contained fragments (never
	 *     <code>null</code>, but often empty)
	 */
	public static List getContainedFragments(InteractionFragment fragment) {
		List result;
		
		if (fragment instanceof Interaction) {
			result = ((Interaction)fragment).getFragments();
		} else if (fragment instanceof InteractionOperand) {
			result = ((InteractionOperand)fragment).getFragments();
		} else {
			// not a container; an empty list
			result = Collections.EMPTY_LIST;
		}
		
		return result;
	}
	
    /**
     * Tests whether one event occurrence precedes another within the same
     * enclosing interaction fragment. Both occurrences must be only
     * immediate children of an interaction or one of its operands.
     * 
     * @param a
     *            an event occurrence
     * @param b
     *            another event occurrence
     * @return <code>true</code> if <code>a</code> precedes <code>b</code>
     *         in the list of fragments that is enclosed by an interaction or
     *         one of its operands, or <code>false</code> if they do not
     *         share the same enclosing interaction
     */
    public static boolean precedes(EventOccurrence a, EventOccurrence b) {
        List fragments = null;
        
        if (a.getEnclosingInteraction() != null) {
            fragments = a.getEnclosingInteraction().getFragments();
        } else if(a.getEnclosingOperand() != null) {
            fragments = a.getEnclosingOperand().getFragments();
        }
        
        if (fragments == null) {
            return false;
        }
        
        // Both indexOf calls look in a's list only. If b lies in a different interaction or
        // operand, its index is -1 and the result is false.
        int aIndex = fragments.indexOf(a);
        int bIndex = fragments.indexOf(b);
        
        // Identity or equality (a == b) yields false, because the indices must differ strictly.
        if (aIndex >= 0 && bIndex >= 0 && aIndex < bIndex) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Queries whether an <code>interaction</code> has a lifeline on the given
     * <code>represents</code> component, with the specified
     * <code>selector</code>, if any.
     * 
     * @param interaction an interaction
     * @param represents a lifeline representation role
     * @param selector an optional selector (<code>null</code> if none)
     * @return <code>true</code> if such a lifeline is in the <code>interaction</code>;
     *     <code>false</code>, otherwise   
     */
    public static boolean hasLifeline(Interaction interaction,
            ConnectableElement represents, OpaqueExpression selector) {
        
        boolean result = false;
    
        for (Iterator iter = interaction.getLifelines().iterator(); !result
                && iter.hasNext();) {
            
            Lifeline next = (Lifeline) iter.next();
            // Represents is compared by identity here, unlike sameLifeline, which uses
            // ConstraintHelper.equal.
            result = next.getRepresents() == represents
                    && sameSelector(next.getSelector(), selector);
        }
        
        return result;
    }
    
    /**
     * Queries whether two lifelines represent the same snapshot of the context
     * instance in which their interactions exist.  That is, they represent
     * the same connectable element with the same selector expression, if any.
     * 
     * @param a a lifeline
     * @param b another lifeline
     * @return <code>true</code>, if the two lifelines represent the same
     *     element in the same state; <code>false</code>, otherwise.
     */
    public static boolean sameLifeline(Lifeline a, Lifeline b) {
    	if (ConstraintHelper.equal(a.getRepresents(), b.getRepresents())
    			&& sameSelector(a.getSelector(), b.getSelector())) {
    		return true;
    	}
    	
        return false;
    }
    
    /**
     * Queries whether two lifeline selector expressions are equivalent.
     *
     * @param a an expression (<code>null</code> allowed)
     * @param b another expression (<code>null</code> allowed)
     * @return <code>true</code>, if the selectors are both <code>null</code>
     *     or their languages and bodies are equal
     */
    public static boolean sameSelector(OpaqueExpression a, OpaqueExpression b) {
        // Exactly one null means the selectors differ; both null means they are equal.
        if ((a == null) != (b == null)) {
            return false;
        } else if (a != null) {
            if (ConstraintHelper.equal(a.getLanguage(), b.getLanguage())
            		&& ConstraintHelper.equal(a.getBody(), b.getBody())) {
				
				return true;
            }
            
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Gets a list of lifelines <strong>in <code>a</code></strong> that represent
     * the same snapshots of instances as those <strong>in <code>b</code></strong>.
     * 
     * @param a an interaction
     * @param b another interaction
     * @return the list of lifelines belonging to <code>a</code> but representing
     * 		the same instances as those lifelines belonging to <code>b</code>
     * 		(that is, the list's elements match elements of <code>b.getLifelines()</code>
     * 		exactly with respect to {@link #sameLifeline(Lifeline, Lifeline) sameLifeline(a, b)}.
     */
    public static List getCommonLifelines(Interaction a, Interaction b) {
    	List/*<Lifeline>*/ result = new ArrayList();
    	
    	// This is a nested loop costing |a| × |b|. An a-lifeline that matches several b-lifelines
    	// is added once per match, so duplicates are possible.
    	for (Iterator aIter = a.getLifelines().iterator(); aIter.hasNext();) {
			Lifeline aNext = (Lifeline) aIter.next();
			
			for (Iterator bIter = b.getLifelines().iterator(); bIter.hasNext();) {
				Lifeline bNext = (Lifeline) bIter.next();
				
				if (sameLifeline(aNext, bNext)) {
					result.add(aNext);
				}
			}
		}
    	
    	return result;
    }
    
    /**
     * Queries whether a sequence of <code>arguments</code> conform, element by
     * element, to the types of a sequence of <code>parameters</code>.
     * 
     * @param arguments a sequence of typed elements, such as message arguments
     * @param parameters a sequence of parameters
     * @return whether the types of the <code>arguments</code> conform to the
     *     types of the <code>parameters</code>
     */
    public static boolean argumentsMatchTypedElements(List arguments, List parameters) {
        // The sizes are checked first, so the parallel iteration below never runs the parameter
        // iterator past its end.
        if (arguments.size() != parameters.size()) {
            // not the same number of arguments
            return false;
        }
        
        for (Iterator arg = arguments.iterator(), param = parameters.iterator(); arg.hasNext();) {
        	TypedElement nextArg = (TypedElement) arg.next();
        	TypedElement nextParam = (TypedElement) param.next();
        	
        	if (!valueHasType(nextArg, nextParam.getType())) {
				return false;
			}
        }
        
        return true;	// all args conforms to all parameter types
    }
    
    /**
     * Queries whether a value has the given <code>requiredType</code>.  This method
     * passes <code>true</code> in situations where the value is untyped.
     * 
     * @param value a typed element
     * @param requiredType a required type (to which the value's, if it has one,
     * 		must conform)
     * @return <code>true</code>, if the value is untyped
     * 		or if the value's type conforms to <code>requiredType</code>;
     * 		<code>false</code>, otherwise
     */
    public static boolean valueHasType(TypedElement value, Type requiredType) {
    	// An untyped value always conforms; only a typed value is checked against requiredType,
    	// which may itself be null.
    	if (value.getType() != null) {
			if (!ConstraintHelper.conformsTo(value.getType(), requiredType)) {
				// bad type
				return false;
			}
		}
    	
    	// no type, or good type
    	return true;
    }
    
    /**
     * Queries whether a value specification is a constant value.  Being a
     * <code>LiteralSpecification</code> is sufficient to be considered a
     * constant, although some literals (such as "unlimited" literals) may
     * be unusual values.
     * 
     * @param value a value specification
     * @return <code>true</code>, if the <code>value</code> is a constant literal;
     * 		<code>false</code>, otherwise
     */
    public static boolean isConstant(ValueSpecification value) {
    	return value instanceof LiteralSpecification;
    }
    
    /**
     * Queries whether a value specification is a symbolic (not a constant) data
     * value.  This is true if and only if it is an opaque expression or an
     * expression.
     * 
     * @param value a value specification
     * @return whether it is an opaque expression or an expression
     */
    public static boolean isSymbolic(ValueSpecification value) {
    	if (value instanceof OpaqueExpression
    			|| value instanceof Expression) {
    		return true;
    	}
    	
    	return false;
    }
    
    /**
     * Queries whether a <code>value</code> is an attribute of the classifier
     * typing the element that the given <code>lifeline</code> represents.
     * 
     * @param value an instance specification
     * @param lifeline a lifeline
     * 
     * @return whether the <code>value</code> is an attribute of the classifier
     * 		typing the element represented by the <code>lifeline</code>
     * 
     * @see #isAttributeOf(InstanceSpecification, Classifier)
     */
    public static boolean isAttributeOfLifeline(InstanceSpecification value,
    		Lifeline lifeline) {
    	
    	ConnectableElement represents = lifeline.getRepresents();
    	
    	if (represents instanceof TypedElement) {
			Type type = ((TypedElement)represents).getType();
			
			if (type instanceof Classifier) {
				// aha, a classifier as context!
				return isAttributeOf(value, (Classifier) type);
			}
		}
    	
		return false;
    }
    
    /**
     * Queries whether a <code>value</code> is held in a slot defined by one of
     * the structural features of a <code>classifier</code>.
     * 
     * @param value an instance specification
     * @param classifier a classifier that is a potential aggregating context
     * 
     * @return whether the <code>value</code> is an attribute of the <code>classifier</code> 
     */
    public static boolean isAttributeOf(InstanceSpecification value, Classifier classifier) {
    	// allFeatures includes inherited features, so attributes from supertypes count as well.
    	for (Iterator iter = classifier.allFeatures().iterator(); iter.hasNext();) {
			Feature feature = (Feature) iter.next();
			
			if (feature instanceof StructuralFeature) {
				Collection slots = slotsDefinedBy((StructuralFeature)feature);
				
				for (Iterator slotIter = slots.iterator(); slotIter.hasNext();) {
					Slot slot = (Slot) slotIter.next();
					
					for (Iterator valIter = slot.getValues().iterator(); valIter.hasNext();) {
						ValueSpecification next = (ValueSpecification) valIter.next();
						
						// The instance is matched by identity through an InstanceValue in a slot.
						// Values that are not InstanceValues are ignored.
						if (next instanceof InstanceValue
								&& ((InstanceValue)next).getInstance() == value) {
							
							return true;
						}
					}
				}
			}
		}
    	
    	return false;
    }
    
    private static Collection slotsDefinedBy(StructuralFeature feature) {
    	// Slots are found by reverse lookup of the references that point to the feature as their
    	// definingFeature, since a feature does not list its slots.
    	return EObjectUtil.getReferencers(feature,
    			new EReference[] {
    				UML2Package.eINSTANCE.getSlot_DefiningFeature()
    				});
    }
    
    /**
     * Queries whether a <code>value</code> is the instance specification designating
     * one of the formal parameters of an <code>interaction</code>.  This determination
     * is made by checking to see if the value is placed in an attribute that is an
     * internal structure role of the interaction that has a connector connecting it
     * to the parameter.  We respond <code>true</code> if at least one parameter is
     * found in this way.
     * 
     * @param value an instance specification
     * @param interaction an interaction
     * 
     * @return whether the <code>value</code> is one of the parameters of the interaction
     * 
     * @see #isAttributeOf(InstanceSpecification, Classifier)
     */
    public static boolean isParameterOf(InstanceSpecification value, Interaction interaction) {
    	// A parameter with no connectors contributes no roles, so it can never match.
    	for (Iterator iter = interaction.getParameters().iterator(); iter.hasNext();) {
			Parameter next = (Parameter) iter.next();
			
			Collection roles = getRolesConnectedTo(next);
			
			for (Iterator roleIter = roles.iterator(); roleIter.hasNext();) {
				ConnectableElement role = (ConnectableElement) roleIter.next();
				
				if (role instanceof StructuralFeature) {
					Collection slots = slotsDefinedBy((StructuralFeature)role);
					
					for (Iterator slotIter = slots.iterator(); slotIter.hasNext();) {
						Slot slot = (Slot) slotIter.next();
						
						// The instance is matched by identity through an InstanceValue in a slot,
						// as in isAttributeOf.
						for (Iterator valIter = slot.getValues().iterator(); valIter.hasNext();) {
							ValueSpecification val = (ValueSpecification) valIter.next();
							
							if (val instanceof InstanceValue
									&& ((InstanceValue)val).getInstance() == value) {
								return true;
							}
						}
					}
				}
			}
		}
    	
    	return false;
    }
    
    private static Collection getRolesConnectedTo(Parameter param) {
    	Set result = new HashSet();
    	
    	// find the roles at the other ends of the connectors attached to the parameter
    	for (Iterator iter = param.getEnds().iterator(); iter.hasNext();) {
			ConnectorEnd paramEnd = (ConnectorEnd) iter.next();
			// The connector end's owner is taken to be a Connector. The cast fails otherwise.
			Connector connector = (Connector) paramEnd.getOwner();
			
			// find the other end
			for (Iterator others = connector.getEnds().iterator(); others.hasNext();) {
				ConnectorEnd otherEnd = (ConnectorEnd) others.next();
				
				// The parameter's own end is excluded by identity. Ends with no role are dropped,
				// and the Set removes duplicate roles.
				if (otherEnd != paramEnd) {
					if (otherEnd.getRole() != null) {
						result.add(otherEnd.getRole());
					}
				}
			}
		}
    	
    	return result;
    }
    
    /**
     * Queries whether a <code>message</code> is a return-style message, that is,
     * one carrying the "return" keyword.
     * 
     * @param msg a message
     * @return whether it is a return
     */
    public static boolean isReturnMessage(Message msg) {
        // A null message is treated as not a return.
        if (msg != null && msg.hasKeyword("return")) { //$NON-NLS-1$
            return true;
        }
        
        return false;
    }
}
