/*
 * Turns semantic requests for association-like relationships into model commands.
 * understandsRequest admits creation requests and source or target reorientation requests. The
 * supports methods then filter by element type and endpoint validity, and the get methods build
 * the command. Creation covers bidirectional, directional, composite, shared and association class
 * associations plus links between instance specifications, with the static kind list as the
 * filter. Reorientation applies to binary associations and association classes, replacing one end
 * while passing null for the other.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.providers;

import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.util.IElementType;
import com.ibm.xtools.presentation.internal.services.semantic.AbstractSemanticProvider;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.ReorientRelationshipRequest;
import com.ibm.xtools.uml.core.internal.commands.CreateAssociationClassCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateUMLAssociationCommand;
import com.ibm.xtools.uml.core.internal.util.RelationshipUtil;
import com.ibm.xtools.uml.core.internal.util.UMLAssociationKindType;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.diagrams.clazz.internal.commands.ReorientAssociationCommand;
import com.ibm.xtools.uml.diagrams.clazz.internal.l10n.ClassDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.commands.CreateLinkCommand;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.uml2.Association;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

/**
 * @see ISemanticProvider
 */
public class AssociationSemanticProvider
	extends AbstractSemanticProvider {

	/**
	 * Element types accepted for creation; supportsCreateRelationshipElementRequest rejects any
	 * type missing here, so a new kind needs an entry here and a branch in
	 * getCreateRelationshipElementCommand.
	 */
	private static List associationKindList = new ArrayList();
	static {
		associationKindList.add(UMLType.BIDIRECTIONAL_ASSOCIATION);
		associationKindList.add(UMLType.COMPOSITION_ASSOCIATION);
		associationKindList.add(UMLType.SHARED_ASSOCIATION);
		associationKindList.add(UMLType.UNINAVIGABLE_ASSOCIATION);
		associationKindList.add(UMLType.ASSOCIATION_CLASS);
		associationKindList.add(UMLType.INSTANCE_SPECIFICATION);
	}

	/**
	 * @see AbstractSemanticProvider#getCreateRelationshipElementCommand(CreateRelationshipElementRequest)
	 */
	protected ICommand getCreateRelationshipElementCommand(
			CreateRelationshipElementRequest semanticRequest) {

		// Stays null when the element type matches no branch, and null is then returned.
		Object command = null;
		IElementType elementKind = semanticRequest.getElementType();

		// Each end is navigable only if its element passes isValidAssociationSource with the
		// navigable flag set.
		if(elementKind == UMLType.BIDIRECTIONAL_ASSOCIATION) {
			boolean end1Navigable = RelationshipUtil.isValidAssociationSource(
				semanticRequest.getSource(), true);
			boolean end2Navigable = RelationshipUtil.isValidAssociationSource(
				semanticRequest.getTarget(), true);

			command = new CreateUMLAssociationCommand(
				ClassDiagramResourceManager
					.getI18NString("Command.CreateBiDirectional_Association"), //$NON-NLS-1$
				UMLAssociationKindType.SIMPLE, end1Navigable, end2Navigable);			
		}
		// Directional, composite and shared kinds all pass navigability true for the first end and
		// false for the second; only the kind argument and label differ.
		if(elementKind == UMLType.UNINAVIGABLE_ASSOCIATION) {
			command = new CreateUMLAssociationCommand(
				ClassDiagramResourceManager
					.getI18NString("Command.CreateDirectional_Association"), //$NON-NLS-1$
				UMLAssociationKindType.SIMPLE, true, false);
		}
		if(elementKind == UMLType.COMPOSITION_ASSOCIATION) {
			command = new CreateUMLAssociationCommand(
				ClassDiagramResourceManager
					.getI18NString("Command.CreateComposite_Association"), //$NON-NLS-1$
				UMLAssociationKindType.COMPOSITION, true, false);
		}
		if(elementKind == UMLType.SHARED_ASSOCIATION) {
			command = new CreateUMLAssociationCommand(
				ClassDiagramResourceManager
					.getI18NString("Command.CreateAggregration_Association"), //$NON-NLS-1$
				UMLAssociationKindType.SHARED, true, false);
		}
		// The association class command starts with neither end navigable.
		if(elementKind == UMLType.ASSOCIATION_CLASS) {
			command = new CreateAssociationClassCommand(
				ClassDiagramResourceManager
					.getI18NString("Command.CreateAssociationClass_Association"), //$NON-NLS-1$
				UMLAssociationKindType.SIMPLE, false, false);
		}

		// Links return at once, so they skip the source and target setting below. The owner comes
		// from getPreferredAssociationOwner on both ends, and the label is the localized create
		// text, a space, and the element type's display name.
		if(elementKind == UMLType.INSTANCE_SPECIFICATION) {
		return new CreateLinkCommand(
			ClassDiagramResourceManager.getI18NString("Command.Create") + " " +  //$NON-NLS-1$ //$NON-NLS-2$
				semanticRequest.getElementType().getDisplayName(),
			UMLElementUtil.getPreferredAssociationOwner(
				(org.eclipse.uml2.Element) semanticRequest.getSource(),
				(org.eclipse.uml2.Element) semanticRequest.getTarget()),
			(InstanceSpecification) semanticRequest.getSource(),
			(InstanceSpecification) semanticRequest.getTarget());
		}

		// Source and target are cast to NamedElement, so both request ends must be named elements.
		if(command != null) {
			((CreateUMLAssociationCommand) command).setSourceElement((NamedElement) semanticRequest
				.getSource());
			((CreateUMLAssociationCommand) command).setTargetElement((NamedElement) semanticRequest
				.getTarget());
		}
		return (ICommand) command;
	}

	/**
	 * @see AbstractSemanticProvider#supportsCreateRelationshipElementRequest(CreateRelationshipElementRequest)
	 */
	protected boolean supportsCreateRelationshipElementRequest(
			CreateRelationshipElementRequest semanticRequest, boolean isSourceRequest) {

		// Runs in two phases: with isSourceRequest set only the source is checked, otherwise
		// source and target are checked together.
		if(associationKindList != null
			&& associationKindList.contains(semanticRequest.getElementType())) {
			if(isSourceRequest) {
				if(semanticRequest.getElementType() == UMLType.INSTANCE_SPECIFICATION) {
					return RelationshipUtil.isValidInstanceSpecification(semanticRequest.getSource());
				} else {
					// A source checked alone is tested with navigability false.
					return RelationshipUtil.isValidAssociationSource(semanticRequest.getSource(),
						false);
				}
			}
			if(semanticRequest.getElementType() == UMLType.INSTANCE_SPECIFICATION) {
				return RelationshipUtil.isValidInstanceSpecification(semanticRequest.getSource(),
					semanticRequest.getTarget());
			}
			else {
				// For the bidirectional kind, each end's navigability is worked out as in the
				// create method and the pair is then validated; for every other kind the pair is
				// true, false, because bidirectional stays false.
				boolean bidirectional = false;
				if(semanticRequest.getElementType() == UMLType.BIDIRECTIONAL_ASSOCIATION)
					bidirectional = true;
				if(bidirectional) {
					boolean end1Navigable = RelationshipUtil.isValidAssociationSource(semanticRequest
						.getSource(), true);
					boolean end2Navigable = RelationshipUtil.isValidAssociationSource(semanticRequest
						.getTarget(), true);
					return RelationshipUtil.isValidAssociation(
						semanticRequest.getSource(),
						semanticRequest.getTarget(), end1Navigable, end2Navigable);
				} else {
					return RelationshipUtil.isValidAssociation(
						semanticRequest.getSource(),
						semanticRequest.getTarget(), /*end1Navigable*/true, /*end2Navigable*/
						bidirectional);
				}
			}
		}

		return false;
	}

	/**
	 * @see AbstractSemanticProvider#understandsRequest(SemanticRequest)
	 */
	protected boolean understandsRequest(SemanticRequest semanticRequest) {

		// Request types are compared with ==, so a match needs the identical String object; equal
		// Java string literals are one interned object.
		Object requestType = semanticRequest.getRequestType();

		if("create_relationship_element" == requestType //$NON-NLS-1$
			|| "reorient_relationship_target" == requestType //$NON-NLS-1$
			|| "reorient_relationship_source" == requestType) { //$NON-NLS-1$
			return true;
		}

		return false;
	}

	/**
	 * @see AbstractSemanticProvider#getReorientRelationshipSourceCommand(ReorientRelationshipRequest)
	 */
	protected ICommand getReorientRelationshipSourceCommand(
			ReorientRelationshipRequest semanticRequest) {

		// Requires the relationship's EClass to equal Association or AssociationClass exactly, the
		// association to be binary, and the new end point to be a valid source for a directed or
		// undirected association as it stands; otherwise null is returned.
		if(UML2Package.eINSTANCE.getAssociation().equals(
			semanticRequest.getRelationshipObject().eClass())
			|| UML2Package.eINSTANCE.getAssociationClass().equals(
				semanticRequest.getRelationshipObject().eClass()))
			if(semanticRequest.getRelationshipObject() != null
				&& AssociationOperations.isBinary((Association) semanticRequest
					.getRelationshipObject())) {
				// The old end point is passed as null, so the command receives only the new
				// source.
				if(RelationshipUtil.isValidAssociationSource(semanticRequest
					.getRelationshipEndPoint(), AssociationOperations.isDirected((Association) semanticRequest
					.getRelationshipObject())))
					return new ReorientAssociationCommand(UMLDiagramResourceManager
						.getI18NString("Commands.ReorientRelationshipSource"), //$NON-NLS-1$
						(Association) semanticRequest.getRelationshipObject(),
						(NamedElement) semanticRequest.getRelationshipEndPoint(),
						/*oldEndPoint undefined*/null);
			}
		return null;
	}

	/**
	 * @see AbstractSemanticProvider#getReorientRelationshipTargetCommand(ReorientRelationshipRequest)
	 */
	protected ICommand getReorientRelationshipTargetCommand(
			ReorientRelationshipRequest semanticRequest) {

		// Mirrors the source case, but validates with isValidAssociationTarget and passes the new
		// end point as the target, with null for the source.
		if(UML2Package.eINSTANCE.getAssociation().equals(
			semanticRequest.getRelationshipObject().eClass())
			|| UML2Package.eINSTANCE.getAssociationClass().equals(
				semanticRequest.getRelationshipObject().eClass()))
			if(semanticRequest.getRelationshipObject() != null
				&& AssociationOperations.isBinary((Association) semanticRequest
					.getRelationshipObject())) {
				if(RelationshipUtil.isValidAssociationTarget(semanticRequest
					.getRelationshipEndPoint(), AssociationOperations.isDirected((Association) semanticRequest
					.getRelationshipObject())))
					return new ReorientAssociationCommand(UMLDiagramResourceManager
						.getI18NString("Commands.ReorientRelationshipTarget"), //$NON-NLS-1$
						(Association) semanticRequest.getRelationshipObject(),
						/*oldSourceEndPoint undefined*/null,
						(NamedElement) semanticRequest.getRelationshipEndPoint());
			}
		return null;
	}

	/**
	 * @see AbstractSemanticProvider#supportsReorientRelationshipSourceRequest(ReorientRelationshipRequest)
	 */
	protected boolean supportsReorientRelationshipSourceRequest(
			ReorientRelationshipRequest semanticRequest) {
		// Accepts any Association instance; the exact EClass and binary checks happen only when
		// the command is built, so a supported request can still yield a null command.
		return (semanticRequest.getRelationshipObject() instanceof Association);
	}

	/**
	 * @see AbstractSemanticProvider#supportsReorientRelationshipTargetRequest(ReorientRelationshipRequest)
	 */
	protected boolean supportsReorientRelationshipTargetRequest(
			ReorientRelationshipRequest semanticRequest) {
		// Same test as for source reorientation.
		return (semanticRequest.getRelationshipObject() instanceof Association);
	}
}
