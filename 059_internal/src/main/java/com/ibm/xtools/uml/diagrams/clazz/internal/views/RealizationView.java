package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.MObjectType;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Diagram view element for UML realization links.
 */
public class RealizationView extends UMLConnectorView {

	/**
	 * Creates a view from persisted state.
	 */
	public RealizationView(Object state) {
		super(state);
	}

	/**
	 * Creates the view.
	 */
	public RealizationView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Decorates the view with necessary sub-views, styles and property settings
	 * upon creation.
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {

		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

		// This label is the child that getPrimaryChild returns for modeling elements.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"NameLabel", -1);
	}
	
	/**
	 * Returns the name label child for modeling elements, otherwise null.
	 */
	public IView getPrimaryChild() {
		// Without a semantic element there is no type to check, so no primary child is reported.
		if (getSemanticElement() != null) {	
			MObjectType theMType = EObjectUtil.getType(getSemanticElement());
			// Types other than MODELING, or a null type, give null even when a NameLabel child
			// exists.
			return (theMType != null && theMType.equals(MObjectType.MODELING)) ? 
					this.getChildBySemanticHint("NameLabel") : null;
		}
		else {
			return null;
		}
	}	
}
