/*
 * Base label view for the UML connector labels in this package. Its decorateView runs the
 * inherited setup and then sets a default position of (0, -7) device units, converted to logical
 * units by MapMode.DPtoLP. The label subclasses here call super.decorateView first and, where they
 * need another place, overwrite these offsets afterwards.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractLabelView;
import com.ibm.xtools.presentation.internal.view.IContainerView;

import org.eclipse.core.runtime.IAdaptable;

public class UMLLabelView
		extends AbstractLabelView {

	public UMLLabelView(Object element) {
		super(element);
	}

	public UMLLabelView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter,
			String semanticHint, int index, boolean persisted) {
		super.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);
		// default label offset of -7 device units on the y axis
		setPropertyValue(Properties.ID_POSITIONX, new Integer(MapMode.DPtoLP(0)));
		// A negative y moves the label up, so the default places it 7 device units above its
		// anchor.
		setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode.DPtoLP(-7)));
	}

}
