/*
 * Supplies the commands for structure-diagram semantic requests: creating collaborations,
 * collaboration occurrences, parts and ports; creating assembly connectors and dependencies, where
 * a dependency from an occurrence to a property becomes a role binding; and moving connector and
 * dependency ends. The constructor fills the element and relationship kind lists, which the
 * create-component path reads. Each supportsX method decides whether a request is accepted, and
 * the matching getXCommand method builds the command, or returns null when the model objects do
 * not fit. The private getElementType helper turns a typed element into its EncapsulatedClassifier
 * type. Both the port support check and port creation use it, so a port dropped on a part is
 * placed on the part's type.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.emf.msl.internal.EObjectUtil;
import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.ReorientRelationshipRequest;
import com.ibm.xtools.uml.core.internal.commands.CreateClassifierCommand;
import com.ibm.xtools.uml.core.internal.commands.CreatePartCommand;
import com.ibm.xtools.uml.core.internal.util.IUMLType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.commands.ReorientDirectedRelationshipSourceCommand;
import com.ibm.xtools.uml.diagram.internal.commands.ReorientDirectedRelationshipTargetCommand;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagram.internal.providers.UMLDiagramSemanticProvider;
import com.ibm.xtools.uml.diagrams.structure.internal.editpolicies.CreateConnectorRelationshipElementRequest;
import com.ibm.xtools.uml.diagrams.structure.internal.l10n.StructureDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.structure.internal.requests.CreateTypedElementRequest;
import com.ibm.xtools.uml.diagrams.structure.internal.requests.ReorientConnectorCommand;
import com.ibm.xtools.uml.ui.internal.commands.CreateCollaborationOccurrenceCommand;
import com.ibm.xtools.uml.ui.internal.commands.CreateConnectorCommand;
import com.ibm.xtools.uml.ui.internal.commands.CreatePortCommand;
import com.ibm.xtools.uml.ui.internal.commands.CreateRoleBindingCommand;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.Classifier;
import org.eclipse.uml2.Collaboration;
import org.eclipse.uml2.CollaborationOccurrence;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorKind;
import org.eclipse.uml2.Dependency;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.Port;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.TypedElement;
import org.eclipse.uml2.UML2Package;

/**
 * Structure diagram semantic provider
 * 
 */
