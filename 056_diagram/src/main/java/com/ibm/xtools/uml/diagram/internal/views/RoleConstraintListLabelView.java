/*
 * Label view whose decoration tags the underlying notation node with an annotation named by the
 * semantic hint and sets the node's type to a to-role or from-role label. It then creates a
 * matching constraint compartment child that starts invisible, and places the label at a fixed
 * offset. The hint decides both the node type and which compartment is created.
 */
package com.ibm.xtools.uml.diagram.internal.views;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.notation.Node;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.view.AbstractView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.INodeView;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.emf.ecore.EcoreFactory;

public class RoleConstraintListLabelView
	extends UMLLabelView {

	/**
	 * @param endAdapter
	 * @param containerView
	 * @param semanticHint
	 * @param index
	 * @param persisted
	 */
	public RoleConstraintListLabelView(IAdaptable endAdapter, IContainerView containerView, String semanticHint, int index, boolean persisted) {
		super(endAdapter, containerView, semanticHint, index, persisted);
	}

	/**
	 * @param id
	 */
	public RoleConstraintListLabelView(Object id) {
		super(id);
	}

	/**
	 * Holds the Class object for the notation Node type; it is loaded by name on the first
	 * decoration and shared by every instance afterwards.
	 */
	static Class nodeClass;

	protected void decorateView(IContainerView containerView, IAdaptable semanticAdapter, String semanticHint, int index, boolean persisted) {
		super
			.decorateView(containerView, semanticAdapter, semanticHint, index, persisted);

		if (RoleConstraintListLabelView.nodeClass == null) {
			try {
				RoleConstraintListLabelView.nodeClass = Class.forName("com.ibm.xtools.notation.Node");  //$NON-NLS-1$
			} catch (ClassNotFoundException classnotfoundexception) {
				// A missing class is rethrown as NoClassDefFoundError, which is an Error, so
				// callers that catch only exceptions will not stop it.
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		}
		
		Object view = getAdapter(nodeClass);

		// Tag the node with the semantic hint and give it the matching role label type.
		if (view instanceof Node) {
			Node node = (Node) view;
			EAnnotation annotation = EcoreFactory.eINSTANCE.createEAnnotation();
			annotation.setSource(semanticHint);
			if (node != null)
				node.getEAnnotations().add(annotation);
				
			// Compares by reference to the literal. For example, a hint identical to
			// "ToConstraintLabel" sets type "ToRoleLabel", while a hint matching neither literal
			// leaves the type unchanged.
			if (semanticHint == "ToConstraintLabel") //$NON-NLS-1$
				node.setType("ToRoleLabel");//$NON-NLS-1$
			else
			if (semanticHint == "FromConstraintLabel") //$NON-NLS-1$
				node.setType("FromRoleLabel");//$NON-NLS-1$
		}
		
		// Any hint other than the "ToConstraintLabel" literal, including one that set no type
		// above, gets "FromConstraintCompartment".
		INodeView compartmentNode = AbstractView.getViewService().createNodeView(semanticAdapter, this,
			semanticHint == "ToConstraintLabel" //$NON-NLS-1$
				? "ToConstraintCompartment"  //$NON-NLS-1$
				: "FromConstraintCompartment", //$NON-NLS-1$
			-1, persisted);
		compartmentNode.setVisible(false);

		setPropertyValue(Properties.ID_POSITIONX, new Integer(MapMode.DPtoLP(0)));
		setPropertyValue(Properties.ID_POSITIONY, new Integer(MapMode.DPtoLP(40)));
	}
}
