/*
 * Stops lifeline relationships from being reoriented when the reconnect request is a
 * MessageReconnectRequest. For that request type each of the four reorient hooks returns null, so
 * this policy contributes no command. Every other reconnect request goes to the inherited
 * SemanticEditPolicy behaviour unchanged.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.requests.MessageReconnectRequest;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.requests.ReconnectRequest;

public class LifelineSemanticEditPolicy
        extends SemanticEditPolicy {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getReorientRelationshipSourceCommand(org.eclipse.gef.requests.ReconnectRequest)
     */
    protected Command getReorientRelationshipSourceCommand(ReconnectRequest request) {
        // instanceof also matches any subclass of MessageReconnectRequest, so those requests are
        // turned away as well.
        if (request instanceof MessageReconnectRequest) {
            return null;
        }
        // A plain ReconnectRequest keeps the inherited source reorientation.
        return super.getReorientRelationshipSourceCommand(request);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getReorientRelationshipTargetCommand(org.eclipse.gef.requests.ReconnectRequest)
     */
    protected Command getReorientRelationshipTargetCommand(ReconnectRequest request) {
        if (request instanceof MessageReconnectRequest) {
            return null;
        }
        // Non-message requests keep the inherited target reorientation.
        return super.getReorientRelationshipTargetCommand(request);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getReorientRefRelationshipSourceCommand(org.eclipse.gef.requests.ReconnectRequest)
     */
    protected Command getReorientRefRelationshipSourceCommand(ReconnectRequest request) {
        // The reference-relationship hooks follow the same rule as the plain relationship hooks
        // above.
        if (request instanceof MessageReconnectRequest) {
            return null;
        }
        return super.getReorientRefRelationshipSourceCommand(request);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy#getReorientRefRelationshipTargetCommand(org.eclipse.gef.requests.ReconnectRequest)
     */
    protected Command getReorientRefRelationshipTargetCommand(ReconnectRequest request) {
        if (request instanceof MessageReconnectRequest) {
            return null;
        }
        return super.getReorientRefRelationshipTargetCommand(request);
    }
}
