package com.ibm.xtools.uml.diagrams.communication.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagrams.communication.internal.views.CommunicationLifelineView;
import com.ibm.xtools.uml.diagrams.communication.internal.views.CommunicationMessageLabelView;
import com.ibm.xtools.uml.diagrams.communication.internal.views.MessagePathwayView;

import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;

/**
 * Canonical policy for an interaction compartment. Lifelines are the semantic children and the
 * interaction's owned connectors are the connections. Each connector end maps to the lifeline that
 * represents its role.
 */
public class InteractionCanonicalEditPolicy extends CanonicalShapeCompartmentEditPolicy {

    /**
     * Get the interaction associated with the owner of this edit policy
     * 
     * @return the interaction
     */
    protected final Interaction getInteraction() {
        return (Interaction) host().getView().resolveSemanticElement();
    }

    /**
     * Get the lifeline representing the role at one end of the connector.
     * 
     * @param umlConn
     *            The connector we are working on.
     * @param bSrcEnd
     *            true to to get the source (first) end, false for the target end.
     * @return the matching lifeline, or null if there is none
     */
    protected EObject getTheEnd(Connector umlConn, boolean bSrcEnd) {
        if (umlConn == null) {
            return null;
        }
        List theConns = umlConn.getEnds();
        int isz = theConns.size();
        // A connector with fewer than two ends has no source or target, so it gets no connection
        // view. Ends beyond the second are ignored.
        if (isz < 2) {
            return null;
        }

        ConnectorEnd theConnEnd;
        if (bSrcEnd) {
            // End 0 is treated as the source and end 1 as the target.
            theConnEnd = (ConnectorEnd) theConns.get(0);
        } else {
            theConnEnd = (ConnectorEnd) theConns.get(1);
        }
        if (theConnEnd == null) {
            return null;
        }
        // The role may be a proxy, so it is resolved before matching. An end with no role gives
        // null.
        EObject theElementLL = ProxyUtil.resolve((InternalEObject) theConnEnd.getRole());
        if (theElementLL != null) {
            return findMatchingRepresents(umlConn, theElementLL);
        }
        return null;
    }

    protected EObject findMatchingRepresents(Connector theConn, EObject theRepresent) {
        if ((theConn == null) || (theRepresent == null)) {
            return null;
        }
        // The connector's direct container is assumed to be an Interaction. Lifelines are searched
        // there, not in the host's interaction.
        Interaction theInter = (Interaction) theConn.eContainer();
        List theLLs = theInter.getLifelines();
        int icnt = theLLs.size();

        // The first lifeline whose resolved represents equals the role wins. Later lifelines
        // representing the same role are never returned.
        for (int i = 0; i < icnt; i++) {
            EObject theLLEl = (EObject) theLLs.get(i);
            Lifeline theLL = (Lifeline) theLLEl;
            if (theLL != null) {
                ConnectableElement connectableEl = (ConnectableElement) ProxyUtil
                        .resolve((InternalEObject) theLL.getRepresents());
                if ((connectableEl != null) && (connectableEl.equals(theRepresent) == true)) {
                    return theLLEl;
                }
            }
        }
        return null;
    }

    protected EObject getSourceElement(EObject relationship) {
        if (relationship == null) {
            return null;
        }
        if (relationship instanceof Connector) {
            Connector umlConn = (Connector) relationship;
            return getTheEnd(umlConn, true);
        }
        return null;
    }

    protected EObject getTargetElement(EObject relationship) {
        if (relationship == null) {
            return null;
        }
        if (relationship instanceof Connector) {
            Connector umlConn = (Connector) relationship;
            return getTheEnd(umlConn, false);
        }
        return null;
    }

    protected List getSemanticConnectorsList() {
        Interaction theInteraction = getInteraction();
        if (theInteraction != null) {
            return theInteraction.getOwnedConnectors();
        }
        // With no interaction there are no connections to canonicalize.
        return Collections.EMPTY_LIST;
    }

    /**
     * Get the list of semantic elements to be used in canonicalizing the contents of the
     * interaction: its lifelines.
     * 
     * @return list of semantic elements
     */
    protected List getSemanticChildrenList() {
        Interaction theInteraction = getInteraction();
        if (theInteraction != null) {
            return theInteraction.getLifelines();
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Only lifeline, message label and message pathway views are considered for deletion;
     * all other views are kept.
     * 
     * @param view
     *            the view to test for deletion
     * @return true if the view should be deleted; false otherwise
     */
    protected boolean shouldDeleteView(IView view) {
        // Any other view is always kept. The three listed kinds defer to the base rule.
        if (view instanceof CommunicationLifelineView
                || view instanceof CommunicationMessageLabelView
                || view instanceof MessagePathwayView) {
            return super.shouldDeleteView(view);
        }
        return false;
    }
}
