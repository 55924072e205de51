package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

/**
 * This class is a clone of the <code>{@link TargetMultiplicityLabelView}</code> class that differs
 * only in the semantic hint of its child view, which is the From end multiplicity instead of the
 * To end multiplicity.
 */
public class SourceMultiplicityLabelView
		extends UMLLabelView {

	/**
	 * Constructor for SourceMultiplicityLabelView.
	 * 
	 * @param element
	 */
	public SourceMultiplicityLabelView(Object element) {
		super(element);
	}

	/**
	 * Constructor for SourceMultiplicityLabelView.
	 * 
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public SourceMultiplicityLabelView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.view.AbstractLabelView#decorateView(com.ibm.xtools.presentation.internal.view.IContainerView, org.eclipse.core.runtime.IAdaptable, java.lang.String, int, boolean)
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);

		// The child label is always created with the From end multiplicity hint, whatever semantic
		// hint this view was given; the -1 index is passed through to the view service unchanged.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			"FromMultiplicity",
			-1, persisted);
		// These offsets replace the default of 0, -7 that UMLLabelView.decorateView sets, so they
		// must come after the super call.
		setPropertyValue(Properties.ID_POSITIONX, new Integer(MapMode.DPtoLP(0)));
		// 15 device units is converted to logical units by MapMode, and is the same offset the To
		// end multiplicity uses.
		setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode.DPtoLP(15)));
	}

}
