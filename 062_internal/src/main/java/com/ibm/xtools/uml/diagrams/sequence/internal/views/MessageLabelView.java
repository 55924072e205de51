/*
 * Places a message's name label relative to its arrow when the label view is created. The offsets
 * are himetric values from LayoutHelper, and by default the label sits above the arrow. One
 * message sort moves the label further up. A message whose receiving lifeline comes before its
 * sending lifeline in the interaction's lifeline list is placed below instead. Later
 * setPropertyValue calls overwrite earlier ones, so the last matching rule decides the position.
 */
package com.ibm.xtools.uml.diagrams.sequence.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.NameLabelView;
import com.ibm.xtools.uml.diagrams.sequence.internal.draw2d.LayoutHelper;

import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.uml2.EventOccurrence;
import org.eclipse.uml2.Gate;
import org.eclipse.uml2.Interaction;
import org.eclipse.uml2.Lifeline;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.MessageEnd;
import org.eclipse.uml2.MessageSort;

public class MessageLabelView extends NameLabelView {

	public static final Integer ABOVE_OFFSET_X = new Integer(0);
	/**
	 * A negative y puts the label above the arrow; 12 is converted to himetrics before it is
	 * negated.
	 */
	public static final Integer ABOVE_OFFSET_Y = new Integer((LayoutHelper.translateToHimetrics(12) * -1));
	
	public static final Integer BELOW_OFFSET_X = new Integer(0);
	public static final Integer BELOW_OFFSET_Y = new Integer(LayoutHelper.translateToHimetrics(18));
	
	public static final Integer SYNCH_SIGNAL_OFFSET_X = new Integer(0);
	/**
	 * Negated 18 units, which is further above than the 12 of ABOVE_OFFSET_Y and the mirror of
	 * BELOW_OFFSET_Y.
	 */
	public static final Integer SYNCH_SIGNAL_OFFSET_Y = new Integer(-LayoutHelper.translateToHimetrics(18));

	public MessageLabelView(Object state) {
		super(state);
	}
	
	public MessageLabelView(IAdaptable semanticAdapter,
            IContainerView containerView, String semanticHint, int index,
            boolean persisted) {
            super(semanticAdapter, containerView, semanticHint, index, persisted);
        }
	
	   protected void decorateView(IContainerView containerView,
	            IAdaptable semanticAdapter, String semanticHint, int index,
	            boolean persisted) {
	        super.decorateView(containerView, semanticAdapter, semanticHint,
	            index, persisted);
	        
	     // Make sure this view is "above" the message arrow.
	        setPropertyValue(Properties.ID_POSITIONX, ABOVE_OFFSET_X);
	        setPropertyValue(Properties.ID_POSITIONY, ABOVE_OFFSET_Y);
	        
	        // The sort and direction rules apply only when the container is a MessageView;
	        // otherwise the above offsets stay.
	        if (containerView instanceof MessageView) {
	        	MessageView mv = (MessageView)containerView;
	        	Message message = (Message)mv.getSemanticElement();
	        	MessageEnd receiveEvent = message.getReceiveEvent();
	        	MessageEnd sendEvent = message.getSendEvent();
	        	
	        	if (MessageSort.get(1) == message.getMessageSort()) {
	        		// For this message sort, bump the label further above the message.
	        		setPropertyValue(Properties.ID_POSITIONX, SYNCH_SIGNAL_OFFSET_X);
	    	        setPropertyValue(Properties.ID_POSITIONY, SYNCH_SIGNAL_OFFSET_Y);
	        	}
	        	
                // The direction check needs both ends to be event occurrences; a gate as receiver
                // keeps the earlier offsets.
                if (!(receiveEvent instanceof Gate) && sendEvent instanceof EventOccurrence
						&& receiveEvent instanceof EventOccurrence) {
                	
	        		Interaction interaction = (Interaction)message.eContainer();
		        	List contents = interaction.getLifelines();
		        	
		        	// Each end's lifeline is taken as its first covered lifeline; an end that
		        	// covers none throws IndexOutOfBoundsException.
		        	Lifeline rLL = (Lifeline)((EventOccurrence)receiveEvent).getCovereds().get(0);
		        	Lifeline sLL = (Lifeline)((EventOccurrence)sendEvent).getCovereds().get(0);
		        	
	        		int rIndex = contents.indexOf(rLL);
	        		int sIndex = contents.indexOf(sLL);
	        		// Example: with lifelines A, B and C, a message from C (index 2) to A (index
	        		// 0) gives 0 < 2, so the label goes below, replacing any sort offset.
	        		if (rIndex < sIndex) {
	        			// If the message is flowing right to left, position the label
	        			// slightly underneath to prevent overlap
	        			setPropertyValue(Properties.ID_POSITIONX, BELOW_OFFSET_X);
	        			setPropertyValue(Properties.ID_POSITIONY, BELOW_OFFSET_Y);
	        		}
	        	}
	        }
	    }
}
