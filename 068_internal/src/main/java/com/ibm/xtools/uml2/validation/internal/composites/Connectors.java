/*
 * Checks connectors, connector ends, invocation actions and parameters against six structural
 * constraints, picking one by the suffix of the current constraint id. Two checks cover
 * connectors: one compares end role types with the typing association's member ends, and the other
 * tests that each end's required interfaces are provided by the other ends, counting each provided
 * interface's ancestors. The end and invocation-action checks share classifierDefinesPort, which
 * searches a classifier and its generalizations for a port. Failing elements are reported through
 * the context, and the partWithPort check puts the part's type into the extractions map.
 */
package com.ibm.xtools.uml2.validation.internal.composites;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;
import com.ibm.xtools.uml2.validation.internal.components.Components;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.Association;
import org.eclipse.uml2.CallOperationAction;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.Generalization;
import org.eclipse.uml2.InputPin;
import org.eclipse.uml2.InvocationAction;
import org.eclipse.uml2.Parameter;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.SendObjectAction;
import org.eclipse.uml2.SendSignalAction;
import org.eclipse.uml2.TypedElement;

public class Connectors implements IConstraintWithExtractions {
    
    public boolean validate(IValidationContext ctx, Map extractions) {
        String id = ctx.getCurrentConstraintId();
        
        if (id.endsWith("endConformance")) //$NON-NLS-1$
            return endConformance(ctx, extractions);
        else if (id.endsWith("endRequiredInterfaces")) { //$NON-NLS-1$
            return endRequiredInterfaces(ctx, extractions);
        } else if (id.endsWith("noPartWithPort")) { //$NON-NLS-1$
            return noPartWithPort(ctx, extractions);
        } else if (id.endsWith("partWithPort")) { //$NON-NLS-1$
            return partWithPort(ctx, extractions);
        } else if (id.endsWith("invocationActionOnPort")) { //$NON-NLS-1$
            return invocationActionOnPort(ctx, extractions);
        } else if (id.endsWith("parameterConnectable")) { //$NON-NLS-1$
            return parameterConnectable(ctx, extractions);
        }

        // Constraint ids matching none of the suffixes fall through and pass.
        return true;
	}
    
	// helper to validate Connector#endConformance
    
    private static boolean endConformance(IValidationContext ctx, Map extractions) {
        boolean result = true;

        Connector connector = (Connector) ctx.getTarget();

        // A connector with no association type passes unchecked.
        if (connector.getType() != null) {
            Association assoc = connector.getType();

            List assocEnds = assoc.getMemberEnds();
            List connEnds = connector.getEnds();

            // A mismatch in the number of ends fails without reporting any particular end.
            if (assocEnds.size() != connEnds.size()) {
                result = false;
            }

            else if (assocEnds.size() == 2) {
                Iterator ceIter = connEnds.iterator();

                Iterator aeIter = assocEnds.iterator();
                while (aeIter.hasNext()) {
                    Property assocEnd = (Property) aeIter.next();
                    // Ends are paired by position, the first connector end with the first member
                    // end. The equal-size check above keeps ceIter from running out.
                    ConnectorEnd connEnd = (ConnectorEnd) ceIter.next();
                    // An end whose role is not a TypedElement is skipped and leaves the result
                    // unchanged.
                    if (connEnd.getRole() instanceof TypedElement) {
	                    TypedElement connEndRole = (TypedElement) connEnd.getRole();
	
	                    if (!ConstraintHelper.conformsTo(connEndRole.getType(), assocEnd.getType())) {
	                        result = false;
	                        ctx.addResult(connEnd);
	                    }
                    }
                }
            }
        }

        return result;
    }
	
    // helper to validate Connector#endRequiredInterfaces
    
    private static boolean endRequiredInterfaces(IValidationContext ctx, Map extractions) {
        boolean result = true;
        
    	Connector connector = (Connector) ctx.getTarget();
    	List ends = connector.getEnds();
    	
    	// Connectors with fewer than two ends pass.
    	if (ends.size() >= 2) {
    		Iterator iter = ends.iterator();
    		while (iter.hasNext()) {
    			ConnectableElement role = ((ConnectorEnd) iter.next()).getRole();
    			// A fresh set is built for each end because the removals below consume it.
    			Collection requireds = new HashSet(Components.getRequiredInterfaces(role));
                
    			if (!requireds.isEmpty()) {
    				Iterator others = ends.iterator();
    				while (others.hasNext()) {
    					ConnectableElement otherRole = ((ConnectorEnd) others.next()).getRole();
                        
    					// The identity test skips the current end's role, and also any other end
    					// that has the same role.
    					if (otherRole == role) {
    						continue;
    					}
                        
    					// Flattening lets a provided interface satisfy a required ancestor. For
    					// example, if another end provides B and B specialises A, a required A is
    					// removed.
    					requireds.removeAll(flatten(Components.getProvidedInterfaces(otherRole)));
                        
    					// Scanning of the other ends stops as soon as every requirement is met.
    					if (requireds.isEmpty()) {
    						break;
    					}
    				}
                    
    				if (!requireds.isEmpty()) {
    					result = false;
                        // The role, not the end, is reported, once for each end where it appears
                        // unsatisfied.
                        ctx.addResult(role);
    				}
    			}
    		}
    	}
         
        return result;
    }
    
