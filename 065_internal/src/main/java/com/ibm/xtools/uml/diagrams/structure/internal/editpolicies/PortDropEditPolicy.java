package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.internal.commands.EtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editpolicies.DragDropEditPolicy;
import com.ibm.xtools.presentation.internal.requests.DropObjectsRequest;
import com.ibm.xtools.uml.core.internal.commands.SetTypeForClassifierCommand;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.structure.internal.requests.SelectRequiredOrProvidedCommand;

import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.swt.dnd.DND;
import org.eclipse.uml2.BehavioredClassifier;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Interface;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

/**
 * Policy that handles drag and drop in a port diagram
 * 
 * 
 */
public class PortDropEditPolicy
	extends DragDropEditPolicy {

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
				// A null command from one element is added as is; unwrap reduces the compound to
				// its single command when only one is present.
				cm.add(getDropElementCommand(element, request));
			}
		}
		// The compound is wrapped twice so that it can run as a GEF command.
		return new EtoolsProxyCommand(new XtoolsProxyCommand(cm.unwrap()));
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
		// Get the semantic element associated with this drop policy
		Type portType = ((Port) getHostObject()).getType();
		
		// An interface dropped on a port whose type is a behaviored classifier (not itself an
		// interface) is added to that type as provided or required.
		if ((portType != null) && 
				!UML2Package.eINSTANCE.getInterface().equals(portType.eClass())
				&& UML2Package.eINSTANCE.getInterface().equals(eObject.eClass())
				&& EObjectContainmentUtil.isAnySubtypeOfKind(portType, UML2Package.eINSTANCE.getBehavioredClassifier()))  {
			// The drag detail is set on the request here, so it follows the branch that was taken.
			request.setRequiredDetail(DND.DROP_COPY);
			return getDropInterfaceCommand((BehavioredClassifier)portType, (Interface)eObject);
		}

		// Any other structured classifier or interface retypes the port, and the drag becomes a
		// link-style drag.
		if (EObjectContainmentUtil.isAnySubtypeOfKind(
			eObject,
			UML2Package.eINSTANCE.getStructuredClassifier())
			|| (eObject instanceof Interface)) {
			request.setRequiredDetail(DND.DROP_LINK);
			return getChangeTypeCommand(eObject);
		}
		return null;
	}
	
	/**
	 * Returns a command to drop an interface onto a port
	 * 
	 * @param classifier
	 *        The type of the port
	 * @param inface
	 *        The interface to be dropped onto this edit part.
	 * @return Command that adds the interface as required or provided
	 */
	protected Command getDropInterfaceCommand(BehavioredClassifier classifier, Interface inface) {
		return new EtoolsProxyCommand(new SelectRequiredOrProvidedCommand(classifier, inface));
	}

	/*
	 * Returns a command that changes the type of a Property
	 */
	private Command getChangeTypeCommand(EObject element) {
		// A Port is a Property, so the property branch covers port hosts.
		EObject hostElement = getHostObject();
		if (hostElement instanceof CollaborationOccurrence) {
			// A collaboration occurrence only accepts a collaboration as its type.
			if (element instanceof Collaboration) {
				return new EtoolsProxyCommand(new SetTypeForClassifierCommand(
					StructureDiagramResourceManager.getI18NString("Command.ChangeType"), //$NON-NLS-1$
					(CollaborationOccurrence) hostElement,
					(Type) element));
			}

		} else if (hostElement instanceof Property) {
			return new EtoolsProxyCommand(new SetTypeForClassifierCommand(
				StructureDiagramResourceManager.getI18NString("Command.ChangeType"), //$NON-NLS-1$
				(Property) hostElement,
				(Type) element));
		}
		return null;
	}
}
