/*
 * Builds the semantic commands for constraints, comments, URLs and the reference links that tie a
 * constraint or comment to an element, and handles source and target reorientation of directed
 * relationships. understandsRequest and the supports methods screen a request first, then the
 * matching get method builds its command, or returns null when the element kinds in the request
 * don't fit. Reference edits are composite commands: deleting a reference removes the semantic
 * link and then its view, and reorienting one removes the old link before adding the new one. The
 * reference commands take a final flag that is true when they add a link and false when they
 * remove it.
 */
package com.ibm.xtools.uml.diagram.internal.providers;

import com.ibm.xtools.common.core.internal.command.CompositeCommand;
import com.ibm.xtools.common.core.internal.command.ICommand;
import com.ibm.xtools.msl.core.internal.util.EObjectContainmentUtil;
import com.ibm.xtools.presentation.internal.commands.DeleteCommand;
import com.ibm.xtools.presentation.internal.services.semantic.SemanticRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateComponentElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateRelationshipElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.DestroyElementRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.ReorientReferenceRelationshipRequest;
import com.ibm.xtools.presentation.internal.services.semantic.requests.ReorientRelationshipRequest;
import com.ibm.xtools.uml.core.internal.commands.CreateCommentCommand;
import com.ibm.xtools.uml.core.internal.commands.CreateConstraintCommand;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.core.internal.util.UMLType;
import com.ibm.xtools.uml.diagram.internal.commands.CommentReferenceCommand;
import com.ibm.xtools.uml.diagram.internal.commands.ConstraintReferenceCommand;
import com.ibm.xtools.uml.diagram.internal.commands.ReorientDirectedRelationshipSourceCommand;
import com.ibm.xtools.uml.diagram.internal.commands.ReorientDirectedRelationshipTargetCommand;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;
import com.ibm.xtools.uml.ui.internal.commands.CreateUrlCommand;

import java.util.ArrayList;

import org.eclipse.uml2.Comment;
import org.eclipse.uml2.Constraint;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Element;
import org.eclipse.uml2.NamedElement;
import org.eclipse.uml2.UML2Package;

