/*
 * Checks CollaborationOccurrence elements against three constraints, picking one by the suffix of
 * the current constraint id. The three constraints are that each role binding is well formed, that
 * every role of the collaboration type is bound to elements of the occurrence's owner, and that
 * each connector of the collaboration is matched by a connector in the owning structured
 * classifier. Each check reads its target from the validation context, reports offending elements
 * through addResult or addResults, and returns false on failure. The connector check maps roles to
 * bound parts through the occurrence's bindings before comparing connector end sets, and stores
 * the collaboration and classifier in the extractions map when it fails.
 */
package com.ibm.xtools.uml2.validation.internal.composites;

import com.ibm.xtools.emf.validation.IValidationContext;
import com.ibm.xtools.emf.validation.internal.util.IConstraintWithExtractions;
import com.ibm.xtools.uml2.validation.internal.ConstraintHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.StructuredClassifier;

public class Collaborations implements IConstraintWithExtractions {
    
    public boolean validate(IValidationContext ctx, Map extractions) {
        String id = ctx.getCurrentConstraintId();
        
        if (id.endsWith("roleBindings")) //$NON-NLS-1$
            return roleBindings(ctx, extractions);
        else if (id.endsWith("allRolesBound")) //$NON-NLS-1$
            return allRolesBound(ctx, extractions);
        else if (id.endsWith("connectorsConsistent")) //$NON-NLS-1$
            return connectorsConsistent(ctx, extractions);
        
        // Constraint ids ending in none of the three suffixes are treated as satisfied.
        return true;
	}
	    
    // helper to validate CollaborationOccurrence#roleBindings

    private static boolean roleBindings(IValidationContext ctx, Map extractions) {
        boolean result = true;

        CollaborationOccurrence occurrence = (CollaborationOccurrence) ctx.getTarget();
        // Every binding is checked rather than stopping at the first failure, so each bad binding
        // is reported separately.
        Iterator iter = occurrence.getRoleBindings().iterator();

        while (iter.hasNext()) {
            Dependency next = (Dependency) iter.next();
            if (!validateRoleBinding(next)) {
                result = false;
                ctx.addResult(next);
            }
        }

        return result;
    }
    
    /**
     * A binding is valid when its clients share one Classifier owner, its suppliers are all roles
     * of the owning occurrence's type, and clients and suppliers pair up one-to-one.
     */
    private static boolean validateRoleBinding(Dependency roleBinding) {
        boolean result = true;
        
        // The owner of the binding supplies the collaboration type whose roles the suppliers must
        // belong to.
        CollaborationOccurrence occurrence = (CollaborationOccurrence) roleBinding.getOwner();
        List clients = roleBinding.getClients();
        List suppliers = roleBinding.getSuppliers();

        // clients are all owned by the same classifier
        if (!allOwnedByOneClassifier(clients)) {
            result = false;
        }

        else {        
            // suppliers must all be roles defined in the collaboration type
    	    if (occurrence.getType() != null) {
         	    // An empty supplier list passes this containment test, but it then fails the size
         	    // check below, because clients are already known to be non-empty.
         	    result = occurrence.getType().getRoles().containsAll(suppliers);
    	    } else {
    	    	result = false;
    	    }
        	        
            // clients and suppliers pair up one-to-one and compatibly
            if (result) {
            	// Clients and suppliers are paired by position: clients [a, b] and suppliers [r1,
            	// r2] give the pairs (a, r1) and (b, r2).
            	if (clients.size() != suppliers.size()) {
            		result = false;
            	} else {
            		Iterator clientIter = clients.iterator();
            		Iterator supplierIter = suppliers.iterator();
            		// The loop ends at the first pair that compatible rejects.
            		while (result && clientIter.hasNext()) {
            			result = compatible(
            					(ConnectableElement) supplierIter.next(),
            					(ConnectableElement) clientIter.next());
            		}
            	}
            }

        }
        
        return result;
    }
    
    /**
     * Decides if the given role is compatible with the element it is bound
     * to. Currently every combination is accepted.
     * 
     * @param client the ConnectableElement that the role is bound to
     * @param supplier the role in the collaboration
     * 
     */
    private static boolean compatible(ConnectableElement client, ConnectableElement supplier) {
        return true;
    }
    
    /**
     * Returns false for an empty list or when the first element's owner is not a Classifier, and
     * true for a single element owned by a classifier. Otherwise every later element must have the
     * very same owner object, compared by identity.
     */
    private static boolean allOwnedByOneClassifier(List elements) {
        boolean result = !elements.isEmpty();
        
        if (result) {
            ConnectableElement first = (ConnectableElement) elements.get(0);
            
            if (first.getOwner() instanceof Classifier) {
                if (elements.size() > 1) {
                    Classifier classifier = (Classifier) first.getOwner();
                    // The iteration starts at index 1 because the first element's owner is the
                    // reference value.
                    ListIterator iter = elements.listIterator(1);
                    
                    while (result && iter.hasNext()) {
                        ConnectableElement next = (ConnectableElement) iter.next();
                        
                        if (next.getOwner() != classifier) {
                            result = false;
                        }
                    }
                }
            } else {
                result = false;
            }
        }
        
        return result;
    }
    
	// helper to validate CollaborationOccurrence#allRolesBound