public class StructureSemanticProvider
	extends UMLDiagramSemanticProvider {

	/**
	 * Constructor
	 */
	public StructureSemanticProvider() {
		// The lists are assigned after super(), so these four element kinds are the only ones
		// getCreateComponentElementCommand will build; for any other element type it returns null.
		super();
		elementKindList = new ArrayList<IUMLType>();
		elementKindList.add(UMLType.COLLABORATION);
		elementKindList.add(UMLType.COLLABORATION_OCCURRENCE);
		elementKindList.add(UMLType.PART);
		elementKindList.add(UMLType.PORT);

		// These are the same two EClasses, assembly connector and dependency, that
		// supportsCreateRelationshipElementRequest filters on before asking the superclass.
		directedRelationshipKindList = new ArrayList<IUMLType>();
		directedRelationshipKindList.add(UMLType.ASSEMBLY_CONNECTOR);
		directedRelationshipKindList.add(UMLType.DEPENDENCY);
	}

	/**
	 * Accepts a request only when its type is one of the four element kinds and the context can
	 * contain that EClass. Ports get one more chance: a context whose resolved type is an
	 * EncapsulatedClassifier is accepted even though it cannot hold the port itself, which matches
	 * the property branch of getCreateComponentElementCommand.
	 */
	protected boolean supportsCreateComponentElementRequest(
			CreateComponentElementRequest req) {

		boolean supportsCreate = isElementSubtype(req);

		if (supportsCreate) {

			EObject context = req.getContextObject();
			// This cast relies on isElementSubtype having passed, because all four accepted kinds
			// are UMLType constants.
			UMLType umlType = (UMLType) req.getElementType();
			EClass eClass = umlType.getEClass();
			boolean canContain = EObjectUtil.canContain(context, eClass, true);

			// Example: a port dropped on a part typed by a class. The part cannot own ports, but
			// getElementType returns the class, so canContain becomes true.
			if (!canContain && eClass == UML2Package.eINSTANCE.getPort()) {
				EncapsulatedClassifier classifier = getElementType(context);
				canContain |= (classifier != null);
			}

			supportsCreate &= canContain;
		}

		return supportsCreate;

	}

	/**
	 * Returns true only for collaboration, collaboration occurrence, part or port. A null element
	 * type gives false, because equals on each constant returns false for null.
	 */
	private boolean isElementSubtype(
			CreateComponentElementRequest semanticRequest) {

		IElementType info = semanticRequest.getElementType();
		if (!(UMLType.COLLABORATION.equals(info)
				|| UMLType.COLLABORATION_OCCURRENCE.equals(info)
				|| UMLType.PART.equals(info) || UMLType.PORT.equals(info))) {
			return false;
		}

		return true;
	}

	/**
	 * Dispatches on the EClass of the requested type. It returns null for a kind not in
	 * elementKindList, for a port whose context is neither a structured classifier nor a property
	 * with an encapsulated type, for a part outside a structured classifier, and for an occurrence
	 * whose context is not a Classifier.
	 */
	protected ICommand getCreateComponentElementCommand(
			CreateComponentElementRequest semanticRequest) {

		// Both context tests are computed once up front; only the port and part branches read
		// them.
		boolean structuredClassifierContext = EObjectContainmentUtil
			.isAnySubtypeOfKinds(semanticRequest.getContextObject(),
				new EClass[]{UML2Package.eINSTANCE.getStructuredClassifier()});
		boolean propertyContext = EObjectContainmentUtil.isAnySubtypeOfKinds(
				semanticRequest.getContextObject(),
				new EClass[]{UML2Package.eINSTANCE.getProperty()});

		ICommand commandToExecute = null;
		if (elementKindList.contains(semanticRequest.getElementType())
				&& (semanticRequest.getElementType() instanceof IUMLType)) {
			IUMLType umlType = (IUMLType) semanticRequest.getElementType();

			if (semanticRequest.getElementType() != null
					&& semanticRequest.getElementType().getEClass() == UMLType.PORT
						.getEClass()) {// PORT
				// The port's type comes from the request only when it is a
				// CreateTypedElementRequest whose instance type is a Type; otherwise the port is
				// created untyped.
				Type eType = null;
				if (semanticRequest instanceof CreateTypedElementRequest) {
					EObject eResult = ((CreateTypedElementRequest) semanticRequest)
						.getInstanceType();
					if (eResult instanceof Type)
						eType = (Type) eResult;
				}

				// A structured classifier context owns the new port directly.
				if (structuredClassifierContext) {
					commandToExecute = new CreatePortCommand(
						new StringBuffer()
							.append(
								StructureDiagramResourceManager
									.getI18NString("Command.Create")) //$NON-NLS-1$
							.append(" ") //$NON-NLS-1$
							.append(
								semanticRequest.getElementType()
									.getDisplayName()).toString(),
						semanticRequest.getContextObject(), semanticRequest
							.getElementType().getEClass(), eType);
				} else if (propertyContext) {
					// For a property context, the port goes on the property's resolved type rather
					// than on the property. If that type is missing, is a proxy or is not an
					// EncapsulatedClassifier, no command is made and null is returned.
					EncapsulatedClassifier classifier = getElementType(semanticRequest
						.getContextObject());
					if (classifier != null) {
						commandToExecute = new CreatePortCommand(
							new StringBuffer()
								.append(
									StructureDiagramResourceManager
										.getI18NString("Command.Create")) //$NON-NLS-1$
								.append(" ") //$NON-NLS-1$
								.append(
									semanticRequest.getElementType()
										.getDisplayName()).toString(),
							classifier,
							semanticRequest.getElementType().getEClass(), eType);
					}
				}
			} else if (semanticRequest.getElementType().getEClass() == UMLType.PART
				.getEClass()) { //PART
				// A part is only created inside a structured classifier; any other context falls
				// through to return null.
				if (structuredClassifierContext) {

					// By default the part is composite and untyped. When the dropped instance type
					// is an existing Property, its composite flag and its type are copied, so
					// dropping a shared property yields a non-composite part of the same type.
					boolean isComposite = true;
					Type instanceType = null;

					if (semanticRequest instanceof CreateTypedElementRequest) {
						EObject eType = ((CreateTypedElementRequest) semanticRequest)
							.getInstanceType();
						if (eType instanceof Property) {
							isComposite = ((Property) eType).isComposite();
							instanceType = ((Property) eType).getType();
						} else if (eType instanceof Type) {
							instanceType = (Type) eType;
						}

						// A dropped Property with no type uses the core CreatePartCommand with a
						// null type. Every other case uses the ui CreatePartCommand below, which
						// is written with its full name because the simple name is already
						// imported from the core package.
						if ((eType instanceof Property) && instanceType == null) {

							return new CreatePartCommand(
								new StringBuffer()
									.append(
										StructureDiagramResourceManager
											.getI18NString("Command.Create")) //$NON-NLS-1$
									.append(" ") //$NON-NLS-1$
									.append(
										semanticRequest.getElementType()
											.getDisplayName()).toString(),
								semanticRequest.getContextObject(),
								semanticRequest.getElementType().getEClass(),
								null, isComposite);

						}
					}

					return new com.ibm.xtools.uml.ui.internal.commands.CreatePartCommand(new StringBuffer()
						.append(
							StructureDiagramResourceManager
								.getI18NString("Command.Create")) //$NON-NLS-1$
						.append(" ") //$NON-NLS-1$
						.append(
							semanticRequest.getElementType().getDisplayName())
						.toString(), semanticRequest.getContextObject(),
						semanticRequest.getElementType().getEClass(),
						instanceType, isComposite);

				}
			} else if (semanticRequest.getElementType().getEClass() == UMLType.COLLABORATION_OCCURRENCE
				.getEClass()) { //COLLAB OCC
				// A collaboration occurrence needs a Classifier context. Its type is set only when
				// the dropped instance type is a Collaboration. Its label is just the display
				// name, without the localized create prefix used elsewhere.
				if (semanticRequest.getContextObject() instanceof Classifier) {
					Collaboration instanceType = null;

					if (semanticRequest instanceof CreateTypedElementRequest) {
						EObject eType = ((CreateTypedElementRequest) semanticRequest)
							.getInstanceType();
						if (eType instanceof Collaboration) {
							instanceType = (Collaboration) eType;
						}
					}

					return new CreateCollaborationOccurrenceCommand(
						umlType.getDisplayName(), (Classifier) semanticRequest
							.getContextObject(), instanceType);
				}
			} else if (semanticRequest.getElementType().getEClass() == UMLType.COLLABORATION
				.getEClass()) { //COLLAB
				// A collaboration is created in whatever context the request gives, with the
				// stereotype name carried by its UMLType; containment was already checked by
				// supportsCreateComponentElementRequest.
				return new CreateClassifierCommand(
					new StringBuffer()
						.append(
							StructureDiagramResourceManager
								.getI18NString("Command.Create")) //$NON-NLS-1$
						.append(" ") //$NON-NLS-1$
						.append(umlType.getDisplayName()).toString(),
					semanticRequest.getContextObject(), umlType.getEClass(),
					umlType.getStereotypeName());
			}
		}
		return commandToExecute;
	}

	protected boolean supportsCreateRelationshipElementRequest(
			CreateRelationshipElementRequest semanticRequest, boolean sourceOnly) {
		// delegate to superclass only if the given semantic request specifies an
		// element type that this class supports
		if ((semanticRequest.getElementType() != null)
				&& ((semanticRequest.getElementType().getEClass() == UMLType.ASSEMBLY_CONNECTOR
					.getEClass()) || (semanticRequest.getElementType()
					.getEClass() == UMLType.DEPENDENCY.getEClass())))
			return super.supportsCreateRelationshipElementRequest(
				semanticRequest, sourceOnly);
		else
			return false;
	}

	/**
	 * Gets the Connector type.
	 * 
	 * @param context
	 *            The owner
	 * @param source
	 *            The "from" role
	 * @param target
	 *            The "to" role
	 * @return <code>ConnectorKind</code>
	 */
	private ConnectorKind getConnectorType(EObject context, EObject source,
			EObject target) {
		// Returns delegation when either end is a port owned directly by the context classifier,
		// and assembly otherwise. Example: a connector from the classifier's own port to an inner
		// part is delegation, while one between ports of two inner parts is assembly. A context
		// that is not an EncapsulatedClassifier, null included, always gives assembly.
		if (context instanceof EncapsulatedClassifier) {
			EncapsulatedClassifier classifier = (EncapsulatedClassifier) context;
			if (classifier != null) {
				List ports = classifier.getOwnedPorts();
				if (source instanceof Port && ports.contains(source))
					return ConnectorKind.DELEGATION_LITERAL;
				else if (target instanceof Port && ports.contains(target))
					return ConnectorKind.DELEGATION_LITERAL;
			}
		}
		return ConnectorKind.ASSEMBLY_LITERAL;
	}

	protected ICommand getCreateRelationshipElementCommand(
			CreateRelationshipElementRequest semanticRequest) {

		// The cast assumes the request passed supportsCreateRelationshipElementRequest, so the
		// type is a UMLType for a connector or a dependency.
		UMLType type = (UMLType) semanticRequest.getElementType();

		if (type.getEClass() == UMLType.DEPENDENCY.getEClass()) {

			EObject source = semanticRequest.getSource();
			EObject target = semanticRequest.getTarget();
			// A dependency with an occurrence at one end and a property at the other becomes a
			// role binding. The ends may come in either order: the occurrence is taken from
			// whichever end holds it. Other dependencies fall through to the superclass at the
			// end.
			if ((source instanceof CollaborationOccurrence || target instanceof CollaborationOccurrence)
					&& (source instanceof Property || target instanceof Property)) {

				CollaborationOccurrence occurrence;
				Property role;

				if (source instanceof CollaborationOccurrence) {
					occurrence = (CollaborationOccurrence) source;
					role = (Property) target;
				} else {
					occurrence = (CollaborationOccurrence) target;
					role = (Property) source;
				}

				return new CreateRoleBindingCommand(
					new StringBuffer()
						.append(
							UMLDiagramResourceManager
								.getI18NString("Command.Create")) //$NON-NLS-1$
						.append(" ") //$NON-NLS-1$
						.append(
							semanticRequest.getElementType().getDisplayName())
						.toString(), semanticRequest.getElementType().getEClass(),
					occurrence, role);
			}

		} else if (type.getEClass() == UMLType.ASSEMBLY_CONNECTOR.getEClass()
				&& (semanticRequest.getSource() instanceof Property)
				&& (semanticRequest.getTarget() instanceof Property)) {

			// Both ends are properties here; a port is also a Property, so either end may be a
			// port.
			Property source = (Property) semanticRequest.getSource();
			Property target = (Property) semanticRequest.getTarget();

			if (source != null && target != null) {

				EObject sourcePartWithPort = null;
				EObject targetPartWithPort = null;

				// The parts through which ports are reached are known only from a
				// CreateConnectorRelationshipElementRequest; for other requests they stay null.
				if (semanticRequest instanceof CreateConnectorRelationshipElementRequest) {
					sourcePartWithPort = ((CreateConnectorRelationshipElementRequest) semanticRequest)
						.getSourcePartWithPort();
					targetPartWithPort = ((CreateConnectorRelationshipElementRequest) semanticRequest)
						.getTargetPartWithPort();
				}

				// The context of an end is its container, but for a port reached through a part it
				// is the part's container. Example: for a port on part p inside class C, the
				// context is C, not the classifier that owns the port.
				EObject sourceContext = source.eContainer();
				if (source instanceof Port && sourcePartWithPort != null) {
					sourceContext = sourcePartWithPort.eContainer();
				}

				EObject targetContext = target.eContainer();
				if (target instanceof Port && targetPartWithPort != null) {
					targetContext = targetPartWithPort.eContainer();
				}

				// The contexts are compared by identity, and a connector is made only when both
				// ends share one context. Otherwise null is returned with no superclass fallback.
				if (sourceContext == targetContext) {

					// The shared context becomes both the connector's owner and the classifier
					// that getConnectorType checks for owned ports.
					CreateConnectorCommand command = new CreateConnectorCommand(
						new StringBuffer()
							.append(
								UMLDiagramResourceManager
									.getI18NString("Command.Create")) //$NON-NLS-1$
							.append(" ") //$NON-NLS-1$
							.append(
								semanticRequest.getElementType().getDisplayName())
							.toString(), sourceContext, semanticRequest
						.getElementType().getEClass(), source, target,
						(Property) sourcePartWithPort,
						(Property) targetPartWithPort, getConnectorType(
							sourceContext, source, target), null);

					return command;
				}
				return null;
			}
		}

		// Reached for dependencies that are not role bindings and for connectors whose ends are
		// not both properties.
		return super.getCreateRelationshipElementCommand(semanticRequest);
	}

	/**
	 * Returns the type of a typed element as an EncapsulatedClassifier. It returns null for a null
	 * or untyped element, for a type that is still a proxy, and for any type that is not an
	 * EncapsulatedClassifier.
	 */
	private EncapsulatedClassifier getElementType(EObject element) {

		if (element != null && element instanceof TypedElement) {
			EObject refElement = ((TypedElement) element).getType();
			if (refElement != null && !refElement.eIsProxy()) {

				EObject classifier = ProxyUtil
					.resolve((InternalEObject) refElement);
				if (classifier instanceof EncapsulatedClassifier) {
					return (EncapsulatedClassifier) classifier;
				}
			}
		}
		return null;
	}

	/**
	 * Determines if an object understands a specified {@link SemanticRequest request}.
	 * 
	 * @param semanticRequest
	 *            The semantic request.
	 * @return <code>true</code> if the object understands the request,
	 *         <code>false</code> otherwise.
	 */

	protected boolean understandsRequest(SemanticRequest semanticRequest) {
		// The request type is compared with ==, so only the identical string object matches. Java
		// interns equal string literals, so a request type built from the same literal text
		// matches.
		Object requestType = semanticRequest.getRequestType();

		return ("create_relationship_element" == requestType) //$NON-NLS-1$
				|| ("create_component_element" == requestType) //$NON-NLS-1$
				|| ("reorient_relationship_source" == requestType) //$NON-NLS-1$
				|| ("reorient_relationship_target" == requestType); //$NON-NLS-1$
	}

	/**
	 * A connector end moved to a non-port property gets a ReorientConnectorCommand with the new
	 * source and a null target. A dependency end moved to a non-port property that is not inside
	 * an occurrence gets a directed-relationship source command, unless the old end was an
	 * occurrence. Every other case returns null.
	 */
	protected ICommand getReorientRelationshipSourceCommand(
			ReorientRelationshipRequest semanticRequest) {
		if ((semanticRequest.getRelationshipObject() instanceof Connector)
				&& (semanticRequest.getRelationshipEndPoint() instanceof Property)
				&& !(semanticRequest.getRelationshipEndPoint() instanceof Port)) {

			// This command gets an empty label, unlike the localized label used for dependencies.
			return new ReorientConnectorCommand("", //$NON-NLS-1$
				((Connector) semanticRequest.getRelationshipObject()),
				(Property) semanticRequest.getRelationshipEndPoint(), null);
		}

		// Reorient Dependency.
		else if ((semanticRequest.getRelationshipObject() instanceof Dependency)
				&& (semanticRequest.getRelationshipEndPoint() instanceof Property)
				&& !(semanticRequest.getRelationshipEndPoint() instanceof Port)
				&& !(semanticRequest.getRelationshipEndPoint().eContainer() instanceof CollaborationOccurrence)) {

			// This cast holds because every Dependency is a DirectedRelationship.
			DirectedRelationship dr = (DirectedRelationship) semanticRequest
				.getRelationshipObject();

			// When the old end is an occurrence, no command is made and null is returned.
			if (!(semanticRequest.getOldRelationshipEndPoint() instanceof CollaborationOccurrence))
				return new ReorientDirectedRelationshipSourceCommand(
					UMLDiagramResourceManager
						.getI18NString("Commands.ReorientRelationshipSource"), //$NON-NLS-1$
					dr, (NamedElement) semanticRequest.getRelationshipEndPoint());
		}

		return null;
	}

	/**
	 * Mirrors the source case: the new end goes in the target slot and the source slot is null.
	 */
	protected ICommand getReorientRelationshipTargetCommand(
			ReorientRelationshipRequest semanticRequest) {
		if ((semanticRequest.getRelationshipObject() instanceof Connector)
				&& (semanticRequest.getRelationshipEndPoint() instanceof Property)
				&& !(semanticRequest.getRelationshipEndPoint() instanceof Port)) {

			return new ReorientConnectorCommand("", //$NON-NLS-1$
				((Connector) semanticRequest.getRelationshipObject()), null,
				(Property) semanticRequest.getRelationshipEndPoint());
		}

		// Reorient Dependency.
		else if ((semanticRequest.getRelationshipObject() instanceof Dependency)
				&& (semanticRequest.getRelationshipEndPoint() instanceof Property)
				&& !(semanticRequest.getRelationshipEndPoint() instanceof Port)
				&& !(semanticRequest.getRelationshipEndPoint().eContainer() instanceof CollaborationOccurrence)) {

			DirectedRelationship dr = (DirectedRelationship) semanticRequest
				.getRelationshipObject();

			if (!(semanticRequest.getOldRelationshipEndPoint() instanceof CollaborationOccurrence))
				return new ReorientDirectedRelationshipTargetCommand(
					UMLDiagramResourceManager
						.getI18NString("Commands.ReorientRelationshipTarget"), //$NON-NLS-1$
					dr, (NamedElement) semanticRequest.getRelationshipEndPoint());
		}

		return null;
	}

	/**
	 * Accepts connectors whose new end is any property, ports included, although the command
	 * methods return null for a port end. It accepts dependencies only when a
	 * CollaborationOccurrence owns the dependency; all other dependencies are rejected.
	 */
	protected boolean supportsReorientRelationshipSourceRequest(
			ReorientRelationshipRequest semanticRequest) {
		if ((semanticRequest.getRelationshipObject() instanceof Connector)
				&& (semanticRequest.getRelationshipEndPoint() instanceof Property))
			return true;
		// Reorient Dependency.
		else if (semanticRequest.getRelationshipObject() instanceof Dependency) {
			EObject obj = semanticRequest.getRelationshipObject();
			if (obj.eContainer() instanceof CollaborationOccurrence)
				return true;
		}

		return false;
	}

	protected boolean supportsReorientRelationshipTargetRequest(
			ReorientRelationshipRequest semanticRequest) {

		// same rules as reorienting the source
		return supportsReorientRelationshipSourceRequest(semanticRequest);
	}

}
