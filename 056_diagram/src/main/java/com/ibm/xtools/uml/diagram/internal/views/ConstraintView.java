/*
 * Shape view for a constraint. When decorated, it attaches three child nodes for name, stereotype
 * and value specification, in that order, and it reports the value specification child as its
 * primary one. Preference initialization seeds the fill and line colors from the presentation
 * plug-in's store after the superclass's own initialization.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.gef.internal.figures.FigureUtilities;
import com.ibm.xtools.presentation.internal.PresentationPlugin;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceConverter;
import org.eclipse.swt.graphics.RGB;

public class ConstraintView
	extends UMLShapeView {
	
	/**
	 * @param o
	 */	
	public ConstraintView(Object o) {
		super(o);
	}
	
	/**
	 * @param element
	 * @param diagram
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public ConstraintView(IAdaptable element, IContainerView diagram, String semanticHint, int index, boolean persisted) {
		super(element, diagram, semanticHint, index, persisted);
	}
	
	
	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
		// Inherited decoration runs before the children are added; each child is created at index
		// -1 with the caller's persisted flag.
		super
			.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		// Create views for the name, stereotype and value specification.
		AbstractView.getViewService().createNodeView(
			semanticAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(
			semanticAdapter, this, "Stereotype", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(
			semanticAdapter, this, "ValueSpecification", -1, persisted); //$NON-NLS-1$

	}
	
			
	//override
	public IView getPrimaryChild() {
		// The primary child is the last of the three children created and is found by its hint, so
		// it exists only after decorateView has run.
		return getChildBySemanticHint("ValueSpecification"); //$NON-NLS-1$
	}

	protected void initializeFromPreferences() {
		super.initializeFromPreferences();
		
		IPreferenceStore store = PresentationPlugin.getInstance().getPreferenceStore();
		
		// Constraint-specific color keys are converted from RGB to the packed integer form that
		// the fill and line properties hold.
		RGB fillRGB = PreferenceConverter.getColor(store,
			"Appearance.constraintFillColor"); //$NON-NLS-1$
		setPreferncePropertyValue(Properties.ID_FILLCOLOR, FigureUtilities.RGBToInteger(fillRGB));
		RGB lineRGB = PreferenceConverter.getColor(store,
			"Appearance.constraintLineColor"); //$NON-NLS-1$
		setPreferncePropertyValue(Properties.ID_LINECOLOR, FigureUtilities.RGBToInteger(lineRGB));
	}

}
