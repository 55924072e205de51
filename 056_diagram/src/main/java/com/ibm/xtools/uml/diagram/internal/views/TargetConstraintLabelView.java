/*
 * Builds a connector label view whose one child node view reuses the semantic hint the label
 * itself was created with, unlike the sibling label views that hard-code their child's hint; after
 * the inherited setup it replaces the default position with two fixed offsets.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class TargetConstraintLabelView
		extends UMLLabelView {

	/* default x offset */
	static public final Integer TARGET_CONSTRAINT_OFFSET_X = new Integer(0);
	/* default y offset */
	static public final Integer TARGET_CONSTRAINT_OFFSET_Y = new Integer(795);

	public TargetConstraintLabelView(Object element) {
		super(element);
	}

	public TargetConstraintLabelView(IAdaptable semanticAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {
		// Runs first because UMLLabelView.decorateView sets (0, -7) offsets that the two property
		// calls below must overwrite.
		super.decorateView(containerView, semanticAdapter, semanticHint, index,
			persisted);
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
			semanticHint, -1, persisted);
		// These offsets are stored Integer constants and are not passed through MapMode.DPtoLP, so
		// 0 and 795 are applied as given rather than converted from device units like the other
		// labels' offsets.
		setPropertyValue(Properties.ID_POSITIONX, TARGET_CONSTRAINT_OFFSET_X);
		setPropertyValue(Properties.ID_POSITIONY, TARGET_CONSTRAINT_OFFSET_Y);
	}

}
