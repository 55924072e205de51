/*
 * Decorates a class shape. ClassifierView first adds image, stereotype and name children; this
 * class then appends attribute, operation, signal and structure compartments, all with the
 * persisted flag, and hides the structure compartment. Only inside an AssociationClassView does
 * the class also get a fixed position and extents.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;

import org.eclipse.core.runtime.IAdaptable;

public class ClassView extends ClassifierView {

	public ClassView(Object element) {
		super(element);
	}

	public ClassView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter, this, "AttributeCompartment", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"OperationCompartment", -1, persisted); //$NON-NLS-1$
		// This holds when the view is built under an AssociationClassView, for instance as the
		// empty-hint node that AssociationClassView.decorateView creates under itself. In that
		// case x is 0 and y is MapMode.DPtoLP(50).
		if(containerView instanceof AssociationClassView) {
			setPropertyValue(Properties.ID_POSITIONX, new Integer(0));
			setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode.DPtoLP(50)));
			setPropertyValue(Properties.ID_EXTENTX, new Integer(-1));
			setPropertyValue(Properties.ID_EXTENTY, new Integer(-1));
		}
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"SignalCompartment", -1, persisted); //$NON-NLS-1$
		IView v = AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"StructureCompartment", -1, persisted); //$NON-NLS-1$
		// The structure compartment is still created and persisted like the others; only its
		// visibility is switched off. The null check skips this step when no view comes back.
		if(v != null) {
			v.setPropertyValue(Properties.ID_ISVISIBLE, Boolean.FALSE);
		}
	}
}
