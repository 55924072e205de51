package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editpolicies.ShapeCompartmentDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.structure.internal.requests.CreateTypedElementRequest;

import java.util.Iterator;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.UML2Package;

public class StructureCompartmentDropEditPolicy
	extends ShapeCompartmentDropEditPolicy {

	/**
	 * Returns a command to drop objects onto this edit policie's host.
	 * 
	 * @see DragDropEditPolicy#getDropCommand(ChangeBoundsRequest)
	 * @param request -
	 *            {@link ChangeBoundsRequest request} to
	 *            move/clone/create/add element(s) to this edit policies host
	 * @return {@link Command Command} that does the move
	 */
	protected Command getDropCommand(ChangeBoundsRequest request) {
		return getDropObjectsCommand(castToDropObjectsRequest(request));
	}

	/**
	 * Returns a command that will handle this edit policie's host. This is
	 * defaulted to get a
	 * {@link #getDropElementCommand(EObject, DropObjectsRequest)
	 * drop element command} for all semantic elements in this request's
	 * objects.
	 * 
	 * @param request -
	 *            {@link ChangeBoundsRequest request} to
	 *            move/clone/create/add element(s) to this edit policies host
	 * @return {@link Command Command} that does the move
	 */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		CompoundCommand cm = new CompoundCommand();
		for (Iterator elements = request.getObjects().iterator(); elements.hasNext();) {
			Object obj = elements.next();
			if (obj instanceof EObject) {
				EObject element = (EObject) obj;
				cm.add(getDropElementCommand(element, request));
			}
		}
		// An empty compound, for example when nothing in the drop is an EObject, is returned as
		// is, not as null.
		return cm.unwrap();
	}

	/**
	 * Returns a command to drop the given element onto this edit policie's host
	 * 
	 * @param eObject -
	 *            The element to be dropped.
	 * @param request -
	 *            {@link ChangeBoundsRequest request} to
	 *            move/clone/create/add element(s) to this edit policies host
	 * @return The command to change the property's type in the case where the
	 *         element represents a Classifier.
	 */
	protected Command getDropElementCommand(EObject eObject, DropObjectsRequest request) {
		if (eObject == null) {
			return null;
		}
		final Point location = request.getLocation();
		EClass eClass = eObject.eClass();
		// An exact class match is used, so subclasses of Collaboration fall through to the
		// structured classifier branch.
		if (UML2Package.eINSTANCE.getCollaboration().equals(eClass)) {
			IElementType typeInfo = UMLType.COLLABORATION_OCCURRENCE;
			IView theContainerView = (IView) this.getHost().getModel();
			EObject containerElement = theContainerView.resolveSemanticElement();
			// Dropping a collaboration into its own compartment would type an occurrence by its
			// own owner, so no command is returned.
			if (containerElement != eObject) {
				CreateTypedElementRequest createElementRequest = new CreateTypedElementRequest(
					typeInfo);
				createElementRequest.setInstanceType(eObject);
				return getElementCommand(createElementRequest, location);
			}
		} else if (EObjectContainmentUtil.isAnySubtypeOfKind(eObject, UML2Package.eINSTANCE
			.getStructuredClassifier())) {
			// Any other structured classifier is dropped as a new part typed by it.
			IElementType typeInfo = UMLType.PART;
			CreateTypedElementRequest createElementRequest = new CreateTypedElementRequest(typeInfo);
			createElementRequest.setInstanceType(eObject);
			return getElementCommand(createElementRequest, location);
		} else if (UML2Package.eINSTANCE.getPort().equals(eClass)
			|| UML2Package.eINSTANCE.getProperty().equals(eClass)
			|| UML2Package.eINSTANCE.getCollaborationOccurrence().equals(eClass)) {
			// Check if this is an existing element.
			IView theContainerView = (IView) this.getHost().getModel();
			// Existing ports, properties and occurrences get a new view only when they belong to
			// the element this compartment shows; otherwise the drop gives null.
			EObject eDestinationContext = theContainerView.getSemanticElement();
			EObject eSourceContext = eObject.eContainer();
			// Assumes the dropped element has a container; a root element would cause a
			// NullPointerException here.
			if (eSourceContext.equals(eDestinationContext)) {
				// Create request
				CreateViewRequest createViewRequest = new CreateViewRequest(eObject);
				createViewRequest.setLocation(location);
				Command shapeCmd = getHost().getCommand(createViewRequest);
				CompoundCommand cc = new CompoundCommand();
				cc.add(shapeCmd);
				return cc;
			}
		} else if (NotationPackage.eINSTANCE.getDiagram() == eClass) {
			// Diagrams go to the superclass handling for this element alone: a view of it.
			return super.getDropElementCommand(eObject, request);
		}
		return null;
	}

	/*
	 * Returns an element creation command that can be executed
	 */
	private Command getElementCommand(CreateTypedElementRequest createElementRequest,
			Point location) {
		CreateViewAndElementRequest.ViewAndElementDescriptor viewAndElementDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
			new CreateElementRequest.ElementDescriptor(createElementRequest),
			INodeView.class);
		CreateViewAndElementRequest CVEreq = new CreateViewAndElementRequest(
			viewAndElementDescriptor);
		CVEreq.setLocation(location);
		return getHost().getCommand(CVEreq);
	}
}
