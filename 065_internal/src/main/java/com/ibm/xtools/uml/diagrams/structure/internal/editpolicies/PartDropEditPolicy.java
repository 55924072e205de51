package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.requests.CreateViewAndElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.view.INodeView;
import com.ibm.xtools.uml.core.internal.commands.SetTypeForClassifierCommand;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.structure.internal.requests.CreateTypedElementRequest;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.swt.dnd.DND;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * Policy that handles drag and drop on a UMLProperty
 * 
 * 
 */
public class PartDropEditPolicy
	extends BorderedItemDropEditPolicy {

	/**
	 * Determines the required drag detail for border-node elements.
	 * 
	 * @param request -
	 *            The initiating request
	 * @return A bit-significant operation value indicating what type of drag
	 *         operation are supported.
	 */
	protected int getBorderRequiredDragDetail(Request request) {
		// Dropping on the border asks for a copy-style drag, which leads to creating a new port.
		return DND.DROP_COPY;
	}

	/**
	 * Determines the required drag detail for interior elements. The only
	 * operation allowed is a {@link DND#DROP_LINK DROP_LINK} requiring a
	 * change of type from the collaboration occurrence or property type to
	 * the dropped element.
	 * 
	 * @param request -
	 *            The initiating request
	 * @return A bit-significant operation value indicating what type of drag
	 *         operation are supported.
	 */
	protected int getInteriorRequiredDragDetail(Request request) {
		// Dropping on the interior asks for a link-style drag, which retypes the host instead of
		// creating anything.
		return DND.DROP_LINK;
	}

	/**
	 * Returns a command to drop the given element onto this edit part as a
	 * border element. Only Classifier elements may be dropped as border
	 * elements.
	 * 
	 * @param element -
	 *            The element to be dropped:<br>
	 *            if element not a Classifier, a null is returned <br>
	 *            otherwise, command to create a new Port typed by it is returned
	 * @param location -
	 *            The drop location
	 */
	protected Command getDropBorderElementCommand(EObject element, Point location) {
		// Only classifiers can type the new port; any other element yields null, meaning no border
		// drop command.
		if (element instanceof Classifier) {
			IElementType typeInfo = UMLType.PORT;
			CreateTypedElementRequest createElementRequest = new CreateTypedElementRequest(typeInfo);
			createElementRequest.setInstanceType(element);
			// The location places the new port's view on the border where the element was dropped.
			return getElementCommand(createElementRequest, location);
		}
		return null;
	}

	/**
	 * Returns a command to drop the given element onto this edit part as an
	 * interior element.
	 * 
	 * @param element -
	 *            The element to be dropped:<br>
	 *            we must change the type of this property to the
	 *            given element
	 */
	protected Command getDropInteriorElementCommand(EObject element) {
		// Structured classifiers and interfaces are the only element kinds accepted as a new type
		// for the host.
		if (EObjectContainmentUtil.isAnySubtypeOfKind(
			element,
			UML2Package.eINSTANCE.getStructuredClassifier())
			|| (element instanceof Interface)) {
			return getChangeTypeCommand(element);
		}
		return null;
	}

	/*
	 * Returns an element creation command that can be executed
	 */
	private Command getElementCommand(CreateTypedElementRequest createElementRequest,
			Point location) {
		// The element and its node view are created together, so one request yields both the model
		// element and its shape.
		CreateViewAndElementRequest.ViewAndElementDescriptor viewAndElementDescriptor = new CreateViewAndElementRequest.ViewAndElementDescriptor(
			new CreateElementRequest.ElementDescriptor(createElementRequest),
			INodeView.class);
		CreateViewAndElementRequest CVEreq = new CreateViewAndElementRequest(
			viewAndElementDescriptor);
		CVEreq.setLocation(location);
		// The host builds the command, so its own creation policies decide whether the new element
		// is allowed.
		return getHost().getCommand(CVEreq);
	}

	/*
	 * Returns a command that changes the type of a Property
	 */
	private Command getChangeTypeCommand(EObject element) {
		EObject hostElement = getHostObject();
		// A collaboration occurrence may only be typed by a collaboration; any other element gives
		// a null command.
		if (hostElement instanceof CollaborationOccurrence) {
			if (element instanceof Collaboration) {
				// The host is wrapped so it can run as a GEF command on the diagram's command
				// stack.
				return new EtoolsProxyCommand(new SetTypeForClassifierCommand(
					StructureDiagramResourceManager.getI18NString("Command.ChangeType"), //$NON-NLS-1$
					(CollaborationOccurrence) hostElement,
					(Type) element));
			}

		} else if (hostElement instanceof Property) {
			// A property accepts any type that passed the caller's filter; the cast to Type relies
			// on that filter.
			return new EtoolsProxyCommand(new SetTypeForClassifierCommand(
				StructureDiagramResourceManager.getI18NString("Command.ChangeType"), //$NON-NLS-1$
				(Property) hostElement,
				(Type) element));
		}
		// Hosts that are neither occurrence nor property give null, which means the drop is not
		// supported.
		return null;
	}

}
