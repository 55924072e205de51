package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.ConnectorBendpointEditPolicy;

import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;

/**
 * Bendpoint policy for messages that answers every request with null, so no bendpoint command is
 * ever produced.
 */
public class MessageBendpointEditPolicy
        extends ConnectorBendpointEditPolicy {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.ConnectorBendpointEditPolicy#getCommand(org.eclipse.gef.Request)
     */
    public Command getCommand(Request request) {
        // Don't want to allow the addition of bendpoints on messages
        return null;
    }

}
