/*
 * Blocks reconnecting either end of a message by returning null for reconnect-source and
 * reconnect-target requests, and passes every other request to the semantic policy.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editpolicies.SemanticEditPolicy;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;

/**
 * Dont allow message to be reconnected
 *
 */
public class MessageSemanticEditPolicy extends SemanticEditPolicy {
	
	/**
	 * @see org.eclipse.gef.EditPolicy#getCommand(Request)
	 */
	public Command getCommand(Request request) {	    
	    // The request type is compared by reference with the GEF constants.
	    if(request.getType() == RequestConstants.REQ_RECONNECT_SOURCE || request.getType() == RequestConstants.REQ_RECONNECT_TARGET )	         
		    return null;
		return super.getCommand(request);
	}	

}
