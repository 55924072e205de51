/*
 * Label view for a communication message that places itself relative to its connector and to
 * earlier message labels, then adds a Name child. decorateView takes the Message from the adapter
 * and uses isReverse to tell whether the message is received by the role at the connector's first
 * end. It sets a default offset of (0, ±20), then moves one CHILD_LAYOUT_OFFSET diagonally from
 * the latest same-direction, non-return message label in the container, so successive labels stack
 * rather than overlap.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.providers.parser.MessageParser;
import com.ibm.xtools.uml.diagram.internal.views.UMLLabelView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.ConnectableElement;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;

/**
 * Message Label View
 * 
 */
public class CommunicationMessageLabelView extends UMLLabelView {

    /**
     * Diagonal spacing between stacked labels of the same direction, from MapMode.DPtoLP of 20.
     */
    private static final int CHILD_LAYOUT_OFFSET = MapMode.DPtoLP(20);


    /**
     * constructor
     */
    public CommunicationMessageLabelView(Object state) {
        super(state);
    }

    /**
     * constructor
     */
    public CommunicationMessageLabelView(IAdaptable semanticAdapter, IContainerView containerView,
        String semanticHint, int index, boolean persisted) {
        super(semanticAdapter, containerView, semanticHint, index, persisted);
    }

    /**
     * initial location & children
     */
    protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
        String semanticHint, int index, boolean persisted) {

        super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
        // set location
        Message message = (Message) semanticAdapter.getAdapter(Message.class);
        // Fails with an assertion error if the adapter yields no Message.
        Assert.isNotNull(message);
        boolean is_reverse_message = isReverse(message);
        
        setPropertyValue(Properties.ID_POSITIONX, new Integer(MapMode.DPtoLP(0)));
        // Reverse labels start at y +20 and forward labels at y -20, both in MapMode.DPtoLP units,
        // before any stacking adjustment.
        setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode.DPtoLP(is_reverse_message ? 20 : -20)));

        // adjust offset if needed
        IView lastChild = null;
        // Walks children from last to first so the latest matching label wins; it skips this
        // message, non-message elements and messages with the RETURN keyword, and stops at the
        // first one whose direction equals this one.
        for (int i = containerView.getChildren().size() - 1; i >= 0; i--) {
            IView theView = (IView) containerView.getChildren().get(i);
            EObject theElement = theView.getSemanticElement();
            if(theElement != message && theElement != null && theElement instanceof Message) {
                Message theMsg = (Message) theElement;
                if(!theMsg.getKeywords().contains(MessageParser.RETURN)) {
                    boolean is_reverse = isReverse(theMsg);
                    if(is_reverse && is_reverse_message) {
                        lastChild = theView;
                        break;
                    }
                    if(!is_reverse && !is_reverse_message) {
                        lastChild = theView;
                        break;
                    }
                }
            } 
        }
        if(lastChild != null) {
            // Steps on from that label: reverse moves left and down, forward moves right and up,
            // e.g. a forward neighbour at (10,-20) with step d gives (10+d,-20-d).
            int dx = ((Integer)lastChild.getPropertyValue(Properties.ID_POSITIONX)).intValue() + (is_reverse_message ? -CHILD_LAYOUT_OFFSET : CHILD_LAYOUT_OFFSET);
            int dy = ((Integer)lastChild.getPropertyValue(Properties.ID_POSITIONY)).intValue()  + (is_reverse_message ? CHILD_LAYOUT_OFFSET : -CHILD_LAYOUT_OFFSET);
            setPropertyValue(Properties.ID_POSITIONX, new Integer(dx));
            setPropertyValue(Properties.ID_POSITIONY, new Integer(dy));
        }
        // add Name label as a child to the view.
        AbstractView.getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
    }

    private boolean isReverse(Message message) {
        // Needs the receive event to be an EventOccurrence covering at least one lifeline, and a
        // connector with at least one end; otherwise a cast or get(0) throws.
        Lifeline lifeline = (Lifeline)((EventOccurrence)message.getReceiveEvent()).getCovereds().get(0);
        ConnectableElement ce = lifeline.getRepresents();
        ConnectorEnd c_e1 = (ConnectorEnd)message.getConnector().getEnds().get(0);

        // Reverse means the receiving lifeline's represented element is the role of the
        // connector's first end, compared by identity.
        if(c_e1.getRole() == ce) {
            return true;
        }
        return false;
    }
 
}
