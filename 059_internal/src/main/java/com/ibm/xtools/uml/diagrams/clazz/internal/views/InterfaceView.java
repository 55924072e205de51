/*
 * Decorates an interface shape with image, stereotype, kind and name children, then attribute and
 * operation compartments. It then marks the view to use the class shape and sizes its image
 * compartment. InterfaceViewWithSignalSupport extends it and adds a hidden signal compartment
 * after these steps.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.properties.UMLProperties;
import com.ibm.xtools.uml.diagram.internal.views.UMLShapeView;
import com.ibm.xtools.umlnotation.UmlnotationFactory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;

public class InterfaceView extends UMLShapeView {

	public InterfaceView(Object element) {
		super(element);
	}

	public InterfaceView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"ImageCompartment", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"Stereotype", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"Kind", -1, persisted); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"Name", -1, persisted); //$NON-NLS-1$
		// Both compartments use the four-argument createNodeView, unlike the header children
		// above, which receive the persisted flag.
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"AttributeCompartment", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(elementAdapter,
			this,
			"OperationCompartment", -1); //$NON-NLS-1$
		// The flag is set on this interface view itself, not on a child, and only after every
		// child has been created.
		setPropertyValue(UMLProperties.ID_USECLASSSHAPE, Boolean.TRUE);
		// The image compartment is found by the hint used above. When it is present, both extents
		// are set to 530; when it is absent, this step is skipped.
		IView v = getChildBySemanticHint("ImageCompartment");//$NON-NLS-1$
		if(v != null) {
			v.setPropertyValue(Properties.ID_EXTENTX, new Integer(530));
			v.setPropertyValue(Properties.ID_EXTENTY, new Integer(530));
		}
	}

	/**
	 * Builds a new list on each call holding a single UMLClassifierStyle from UmlnotationFactory.
	 * No other styles are added.
	 */
	protected List createStyles() {
		List styles = new ArrayList();
		styles.add(UmlnotationFactory.eINSTANCE.createUMLClassifierStyle());
		return styles;
	}
}
