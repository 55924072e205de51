/*
 * Shape view for a comment. Decorating it adds one child node with the "CommentBody" hint, which
 * getPrimaryChild later finds by that same hint, so the primary child exists only once
 * decorateView has run. Preference initialization seeds the fill and line colors after the
 * superclass's own initialization.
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

public class CommentView
	extends UMLShapeView {

	/**
	 * @param o
	 */
	public CommentView(Object o) {
		super(o);
	}

	/**
	 * @param newAdapter
	 * @param view
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public CommentView(IAdaptable newAdapter, IContainerView view, String semanticHint, int index, boolean persisted) {
		super(newAdapter, view, semanticHint, index, persisted);

	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {

		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		// Create a view for the comment body.
		AbstractView.getViewService().createNodeView(semanticAdapter, this, "CommentBody", -1, persisted); //$NON-NLS-1$
	}

	//override
	public IView getPrimaryChild() {
		// The hint must match the one used in decorateView; renaming one without the other breaks
		// this lookup.
		return getChildBySemanticHint("CommentBody"); //$NON-NLS-1$
	}

	protected void initializeFromPreferences() {
		super.initializeFromPreferences();
		
		// Colors come from the presentation plug-in's store, unlike the list compartments'
		// visibility flags, which are read from the UML diagram plug-in.
		IPreferenceStore store = PresentationPlugin.getInstance().getPreferenceStore();
		
		RGB fillRGB = PreferenceConverter.getColor(store, "Appearance.commentFillColor"); //$NON-NLS-1$
		// Each RGB preference is packed into integer form with FigureUtilities.RGBToInteger before
		// being stored as a preference property.
		setPreferncePropertyValue(Properties.ID_FILLCOLOR, FigureUtilities.RGBToInteger(fillRGB));
		RGB lineRGB = PreferenceConverter.getColor(store, "Appearance.commentLineColor"); //$NON-NLS-1$
		setPreferncePropertyValue(Properties.ID_LINECOLOR, FigureUtilities.RGBToInteger(lineRGB));
	}

}
