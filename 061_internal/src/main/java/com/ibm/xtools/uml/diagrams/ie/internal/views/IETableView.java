package com.ibm.xtools.uml.diagrams.ie.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;
import com.ibm.xtools.uml.diagrams.ie.internal.IeParserHint;
import com.ibm.xtools.umlnotation.UMLListStereotypeDisplay;
import com.ibm.xtools.umlnotation.UMLListVisibilityDisplay;
import com.ibm.xtools.umlnotation.UMLStereotypeDisplay;

import org.eclipse.core.runtime.IAdaptable;

/**
 * The view of a table on an IE diagram: its name, the one list of its columns
 * (the keys among them) and a hidden compartment that makes its relationships
 * refresh.
 */
public class IETableView extends UMLShapeView {

	public IETableView(Object element) {
		super(element);
	}

	public IETableView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		getViewService().createNodeView(semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
		getViewService().createNodeView(semanticAdapter, this, "Keys", -1, persisted); //$NON-NLS-1$

		// the keys are marked by the list items, not by stereotypes
		setPropertyValue(UMLProperties.ID_SHAPESTEREOTYPESTYLE, UMLStereotypeDisplay.NONE_LITERAL);
		setPropertyValue(UMLProperties.ID_COMPARTMENTSTEREOTYPESTYLE, UMLListStereotypeDisplay.ICON_LITERAL);
		setPropertyValue(UMLProperties.ID_VISIBILITYSTYLE, UMLListVisibilityDisplay.ICON_LITERAL);

		IView view = getViewService().createNodeView(semanticAdapter, this,
			IeParserHint.REFRESHCONNECTORS_COMPARTMENT, -1, persisted);
		if (view != null) {
			view.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
	}
}
