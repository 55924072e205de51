/*
 * Decides whether the top-down layout applies to a layout request, and which connections it lays
 * out top-down. provides accepts only a request that has a container view, whose layout hint
 * adapts to the default layout type name, and whose diagram kind is class or freeform.
 * layoutTopDown judges one connection edit part at a time. It accepts only connections whose
 * semantic element is exactly a generalization, realization or association.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers.layout;

import com.ibm.xtools.common.core.service.IOperation;
import com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart;
import com.ibm.xtools.presentation.internal.providers.layout.TopDownProvider;
import com.ibm.xtools.presentation.internal.services.layout.LayoutNodesOperation;
import com.ibm.xtools.presentation.internal.services.layout.LayoutType;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.umlnotation.UMLDiagramKind;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.UML2Package;

/**
 * The Top Down Layout provider for class diagrams.
 */
public class ClassDiagramProvider extends TopDownProvider {

	/**
	 * Provides the default layout for class and freeform diagrams only.
	 */
	public boolean provides(IOperation operation) {
		Assert.isNotNull(operation);
		IContainerView containerView = getContainer(operation);
		if (containerView == null) {
			return false;
		}

		// The cast expects a LayoutNodesOperation, so any other operation type throws
		// ClassCastException at this point.
		IAdaptable layoutHint = ((LayoutNodesOperation) operation).getLayoutHint();
		String layoutType =
			(String) layoutHint.getAdapter(String.class);
		// The constant is compared first, so a hint that yields no String (null) returns false
		// instead of throwing.
		if (!LayoutType.DEFAULT.getName().equals(layoutType)) {
			return false;
		}

		UMLDiagramKind type = UMLDiagramKind.get(containerView
			.getSemanticType());
		// Any other kind is rejected, including a null result from get.
		if ((UMLDiagramKind.CLASS_LITERAL != type)
			&& (UMLDiagramKind.FREEFORM_LITERAL != type))
			return false;

		return true;
	}

	/**
	 * @see com.ibm.xtools.presentation.internal.providers.layout.TopDownProvider#layoutTopDown(com.ibm.xtools.presentation.internal.editparts.ConnectionNodeEditPart)
	 */
	protected boolean layoutTopDown(ConnectionNodeEditPart connectEP) {
		IConnectorView conn = (IConnectorView) connectEP.getModel();
		EObject element = conn.getSemanticElement();
		// A connection with no semantic element is never laid out top-down.
		if (element == null) {
			return false;
		}

		EClass eClass = element.eClass();
		// The test compares exact EClass identity, so an element whose metaclass only subclasses
		// one of these three is rejected.
		if (eClass != UML2Package.eINSTANCE.getGeneralization()
			&& eClass != UML2Package.eINSTANCE.getRealization()
			&& eClass != UML2Package.eINSTANCE.getAssociation()) {
			return false;
		}
		return true;
	}
}
