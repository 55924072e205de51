/*
 * Shape view that, when decorated, adds a "PortName" child node view for its element and sets its
 * own font size property to 8. getPrimaryChild looks that child up by the same hint, so
 * decorateView and getPrimaryChild must keep the hint in step.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;

import org.eclipse.core.runtime.IAdaptable;

public class PortView extends UMLShapeView {
	public PortView(Object element) {
		super(element);
	}
	
	public PortView(IAdaptable elementAdapter, IContainerView containerView, String hint, int index, boolean persisted) {
		super(elementAdapter, containerView, hint, index, persisted);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagram.internal.views.UMLShapeView#decorateView(com.ibm.xtools.presentation.internal.view.IContainerView, org.eclipse.core.runtime.IAdaptable, java.lang.String, int, boolean)
	 */
	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semHint, int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semHint, index, persisted);
		// The child receives the parent's persisted flag and index -1, as the other shape views in
		// this package do.
		AbstractView.getViewService().createNodeView(elementAdapter, this, "PortName", -1, persisted); //$NON-NLS-1$
		// The font size is stored on the port view itself, not on the name child, as an Integer in
		// ID_FONTSIZE.
		setPropertyValue(Properties.ID_FONTSIZE, new Integer(8));
	}
	
	public IView getPrimaryChild() {
		// This hint differs from the "Name" hint used by the other shape views here, so a port's
		// primary child is found only under "PortName".
		return getChildBySemanticHint("PortName"); //$NON-NLS-1$
	}
}
