package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * This class is a clone of the <code>{@link TargetRoleLabelView}</code> class that differs only
 * in the semantic hint of its child view, which is the From end role name instead of the To end
 * role name.
 */
public class SourceRoleLabelView
		extends UMLLabelView {

	public SourceRoleLabelView(Object element) {
		super(element);
	}

	public SourceRoleLabelView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);
		// The child is always created with the From end role hint, whatever semantic hint this
		// view was given.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"FromRole",
			-1, persisted);
		// Runs after the super call so these offsets overwrite the default of 0, -7 set by
		// UMLLabelView.
		setPropertyValue(Properties.ID_POSITIONX, new Integer(MapMode.DPtoLP(0)));
		// -15 device units, the opposite sign of the multiplicity label's 15 at the same end.
		setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode.DPtoLP(-15)));
	}

}
