/*
 * Connector view for a message pathway that, after the superclass decoration, records the semantic
 * hint as its semantic type and sets the smoothness property to the Smoothness literal with value
 * 0.
 */
package com.ibm.xtools.uml.diagrams.communication.internal.views;

import com.ibm.xtools.notation.Smoothness;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * class for a Message Pathway View
 * 
 */
public class MessagePathwayView extends UMLConnectorView {

	/**
	 * Constructor
	 */
	public MessagePathwayView(Object state) {
		super(state);
	}

	/**
	 * Constructor
	 */
	public MessagePathwayView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Decorate the view
	 */
	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
                                
		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		// The pathway's semantic type follows whatever hint the caller passes in.
		setSemanticType(semanticHint);
                
        // Smoothness.get(0) looks up the enumeration literal by its integer value.
        setPropertyValue(Properties.ID_SMOOTHNESS, Smoothness.get(0));
	}
    
}
