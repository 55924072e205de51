/*
 * Builds the diagram connector view for a UML link and fills it with child nodes when it is
 * created. After the superclass decoration, the semantic element is read as an
 * InstanceSpecification. That element drives three additions: an extra node if it is an instance
 * of an association class, a NameLabel that is always added, and role labels taken from its first
 * two slots.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.views;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.uml.core.internal.util.UMLInstanceSpecificationUtil;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Slot;
import org.eclipse.uml2.UML2Package;

/**
 * Diagram view element for UML links.
 */
public class LinkView extends UMLConnectorView {

	/**
	 * Creates a view from persisted state.
	 */
	public LinkView(Object state) {
		super(state);
	}

	/**
	 * Creates the view.
	 */
	public LinkView(IAdaptable semanticAdapter, IContainerView containerView,
			String semanticHint, int index, boolean persisted) {
		super(semanticAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * Decorates the view with necessary sub-views, styles and property settings
	 * upon creation.
	 */
	protected void decorateView(IContainerView containerView,
			IAdaptable semanticAdapter, String semanticHint, int index,
			boolean persisted) {

		super.decorateView(containerView, semanticAdapter, semanticHint, index,
				persisted);

                // A null element skips the association-class node and the role labels, but the
                // NameLabel below is still created.
                InstanceSpecification instanceSpec = (InstanceSpecification) semanticAdapter.getAdapter(EObject.class);
                if (instanceSpec != null) {
                    if (UMLInstanceSpecificationUtil.isInstanceSpecificationOf(instanceSpec, UML2Package.eINSTANCE.getAssociationClass()))
                    {
                        // Instances of association classes get an additional node with an empty hint
                        AbstractView.getViewService().createNodeView(semanticAdapter, this,
                                "", -1, persisted);
                    }
                  
                }

		// This call runs for every link. It comes after any association-class node, so that node
		// precedes the NameLabel among the children.
		AbstractView.getViewService().createNodeView(semanticAdapter, this,
				"NameLabel", -1);
                
                // Role labels need at least two slots. With zero or one slot, no role labels are
                // made, and slots after the second are ignored.
                if (instanceSpec != null && instanceSpec.getSlots().size() > 1) {
                    Slot slot1 = (Slot) instanceSpec.getSlots().get(0);
                    Slot slot2 = (Slot) instanceSpec.getSlots().get(1);
    
                    // Defining features may be proxies. Resolving them lets the label adapters
                    // wrap the actual end objects.
                    EObject end1 = ProxyUtil.resolve((InternalEObject) slot1.getDefiningFeature());
                    EObject end2 = ProxyUtil.resolve((InternalEObject) slot2.getDefiningFeature());
                    
                    IAdaptable endToAdapter = new EObjectAdapter(end1);
                    IAdaptable endFromAdapter = new EObjectAdapter(end2);
    
                    // Slot 0's end gets the "ToRoleLabel" and slot 1's end the "FromRoleLabel", so
                    // reordering the slots swaps the two labels.
                    AbstractView.getViewService().createNodeView(endToAdapter, this,
                            "ToRoleLabel", -1);
                    AbstractView.getViewService().createNodeView(endFromAdapter, this,
                            "FromRoleLabel", -1);
                }

	}
}
