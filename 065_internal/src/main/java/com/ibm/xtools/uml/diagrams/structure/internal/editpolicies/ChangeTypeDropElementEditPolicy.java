/*
 * Changes the type of the host element when a classifier is dropped onto it. Dropped objects go
 * straight to getDropElementCommand(EObject). Moved edit parts first have their semantic property
 * replaced by that property's type, then take the same path. Either way, each accepted element
 * becomes a set-type command on the host, and the commands are gathered into one compound result.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.core.internal.commands.SetTypeForClassifierCommand;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

public class ChangeTypeDropElementEditPolicy
	extends DragDropEditPolicy {

	protected Command getDropElementCommand(EObject element) {
		// Accepts any structured classifier subtype, or an interface, as the new type; anything
		// else returns null and adds no command.
		if(!EObjectContainmentUtil.isAnySubtypeOfKind(
				element,
				UML2Package.eINSTANCE.getStructuredClassifier())
			&& !(element instanceof Interface))
			return (null);

		return (getChangeTypeCommand(element));
	}

	/**
	 * A collaboration occurrence host accepts only a collaboration, while a property host accepts
	 * any accepted classifier. Any other host, or a non-collaboration dropped on an occurrence,
	 * gives null.
	 */
	private Command getChangeTypeCommand(EObject element) {
		EObject hostElement = getHostObject();
		if(hostElement instanceof CollaborationOccurrence
			&& element instanceof Collaboration) {
			return new EtoolsProxyCommand(new SetTypeForClassifierCommand(
					"Set Class Instance drop edit policy", //$NON-NLS-1$
					(CollaborationOccurrence)hostElement,
					(Type)element));
		} else if(hostElement instanceof Property)
			return new EtoolsProxyCommand(new SetTypeForClassifierCommand(
					"Set Class Instance drop edit policy", //$NON-NLS-1$
					(Property)hostElement,
					(Type)element));
		else
			return null;
	}

	/**
	 * Get Drop Objects command.
	 * 
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropObjectsCommand(com.ibm.xtools.presentation.internal.requests.DropObjectsRequest)
	 */
	protected Command getDropObjectsCommand(DropObjectsRequest request) {
		// Non-EObject drop objects are ignored; null per-element commands add nothing.
		CompoundCommand cm = new CompoundCommand();

		for(Iterator elements = request.getObjects().iterator(); elements.hasNext();) {
			Object obj = elements.next();
			if(obj instanceof EObject) {
				EObject element = (EObject)obj;
				cm.add(getDropElementCommand(element));
			}

		}
		return (new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap())));
	}

	/**
	 * Get Drop command.
	 * 
	 * @see com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy#getDropCommand(org.eclipse.gef.requests.ChangeBoundsRequest)
	 */
	protected Command getDropCommand(ChangeBoundsRequest request) {

		CompoundCommand cm = new CompoundCommand();

		// Every moved edit part is cast to IGraphicalEditPart, so the request must hold only such
		// parts.
		for(Iterator editParts = request.getEditParts().iterator(); editParts.hasNext();) {
			IGraphicalEditPart editPart = (IGraphicalEditPart)editParts.next();
			cm.add(getDropElementCommand(editPart));
		}

		return (new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap())));
	}

	/**
	 * Returns the change type command for the edit part's semantic element
	 * if it is a property, otherwise <code>null</code>.
	 */
	protected Command getDropElementCommand(IGraphicalEditPart editPart) {
		EObject element = editPart.getView().resolveSemanticElement();
		if(element != null) {
			// Identity check on the metaclass, so only plain properties qualify and subclasses
			// such as ports give null. For example, dragging a part typed by class C onto another
			// property sets that property's type to C.
			if(UML2Package.eINSTANCE.getProperty() == element.eClass()) {
				Type type = ((Property)element).getType();
				// Type is an EObject, so this call resolves to the EObject overload and passes
				// through the same kind check.
				if(type != null)
					return (getDropElementCommand(type));
			}
		}

		return (null);
	}
}