public class CommonSemanticProvider
		extends UMLDiagramSemanticProvider {

	/**
	 * Fills the inherited elementKindList with the four kinds this provider handles: constraint,
	 * comment, URL and the non-EClass Reference kind.
	 */
	public CommonSemanticProvider() {
		super();
		// A new list is assigned, so the list holds only these four kinds whatever the superclass
		// constructor set up.
		elementKindList = new ArrayList();
		elementKindList.add(UMLType.CONSTRAINT);
		elementKindList.add(UMLType.COMMENT);
		elementKindList.add(UMLType.URL);
		elementKindList.add(NonEClassType.Reference);
	}

	/**
	 * Picks the creation command by comparing the request's element type by identity against the
	 * three UMLType constants; any other type, including Reference, yields null.
	 */
	protected ICommand getCreateComponentElementCommand(
			CreateComponentElementRequest semanticRequest) {
		if (UMLType.CONSTRAINT == semanticRequest.getElementType()) {
			return new CreateConstraintCommand(
					getCreateCommandLabel(semanticRequest.getElementType()),
					semanticRequest.getContextObject(), false);
		} else if (UMLType.COMMENT == semanticRequest.getElementType()) {
			return new CreateCommentCommand(
					getCreateCommandLabel(semanticRequest.getElementType()),
					semanticRequest.getContextObject());
		} else if (UMLType.URL == semanticRequest.getElementType()) {
			// A URL is attached to an Element found from the context object by searching for a
			// container of any Element subtype, while the constraint and comment cases pass the
			// context object straight through.
			Element element = (Element) EObjectContainmentUtil
					.findContainerOfAnySubtype(semanticRequest
							.getContextObject(),
							UML2Package.eINSTANCE.getElement());
			return new CreateUrlCommand(
					getCreateCommandLabel(semanticRequest.getElementType()),
					element, false);
		}
		return null;
	}

	/**
	 * Only the Reference kind is handled, and the command depends on the source: a Constraint
	 * source yields a constraint reference and a Comment source a comment reference, each pointing
	 * at the request's target; any other source returns null.
	 */
	protected ICommand getCreateRelationshipElementCommand(
			CreateRelationshipElementRequest semanticRequest) {
		if (NonEClassType.Reference == semanticRequest.getElementType()) {
			if (semanticRequest.getSource() instanceof Constraint) {
				// The trailing true makes this an add of the reference, matching the
				// AddConstraintReference label; the delete paths pass false.
				return new ConstraintReferenceCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.AddConstraintReference"), semanticRequest //$NON-NLS-1$
								.getSource(), semanticRequest.getTarget(),
						true);
			} else if (semanticRequest.getSource() instanceof Comment) {
				return new CommentReferenceCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.AddCommentReference"), semanticRequest //$NON-NLS-1$
								.getSource(), semanticRequest.getTarget(), true);
			}
		}
		return null;
	}

	/**
	 * Handles deletion of a reference link only: the referenced object and its owner must both be
	 * non-null, and the owner must be a Constraint or Comment, otherwise null is returned.
	 */
	protected ICommand getDestroyElementCommand(
			DestroyElementRequest semanticRequest) {
		if (semanticRequest.getReferenceObject() != null
				&& semanticRequest.getReferenceObjectOwner() != null) {
			if (semanticRequest.getReferenceObjectOwner() instanceof Constraint) {
				CompositeCommand cc = new CompositeCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.DeleteConstraintReference")); //$NON-NLS-1$
				ConstraintReferenceCommand deleteSemantic = new ConstraintReferenceCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.DeleteConstraintReference"), //$NON-NLS-1$
						semanticRequest.getReferenceObjectOwner(),
						semanticRequest.getReferenceObject(), false);
				DeleteCommand deleteView = new DeleteCommand(semanticRequest
						.getView());
				// The semantic reference is removed before the diagram view, and both run inside
				// one composite so they form a single labelled command.
				cc.compose(deleteSemantic);
				cc.compose(deleteView);
				return cc;
			} else if (semanticRequest.getReferenceObjectOwner() instanceof Comment) {
				CompositeCommand cc = new CompositeCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.DeleteCommentReference")); //$NON-NLS-1$
				CommentReferenceCommand deleteSemantic = new CommentReferenceCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.DeleteCommentReference"), //$NON-NLS-1$
						semanticRequest.getReferenceObjectOwner(),
						semanticRequest.getReferenceObject(), false);
				DeleteCommand deleteView = new DeleteCommand(semanticRequest
						.getView());
				cc.compose(deleteSemantic);
				cc.compose(deleteView);
				return cc;
			}
		}
		return null;
	}

	/**
	 * Two routes: a reference-reorient request whose type is the source kind moves the owning end
	 * of a constraint or comment reference, and any other request whose relationship object is a
	 * DirectedRelationship goes to the directed-relationship source command.
	 */
	protected ICommand getReorientRelationshipSourceCommand(
			ReorientRelationshipRequest semanticRequest) {

		if ("reorient_relationship_source" //$NON-NLS-1$
				.equals(semanticRequest.getRequestType())
				&& (Object) semanticRequest instanceof ReorientReferenceRelationshipRequest) {
			ReorientReferenceRelationshipRequest request = (ReorientReferenceRelationshipRequest) (Object) semanticRequest;
			// The new end must be the same kind as the current owner, so a constraint reference
			// can only move to another Constraint and a comment reference to another Comment;
			// mixed kinds fall through to null.
			if (request.getReferenceObjectOwner() instanceof Constraint
					&& request.getNewTarget() instanceof Constraint) {
				CompositeCommand cc = new CompositeCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.ReorientRelationshipSource")); //$NON-NLS-1$
				// Inner commands carry an empty label because the composite supplies the one shown
				// to the user.
				ConstraintReferenceCommand deleteRefCmd = new ConstraintReferenceCommand(
						"", request.getReferenceObjectOwner(), //$NON-NLS-1$
						request.getOldTarget(), false);
				cc.compose(deleteRefCmd);
				// The new owner is the request's new target and the referenced element stays the
				// old target: moving the source of a link from constraint C1 to C2, with
				// referenced element E, removes C1's reference to E and then adds C2's reference
				// to E.
				ConstraintReferenceCommand addRefCmd = new ConstraintReferenceCommand(
						"", request.getNewTarget(), //$NON-NLS-1$
						request.getOldTarget(), true);
				cc.compose(addRefCmd);
				return cc;
			} else if (request.getReferenceObjectOwner() instanceof Comment
					&& request.getNewTarget() instanceof Comment) {
				CompositeCommand cc = new CompositeCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.ReorientRelationshipSource")); //$NON-NLS-1$
				CommentReferenceCommand deleteRefCmd = new CommentReferenceCommand(
						"", request.getReferenceObjectOwner(), //$NON-NLS-1$
						request.getOldTarget(), false);
				cc.compose(deleteRefCmd);
				CommentReferenceCommand addRefCmd = new CommentReferenceCommand(
						"", request.getNewTarget(), request.getOldTarget(), //$NON-NLS-1$
						true);
				cc.compose(addRefCmd);
				return cc;
			}
		} else if (EObjectContainmentUtil.isAnySubtypeOfKind(semanticRequest
				.getRelationshipObject(), UML2Package.eINSTANCE
				.getDirectedRelationship())) {
			DirectedRelationship dr = (DirectedRelationship) semanticRequest
					.getRelationshipObject();
			// Both the new and old end points must be NamedElements, but only the new one is
			// passed; the command receives the relationship and its new source.
			if (semanticRequest.getRelationshipEndPoint() instanceof NamedElement
					&& semanticRequest.getOldRelationshipEndPoint() instanceof NamedElement) {
				return new ReorientDirectedRelationshipSourceCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.ReorientRelationshipSource"), //$NON-NLS-1$
						dr, (NamedElement) semanticRequest
								.getRelationshipEndPoint());
			}
		}
		return null;
	}

	/**
	 * Mirrors the source case, but keeps the owner fixed and swaps the referenced element.
	 */
	protected ICommand getReorientRelationshipTargetCommand(
			ReorientRelationshipRequest semanticRequest) {
		if ("reorient_relationship_target" //$NON-NLS-1$
				.equals(semanticRequest.getRequestType())
				&& (Object) semanticRequest instanceof ReorientReferenceRelationshipRequest) {
			ReorientReferenceRelationshipRequest request = (ReorientReferenceRelationshipRequest) (Object) semanticRequest;
			// The new target must be an Element that is not itself a Constraint, so a constraint's
			// reference cannot be retargeted onto another constraint; the comment branch applies
			// the same rule with Comment.
			if (request.getReferenceObjectOwner() instanceof Constraint
					&& request.getNewTarget() instanceof Element
					&& !(request.getNewTarget() instanceof Constraint)) {
				CompositeCommand cc = new CompositeCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.ReorientRelationshipTarget")); //$NON-NLS-1$
				ConstraintReferenceCommand deleteRefCmd = new ConstraintReferenceCommand(
						"", request.getReferenceObjectOwner(), request //$NON-NLS-1$
								.getOldTarget(), false);
				cc.compose(deleteRefCmd);
				// For owner K, old target A and new target B, the composite removes K's reference
				// to A and then adds K's reference to B, in that order.
				ConstraintReferenceCommand addRefCmd = new ConstraintReferenceCommand(
						"", request.getReferenceObjectOwner(), //$NON-NLS-1$
						request.getNewTarget(), true);
				cc.compose(addRefCmd);
				return cc;
			} else if (request.getReferenceObjectOwner() instanceof Comment
					&& request.getNewTarget() instanceof Element
					&& !(request.getNewTarget() instanceof Comment)) {
				CompositeCommand cc = new CompositeCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.ReorientRelationshipTarget")); //$NON-NLS-1$
				CommentReferenceCommand deleteRefCmd = new CommentReferenceCommand(
						"", request.getReferenceObjectOwner(), //$NON-NLS-1$
						request.getOldTarget(), false);
				cc.compose(deleteRefCmd);
				CommentReferenceCommand addRefCmd = new CommentReferenceCommand(
						"", request.getReferenceObjectOwner(), //$NON-NLS-1$
						request.getNewTarget(), true);
				cc.compose(addRefCmd);
				return cc;
			}
		} else if (EObjectContainmentUtil.isAnySubtypeOfKind(semanticRequest
				.getRelationshipObject(), UML2Package.eINSTANCE
				.getDirectedRelationship())) {
			DirectedRelationship dr = (DirectedRelationship) semanticRequest
					.getRelationshipObject();
			// As in the source case, an end point that is not a NamedElement leads to null.
			if (semanticRequest.getRelationshipEndPoint() instanceof NamedElement
					&& semanticRequest.getOldRelationshipEndPoint() instanceof NamedElement) {
				return new ReorientDirectedRelationshipTargetCommand(
						UMLDiagramResourceManager
								.getI18NString("Commands.ReorientRelationshipTarget"), //$NON-NLS-1$
						dr, (NamedElement) semanticRequest
								.getRelationshipEndPoint());
			}
		}
		return null;
	}

	/**
	 * Accepts a Reference creation only when its source is a Constraint or a Comment, the same two
	 * cases getCreateRelationshipElementCommand builds.
	 */
	protected boolean supportsCreateRelationshipElementRequest(
			CreateRelationshipElementRequest req, boolean sourceOnly) {
		if (NonEClassType.Reference.equals(req.getElementType())
				&& (req.getSource() instanceof Constraint || req.getSource() instanceof Comment)) {
			return true;
		}
		return false;
	}

	/**
	 * Checks only the owner's kind; getDestroyElementCommand additionally requires the reference
	 * object and owner to be non-null before it builds anything.
	 */
	protected boolean supportsDestroyElementRequest(
			DestroyElementRequest semanticRequest) {
		if (semanticRequest.getReferenceObjectOwner() instanceof Constraint
				|| semanticRequest.getReferenceObjectOwner() instanceof Comment) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts a reference-reorient request of the target kind, or any request whose relationship
	 * object is a DirectedRelationship; the element-kind checks happen later in
	 * getReorientRelationshipTargetCommand, which returns null when they fail.
	 */
	protected boolean supportsReorientRelationshipTargetRequest(
			ReorientRelationshipRequest semanticRequest) {
		if ((Object) semanticRequest instanceof ReorientReferenceRelationshipRequest
				&& "reorient_relationship_target" //$NON-NLS-1$
						.equals(semanticRequest.getRequestType())) {
			return true;
		} else if (EObjectContainmentUtil.isAnySubtypeOfKind(semanticRequest
				.getRelationshipObject(), UML2Package.eINSTANCE
				.getDirectedRelationship())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same test for the source kind, with the element-kind checks left to
	 * getReorientRelationshipSourceCommand.
	 */
	protected boolean supportsReorientRelationshipSourceRequest(
			ReorientRelationshipRequest semanticRequest) {
		if ((Object) semanticRequest instanceof ReorientReferenceRelationshipRequest
				&& "reorient_relationship_source" //$NON-NLS-1$
						.equals(semanticRequest.getRequestType())) {
			return true;
		} else if (EObjectContainmentUtil.isAnySubtypeOfKind(semanticRequest
				.getRelationshipObject(), UML2Package.eINSTANCE
				.getDirectedRelationship())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Accepts the five request types the get methods above serve: relationship and component
	 * creation, destruction, and the two reorient kinds; every other type is rejected.
	 */
	protected boolean understandsRequest(SemanticRequest semanticRequest) {
		Object requestType = semanticRequest.getRequestType();
		if (("create_relationship_element" == requestType) //$NON-NLS-1$
				|| ("create_component_element" == requestType) //$NON-NLS-1$
				|| ("destroy_element" == requestType) //$NON-NLS-1$
				|| ("reorient_relationship_source" == requestType) //$NON-NLS-1$
				|| ("reorient_relationship_target" == requestType)) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

}
