/*
 * Label view that, when decorated, creates a child node carrying the same semantic hint as itself
 * and then positions itself at a fixed offset given by two shared constants.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class SourceConstraintLabelView
	extends UMLLabelView {

	/**
	 * @param semanticAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public SourceConstraintLabelView(IAdaptable semanticAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * @param id
	 */
	public SourceConstraintLabelView(Object id) {
		super(id);
	}

	/**
	 * These constants are public and shared by every instance: x is 0 and y is 795. Changing
	 * either one moves every label decorated afterwards.
	 */
	public static final Integer SOURCE_CONSTRAINT_OFFSET_X =
		new Integer(0),
		SOURCE_CONSTRAINT_OFFSET_Y =
			new Integer(795);

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		super
			.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		AbstractView.getViewService().createNodeView(
			semanticAdapter, this, semanticHint, -1, persisted);
		// The position is set after the child is created; unlike in RoleConstraintListLabelView,
		// these values are not passed through MapMode.DPtoLP.
		setPropertyValue(Properties.ID_POSITIONX, SOURCE_CONSTRAINT_OFFSET_X);
		setPropertyValue(Properties.ID_POSITIONY, SOURCE_CONSTRAINT_OFFSET_Y);
	}

}
