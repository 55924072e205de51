/*
 * Replaces the default connector endpoint handles with message handles: each call returns a new
 * list holding an end handle and a start handle, both built on the host connection.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.editpolicies;

import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.ConnectorEndpointEditPolicy;
import com.ibm.xtools.uml.diagrams.sequence.internal.tools.MessageEndHandle;
import com.ibm.xtools.uml.diagrams.sequence.internal.tools.MessageStartHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Uses message-specific handles for the start and end points of a message.
 */
public class MessageEndPointEditPolicy
        extends ConnectorEndpointEditPolicy {

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.xtools.presentation.internal.editpolicies.ConnectorEndpointEditPolicy
     * #createSelectionHandles()
     */
    protected List createSelectionHandles() {
        List list = new ArrayList();
        // The host must be a ConnectionEditPart, or the cast fails; the end handle is added before
        // the start handle.
        list.add(new MessageEndHandle((ConnectionEditPart) getHost()));
        list.add(new MessageStartHandle((ConnectionEditPart) getHost()));
        return list;
    }
}
