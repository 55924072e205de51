/*
 * Connector view that IDEF1XViewProvider picks for an Association carrying either
 * IdentifyingRelationship or NonidentifyingRelationship. Every constructor simply forwards to
 * UMLConnectorView, so the behaviour is all inherited.
 */
package com.ibm.xtools.uml.diagrams.idef1x.internal.views;

import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

public class IDEF1XConnectorView extends UMLConnectorView {

	public IDEF1XConnectorView(Object element) {
		super(element);
	}
	
	public IDEF1XConnectorView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index){
		// The four-argument form always builds a persisted view by passing true.
		this(semanticAdapter, containerView,  semanticHint,  index, true);
	}

	  public IDEF1XConnectorView(IAdaptable semanticAdapter,
			      IContainerView containerView, String semanticHint, int index,
			      boolean persisted)
			  {
			super(semanticAdapter,
			      containerView, semanticHint,  index,  persisted);
			  }
}