    private static boolean allRolesBound(IValidationContext ctx, Map extractions) {
        boolean result = true;

        CollaborationOccurrence occurrence = (CollaborationOccurrence) ctx.getTarget();
        // If the occurrence is not owned by a Classifier or has no type, the constraint passes
        // unchecked.
        if (occurrence.getOwner() instanceof Classifier) {
            Classifier classifier = (Classifier) occurrence.getOwner();
            Collaboration type = occurrence.getType();
            
            if (type != null) {
                // find roles that haven't been bound
           	    Set roles = new HashSet(type.getRoles());
           	    Iterator iter = occurrence.getRoleBindings().iterator();

           	    // Once a client with a different owner is found, the outer loop stops, so later
           	    // bindings neither remove their roles nor get checked.
           	    while (result && iter.hasNext()) {
           	        Dependency next = (Dependency) iter.next();
           	        roles.removeAll(next.getSuppliers());

           	        Iterator clients = next.getClients().iterator();
           	        while (clients.hasNext()) {
           	            if (((ConnectableElement) clients.next()).getOwner() != classifier) {
           	                result = false;
           	                // The binding is added once for each client whose owner differs, so a
           	                // binding with two such clients is reported twice.
           	                ctx.addResult(next);
           	            }
           	        }
           	    }
                
          	    result = result && roles.isEmpty();
                
                if (!result) {
                    // The roles still in the set are reported too. After an early stop, this set
                    // can include roles that bindings the loop never reached would have covered.
                    ctx.addResults(roles);
                }
            }
        }

        return result;
    }

	// helper to validate CollaborationOccurrence#connectorsConsistent

    private static boolean connectorsConsistent(IValidationContext ctx, Map extractions) {
        boolean result = true;

        CollaborationOccurrence occurrence = (CollaborationOccurrence) ctx.getTarget();
        // Occurrences not owned by a StructuredClassifier, or with no type, pass unchecked.
        if (occurrence.getOwner() instanceof StructuredClassifier) {
            StructuredClassifier classifier = (StructuredClassifier) occurrence.getOwner();
           	if (occurrence.getType() != null) {
           		Collaboration collaboration = occurrence.getType();
				Iterator iter = collaboration.getOwnedConnectors().iterator();

           		while (iter.hasNext()) {
           			Connector collabConnector = (Connector) iter.next();
           			// A collaboration connector joining roles r1 and r2, with bindings of part a
           			// to r1 and part b to r2, yields connectedParts {a, b}.
           			Set connectedRoles = getRoles(collabConnector);
                    Set connectedParts = getBoundConnectablesPlayingRoles(connectedRoles, occurrence);
                
           			if (!connectedInClassifier(connectedParts, classifier)) {
           				result = false;
                        ctx.addResult(collabConnector);
                        ctx.addResults(connectedRoles);
           			}
           		}
                
                if (!result) {
                    // These entries are written only on failure, once, however many connectors
                    // failed.
                    extractions.put("collaboration", collaboration); //$NON-NLS-1$
                    extractions.put("classifier", classifier); //$NON-NLS-1$
                }
           	}
        }
        
        return result;        
    }
    
    /**
     * The ends' roles go into a set, so two ends with the same role contribute a single element.
     */
    private static Set getRoles(Connector connector) {
    	Set result = new HashSet();
    	Iterator iter = connector.getEnds().iterator();
    	while (iter.hasNext()) {
    		result.add(((ConnectorEnd) iter.next()).getRole());
    	}
    	return result;
    }
    
    private static Set getBoundConnectablesPlayingRoles(Set roles, CollaborationOccurrence occurrence) {
        Set result = new HashSet();
    	Iterator iter = occurrence.getRoleBindings().iterator();
        
    	while (iter.hasNext()) {
    		Dependency binding = (Dependency) iter.next();
    		Iterator suppliers = binding.getSuppliers().iterator();
    		Iterator clients = binding.getClients().iterator();
    		
    		// Suppliers and clients are paired by position, and the surplus entries of the longer
    		// list are ignored.
    		while (suppliers.hasNext() && clients.hasNext()) {
    			Object supplier = suppliers.next();
    			Object client = clients.next();
                
    			// A client is collected when the supplier in its position is one of the given
    			// roles.
    			if (roles.contains(supplier)) {
    				result.add(client);
    			}
    		}
    	}
        
    	return result;
    }

    /**
     * The set passed in holds bound parts, not roles. An empty set returns false, so a
     * collaboration connector whose roles have no bound parts fails the check.
     */
    private static boolean connectedInClassifier(Set roles, StructuredClassifier classifier) {
        boolean result = false;
        if (!roles.isEmpty()) {
            // not concerned with which role we start on, so any is fine
            ConnectableElement aRole = (ConnectableElement) ConstraintHelper.any(roles);
    
            // Only connectors attached to one arbitrary part are examined. A matching connector
            // must touch every part, so it is among these.
            Iterator iter = aRole.getEnds().iterator();
            while (!result && iter.hasNext()) {
                Connector connector = (Connector) ((ConnectorEnd) iter.next()).getOwner();
                // A connector qualifies only if the classifier owns it directly and its end roles
                // equal the part set exactly. For example, parts {a, b} match a connector with
                // ends on a and b, but not one with ends on a, b and c.
                if (connector.getOwner() == classifier) {
                    result = getRoles(connector).equals(roles);
                }
            }
        }
        return result;
    }
}
