package com.ibm.xtools.uml.diagrams.communication.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeEditPolicy;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.interaction.internal.util.InteractionUtil;
import com.ibm.xtools.uml.diagrams.communication.internal.views.CommunicationMessageLabelView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Message;

/**
 * Canonical edit policy for the messages sent over a connector.
 * 
 */
public class MessageConnectorCanonicalEditPolicy extends CanonicalShapeEditPolicy {

    /**
     * Get the connector associated with the owner of this edit policy
     * 
     * @return the connector
     */
    protected final Connector getConnector() {
        return (Connector) host().getView().resolveSemanticElement();
    }

    /**
     * Get the interaction associated with the owner of this edit policy
     * 
     * @return the interaction
     */
    protected final Interaction getInteraction() {
        Connector theConnector = getConnector();
        // The connector must be owned directly by an Interaction, because its container is cast to
        // one.
        return (Interaction) theConnector.eContainer();
    }

    /**
     * Get the hint that will be used in constructing the view for a message.
     */
    protected String getFactoryHint(IAdaptable elementAdapter) {
        // Every message view uses the same hint, whatever the adapter holds.
        return "COMM_MESSAGE";
    }

    /**
     * Get the list of semantic elements to be used in canonicalizing the contents connector:
     * the non-return messages sent over it.
     * 
     * @return list of semantic elements
     */
    protected List getSemanticChildrenList() {
        Interaction theInter = getInteraction();
        if (theInter == null) {
            return Collections.EMPTY_LIST;
        }
        List theMessages = theInter.getMessages();
        Connector theConnector = getConnector();
        EObject theEObject = theConnector;
        String sConnId = EObjectUtil.getID(theEObject);
        int icnt = theMessages.size();
        // An interaction with no messages returns early with an empty list.
        if (icnt < 1) {
            return Collections.EMPTY_LIST;
        }
        List theElements = new ArrayList();
        for (int i = 0; i < icnt; i++) {
            EObject theElement = (EObject) theMessages.get(i);
            Message theMsg = (Message) theElement;
            // Return messages are never children, and neither are messages with no connector.
            if (InteractionUtil.isReturnMessage(theMsg) == false) {
                EObject theProxyConnector = theMsg.getConnector();
                if (theProxyConnector != null) {
                    String sTest = EObjectUtil.getID(theProxyConnector);
                    // Messages are matched by comparing EObjectUtil.getID strings rather than
                    // object references.
                    if (sTest.compareTo(sConnId) == 0) {
                        theElements.add(theElement);
                    }
                }
            }
        }
        return theElements;
    }

    /**
     * Get the semantic element hosting the stuff we are interested in canonicalizing.
     * 
     * @return the semantic host element
     */
    public EObject getSemanticHost() {
        // The interaction, not the connector, is the semantic host, since the messages are owned
        // by the interaction.
        return getInteraction();
    }

    /**
     * Message label views are always deleted; other views defer to the base behaviour.
     */
    protected boolean shouldDeleteView(IView view) {
        if (view instanceof CommunicationMessageLabelView) {
            // Label views are deleted unconditionally, even when their message still matches.
            return true;
        }

        return super.shouldDeleteView(view);
    }
}
