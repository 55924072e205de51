package com.ibm.xtools.uml.diagrams.communication.internal.editparts;

import com.ibm.xtools.common.core.internal.services.parser.ParserOptions;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.ITextCompartmentView;
import com.ibm.xtools.uml.diagram.internal.editparts.NameCompartmentEditPart;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Message;
import org.eclipse.uml2.UML2Package;

/**
 * EditPart for the name label of the CommunicationMessage.
 */

public class CommunicationMessageNameCompartmentEditPart
	extends NameCompartmentEditPart {

	public CommunicationMessageNameCompartmentEditPart(ITextCompartmentView view) {
		super(view);
	}

	/**
	 * Customize the Name compartment of the CommunicationMessage to show
	 * the sequence number in the label.
	 * 
	 * @return the ParserOptions to use for the name compartment text
	 */
	protected ParserOptions buildParserOptions() {

		// enable the sequence number
		ParserOptions theOptions = super.buildParserOptions();
		// Adds the sequence number to whatever options the superclass builds.
		theOptions.set(ParserOptions.SHOW_SEQUENCE_NUMBER);
		return theOptions;
	}
	
    /**
     * Also listens to the container of the message, so a change to that container's message list
     * can relabel this label.
     */
    protected void addSemanticListeners() { 
        super.addSemanticListeners(); 
        EObject el = resolveSemanticElement(); 
        if (el != null)  { 
            // A message with no container gets no extra listener.
            if ((el = el.eContainer())!=null) 
                addListenerFilter("ContainerSemanticModel", this, PresentationListener.getNotifier(el));     //$NON-NLS-1$ 
        } 
    } 
    
    protected void removeSemanticListeners() { 
        super.removeSemanticListeners();
        // Removes the filter added in addSemanticListeners under the same key; the two keys must
        // match.
        removeListenerFilter("ContainerSemanticModel"); //$NON-NLS-1$ 
    }
 	
    protected void handleNotificationEvent(NotificationEvent event) { 
        Notification evt = event.getNotification(); 
               
        //We care about msg set=>name and interaction set=>msg.
        if (evt.getNotifier() instanceof Message) {
        	// Changes on the message itself go through the normal name handling.
        	super.handleNotificationEvent(event);
        } else if ((evt.getFeature() == UML2Package.eINSTANCE.getInteraction_Message())
        			&& (resolveSemanticElement() != null) ) {
        	// A change to an interaction's message list can renumber messages, so the label text
        	// is refreshed. This is skipped once the semantic element no longer resolves.
        	refreshLabel();
        }           
    }
	
}
