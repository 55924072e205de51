/*
 * Decorates an association connector with a name label for the association and, for each of its
 * two ends, multiplicity, role, qualifier and constraint labels. End1 gets the From hints and end2
 * the To hints. Each end label is created against an adapter for that end rather than for the
 * association, so it is tied to that end's element.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Association;

public class AssociationView extends UMLConnectorView {

	public AssociationView(Object element) {
		super(element);
	}

	public AssociationView(IAdaptable elementAdapter, IContainerView containerView, String semanticHint, int index,
			boolean persisted) {
		super(elementAdapter, containerView, semanticHint, index, persisted);
	}

	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semanticHint,
			int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semanticHint, index, persisted);
		AbstractView.getViewService().createNodeView(elementAdapter, this, "NameLabel", -1); //$NON-NLS-1$
		// The adapter must yield an Association. Any other EObject makes this cast throw a
		// ClassCastException.
		Association association = (Association)elementAdapter.getAdapter(EObject.class);
		EObject end1 = AssociationOperations.getEnd1(association);
		EObject end2 = AssociationOperations.getEnd2(association);
		// end1Adapter feeds every From label below and end2Adapter every To label. Swapping them
		// would attach each end's labels to the opposite end's hints.
		IAdaptable end1Adapter = new EObjectAdapter(end1);
		IAdaptable end2Adapter = new EObjectAdapter(end2);
		AbstractView.getViewService().createNodeView(end2Adapter, this, "ToMultiplicityLabel", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(end2Adapter, this, "ToRoleLabel", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(end1Adapter, this, "FromMultiplicityLabel", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(end1Adapter, this, "FromRoleLabel", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(end2Adapter, this, "ToQualifierLabel", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(end1Adapter, this, "FromQualifierLabel", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(end2Adapter, this, "ToConstraintLabel", -1); //$NON-NLS-1$
		AbstractView.getViewService().createNodeView(end1Adapter, this, "FromConstraintLabel", -1); //$NON-NLS-1$
	}
}
