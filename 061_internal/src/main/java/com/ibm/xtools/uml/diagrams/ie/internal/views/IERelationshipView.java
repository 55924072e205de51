package com.ibm.xtools.uml.diagrams.ie.internal.views;

import com.ibm.xtools.notation.Routing;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The view of a relationship on an IE diagram: its line is routed
 * rectilinearly, so that the role ends are drawn at its axis-aligned ends.
 */
public class IERelationshipView extends UMLConnectorView {

	public IERelationshipView(Object element) {
		super(element);
	}

	public IERelationshipView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void initializeFromPreferences() {
		super.initializeFromPreferences();
		setPreferncePropertyValue(Properties.ID_ROUTING, Routing.RECTILINEAR_LITERAL);
	}
}
