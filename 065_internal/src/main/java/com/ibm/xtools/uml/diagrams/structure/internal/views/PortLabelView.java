/*
 * Label view that, when decorated, adds a "Name" child for its element and sets its own Y position
 * to an offset of -5 device units converted to logical units. getPrimaryChild reports that "Name"
 * child, and createLayoutConstraint supplies a fresh Bounds object from NotationFactory.
 * decorateView and getPrimaryChild share the "Name" hint, so a change to one must be made in the
 * other.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.notation.LayoutConstraint;
import com.ibm.xtools.notation.NotationFactory;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLLabelView;

import org.eclipse.core.runtime.IAdaptable;

public class PortLabelView extends UMLLabelView {

	public PortLabelView(Object element) {
		super(element);
	}
	

	public PortLabelView(IAdaptable elementAdapter,
			IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagram.internal.views.UMLLabelView#decorateView(com.ibm.xtools.presentation.internal.view.IContainerView, org.eclipse.core.runtime.IAdaptable, java.lang.String, int, boolean)
	 */
	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semHint, int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter, this, "Name", -1, persisted); //$NON-NLS-1$
		// DPtoLP converts the -5 device-unit offset into logical units, so the stored value
		// depends on the mapping mode. For example, under a mapping of one logical unit per device
		// unit the stored Y is -5. The value is boxed as an Integer because property values are
		// set as objects.
		setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode.DPtoLP(-5)));
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.view.AbstractView#getPrimaryChild()
	 */
	public IView getPrimaryChild() {
		// The lookup finds the child made in decorateView only while both use the same hint
		// string.
		return getChildBySemanticHint("Name"); //$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see com.ibm.xtools.presentation.internal.view.AbstractView#createLayoutConstraint()
	 */
	protected LayoutConstraint createLayoutConstraint() {
		// Each call returns a new Bounds instance, so no constraint object is shared between
		// views.
		return NotationFactory.eINSTANCE.createBounds();
	}

	
	
}
