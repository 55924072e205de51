/*
 * Creates the label view for the To end role name of a connector. After the inherited label setup
 * it adds one child node view with the fixed hint "ToRole", whatever hint was passed in, and
 * places the label 15 device units up.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class TargetRoleLabelView
		extends UMLLabelView {

	public TargetRoleLabelView(Object element) {
		super(element);
	}

	public TargetRoleLabelView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"ToRole",
			-1, persisted);
		// Replaces UMLLabelView's (0, -7) default with (0, -15), converted to logical units by
		// MapMode.DPtoLP, so the role sits above the line.
		setPropertyValue(Properties.ID_POSITIONX, new Integer(MapMode.DPtoLP(0)));
		setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode.DPtoLP(-15)));
	}

}