    /**
     * Consolidates the transitive closures of the given classifiers into a
     * flattened set.
     */
    private static Set flatten(Collection classifiers) {
        Set result = new HashSet();
        
        Iterator iter = classifiers.iterator();
        while (iter.hasNext()) {
            Classifier next = (Classifier) iter.next();
            result.add(next);
            // The classifier itself is added above because allParents contributes only its
            // ancestors.
            result.addAll(next.allParents());
        }
        
        return result;
    }
    
    // helper to validate ConnectorEnd#noPartWithPort
    
    private static boolean noPartWithPort(IValidationContext ctx, Map extractions) {
        boolean result = true;

        ConnectorEnd end = (ConnectorEnd) ctx.getTarget();
        Connector connector = (Connector) end.getOwner();

        // Only an end whose port role is declared by the connector's encapsulated owner, directly
        // or through a generalization, is constrained, and it must have no partWithPort. Every
        // other end passes.
        if (end.getRole() instanceof Port) {
            Port port = (Port) end.getRole();
                    
            if (connector.getOwner() instanceof EncapsulatedClassifier) {
                EncapsulatedClassifier classifier = 
                	(EncapsulatedClassifier) connector.getOwner();
                
                if (classifierDefinesPort(classifier, port)) {
                    result = end.getPartWithPort() == null;
                } 
            }
        }

        return result;
    }
    
    // helper to validate ConnectorEnd#partWithPort
    
    private static boolean partWithPort(IValidationContext ctx, Map extractions) {
        boolean result = true;

        ConnectorEnd end = (ConnectorEnd) ctx.getTarget();

        // Ends lacking either a role or a partWithPort pass.
        if (end.getRole() != null && end.getPartWithPort() != null) {
            // A partWithPort is accepted only together with a port role.
            if (!(end.getRole() instanceof Port)) {
                result = false;
            } else {
                Port port = (Port) end.getRole();
                Property partWithPort = end.getPartWithPort();
                
                // The part's type must be an EncapsulatedClassifier that declares the port itself
                // or through a generalization.
                if (!(partWithPort.getType() instanceof EncapsulatedClassifier)) {
                    result = false;
                } else {
	                result = classifierDefinesPort(
	                	(EncapsulatedClassifier) partWithPort.getType(), port);
	                if (!result) {
	                    extractions.put("classifier", partWithPort.getType()); //$NON-NLS-1$
	                }
               }
            }
        }
        
        return result;
    }
    
    /**
     * Decides whether the given classifier or one of its ancestors directly 
     * declares the given port.
     */
    private static boolean classifierDefinesPort(EncapsulatedClassifier classifier, Port port) {
        boolean result = false;
        
        // The search recurses depth-first through general classifiers and stops at the first hit.
        // A general that is not encapsulated is skipped together with its own ancestors.
        if (classifier.getOwnedPorts().contains(port)) {
            result = true;
        } else {
            Iterator iter = classifier.getGeneralizations().iterator();
            while (!result && iter.hasNext()) {
                Classifier general = ((Generalization) iter.next()).getGeneral();
                if (general instanceof EncapsulatedClassifier) {
                    result = classifierDefinesPort((EncapsulatedClassifier) general, port);
                }
            }
        }
        
        return result;
    }
    
    // helper to validate InvocationAction#invocationActionOnPort
    
    private static boolean invocationActionOnPort(IValidationContext ctx, Map extractions) {
        boolean result = true;
        
        InvocationAction action = (InvocationAction) ctx.getTarget();
    	// Actions with no onPort pass.
    	if (action.getOnPort() != null) {
    		Port port = action.getOnPort();
    		InputPin target = null;
    		// Any InvocationAction outside these three kinds leaves target null and therefore
    		// fails.
    		if (action instanceof CallOperationAction) {
    			target = ((CallOperationAction) action).getTarget();
    		} else if (action instanceof SendSignalAction) {
    			target = ((SendSignalAction) action).getTarget();
    		} else if (action instanceof SendObjectAction) {
    			target = ((SendObjectAction) action).getTarget();
    		}
            
    		// The target pin's type must be an EncapsulatedClassifier that declares the port
    		// directly or by inheritance.
    		if (target != null && (target.getType() instanceof EncapsulatedClassifier)) {
    	        result = classifierDefinesPort((EncapsulatedClassifier) target.getType(), port);
    		} else {
    			result = false;
    		}
    	}
        
    	return result;
    }
    
    // helper to validate Parameter#parameterConnectable
    
    private static boolean parameterConnectable(IValidationContext ctx, Map extractions) {
        boolean result = true;
        
        Parameter parm = (Parameter) ctx.getTarget();
    	// A parameter with no connector ends passes.
    	if (!parm.getEnds().isEmpty()) {
    		Iterator iter = parm.getEnds().iterator();
            
    		while (result && iter.hasNext()) {
    			Connector connector = (Connector) ((ConnectorEnd) iter.next()).getOwner();
    			// Each connector attached to the parameter must exist and be owned by a
    			// Collaboration. The loop stops at the first one that is not.
    			result = connector != null && connector.getOwner() instanceof Collaboration;
    		}
    	}
        
    	return result;
    }
}
