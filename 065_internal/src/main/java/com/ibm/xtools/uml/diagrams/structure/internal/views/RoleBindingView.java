/*
 * Connector view for a Dependency that, after UMLConnectorView's decoration, adds a "NameLabel"
 * child and one role label bound to the dependency's first supplier. The source element chooses
 * which label is made: a CollaborationOccurrence source gives "FromRoleLabel", and any other
 * source gives "ToRoleLabel". The source comes from a creation request when the adapter offers
 * one, otherwise from the stored dependency.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.views;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.UML2Package;

public class RoleBindingView extends UMLConnectorView {
	
	public RoleBindingView(Object element) {
		super(element);
	}

	public RoleBindingView(IAdaptable element, IContainerView container, String semanticHint, int index, boolean persisted) {
		super(element, container, semanticHint, index, persisted);
	}


	/* (non-Javadoc)
	 * @see com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView#decorateView(com.ibm.xtools.presentation.internal.view.IContainerView, org.eclipse.core.runtime.IAdaptable, java.lang.String, int, boolean)
	 */
	protected void decorateView(IContainerView containerView, IAdaptable elementAdapter, String semHint, int index, boolean persisted) {
		super.decorateView(containerView, elementAdapter, semHint, index, persisted);
		
		// The name label omits the persisted argument, as do both role label calls below.
		AbstractView.getViewService().createNodeView(elementAdapter, this, "NameLabel", -1); //$NON-NLS-1$

		// Precondition: the adapter yields a Dependency with at least one supplier, otherwise the
		// cast or get(0) throws.
		Dependency dependency = (Dependency) elementAdapter.getAdapter(EObject.class);
		
		EObject end = ProxyUtil.resolve((InternalEObject)dependency.getSuppliers().get(0));
		
		// In both branches below, the role label is bound to this supplier end and not to the
		// dependency itself.
		IAdaptable adapterTo = new EObjectAdapter(end);
		
		// The source comes from the CreateRelationshipElementRequest while the relationship is
		// being created, otherwise from the dependency's first client.
		CreateRelationshipElementRequest elementCreRequest = (CreateRelationshipElementRequest) elementAdapter.getAdapter(CreateElementRequest.class);
		// The cast assumes that any CreateElementRequest the adapter returns is a
		// CreateRelationshipElementRequest. Without a request, the dependency needs at least one
		// client.
		EObject source = elementCreRequest != null
			? elementCreRequest.getSource()
			: ProxyUtil.resolve((InternalEObject)dependency.getClients().get(0));
		// The test compares the EClass exactly, so only an element whose eClass is
		// CollaborationOccurrence takes the first branch. For example, a CollaborationOccurrence
		// source yields FromRoleLabel, while a Property source yields ToRoleLabel.
		if(UML2Package.eINSTANCE.getCollaborationOccurrence().equals(source.eClass()))
			AbstractView.getViewService().createNodeView(adapterTo, this, "FromRoleLabel", -1); //$NON-NLS-1$
		else
			AbstractView.getViewService().createNodeView(adapterTo, this, "ToRoleLabel", -1); //$NON-NLS-1$
	}
}
