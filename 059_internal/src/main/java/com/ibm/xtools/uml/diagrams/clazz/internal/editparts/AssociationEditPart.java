/*
 * Draws UML association connectors: each refresh or relevant model change recomputes both end
 * decorations from the association's two ends. The ends are first ordered to match the connector's
 * source and target. Navigability comes from whether each end is owned by something other than the
 * association, and the association kind picks diamonds, open arrows or an owned-element marker.
 * Each decoration gets a locator holding the matching qualifier label child, found by semantic
 * type. Listeners on both end properties, added and removed under fixed keys, send their changes
 * back into the same decoration logic.
 */
package com.ibm.xtools.uml.diagrams.clazz.internal.editparts;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.gef.internal.figures.DiagramColorConstants;
import com.ibm.xtools.gef.internal.figures.PolylineConnectionEx;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.uml.core.internal.util.UMLAssociationKindType;
import com.ibm.xtools.uml.core.internal.util.UMLElementUtil;
import com.ibm.xtools.uml.diagram.internal.draw2d.OwnedElementDecoration;
import com.ibm.xtools.uml.diagram.internal.editparts.QualifierLabelEditPart;
import com.ibm.xtools.uml.diagrams.clazz.internal.draw2d.ArrowLocatorEx;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.Iterator;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.UML2Package;

public class AssociationEditPart
	extends AssociationConnectionEditPart {

	public AssociationEditPart(IConnectorView view) {
		super(view);
	}

	protected void setNavigablilityArrows() {
		// If the resolved element is not an Association, no decoration is changed.
		EObject modelElement = getView().resolveSemanticElement();

		// only associations get decorations here
		if (modelElement instanceof Association) {
			Association association = (Association) modelElement;
			Property end1 = AssociationOperations.getEnd1(association);
			Property end2 = AssociationOperations.getEnd2(association);
			AggregationKind end1Kind =
				(end1 != null) ? end1.getAggregation() : null;
			AggregationKind end2Kind =
				(end2 != null) ? end2.getAggregation() : null;

			IGraphicalEditPart sourceEP = (IGraphicalEditPart) getSource();
			IGraphicalEditPart targetEP = (IGraphicalEditPart) getTarget();

			// Determine the order of the ends
			if ((sourceEP != null && end1 != null && end1.getType() == sourceEP
				.getView().getSemanticElement()) || (targetEP != null
				&& end2 != null && end2.getType() == targetEP.getView()
				.getSemanticElement())) {
				// The ends and kinds are swapped when end1 is typed by the source element or end2
				// by the target element. After that, end1's aggregation and ownership drive the
				// source-end decoration and end2's drive the target end.
				Property tempEnd = end1;
				end1 = end2;
				end2 = tempEnd;

				AggregationKind tempEndKind = end1Kind;
				end1Kind = end2Kind;
				end2Kind = tempEndKind;
			}

			// An end counts as navigable when its resolved owner is not the association itself; a
			// missing end counts as not navigable. Example: with end1 owned by a class and end2
			// owned by the association, toTarget is true and toSource is false, so only the target
			// end gets an open arrow.
			boolean canNavigateToTarget = end1 != null ? ProxyUtil
				.resolve((InternalEObject) end1.getOwner()) != association : false;
			boolean canNavigateToSource = end2 != null ? ProxyUtil
				.resolve((InternalEObject) end2.getOwner()) != association : false;

			// If both ends are class-owned, or both are association-owned, neither flag is set and
			// no open arrows are drawn.
			boolean isUniDirectedToSource =
				canNavigateToSource && !canNavigateToTarget;
			boolean isUniDirectedToTarget =
				canNavigateToTarget && !canNavigateToSource;

			UMLAssociationKindType kind =
				UMLElementUtil.getAssociationKind(association);
			// For shared or composite associations each end is decorated from its own aggregation
			// kind. A null kind, which comes from a missing end, matches no branch and leaves that
			// end's previous decoration in place.
			if (UMLAssociationKindType.SHARED == kind
				|| UMLAssociationKindType.COMPOSITION == kind) {
				// take the kind (shared, composite) of their respective parts
				// and draw the appropriate endings.

				if (end1Kind == AggregationKind.NONE_LITERAL) {
					// source nav
					// dis-regard any navigability displayed, just use what the
					// model says
					conn.setSourceDecoration(isUniDirectedToSource
						? createOpenArrowDecoration()
						: null, new ArrowLocatorEx(
						(PolylineConnectionEx) getFigure(),
						2, getQualifierLabelFigure(2)));
				} else if (end1Kind == AggregationKind.COMPOSITE_LITERAL) {
					// navigable only towards the source: diamond with arrow
					if (isUniDirectedToSource) {
						// Hint 2 marks the source end; it selects both the locator position and
						// the FromQualifierLabel child figure, which may be null.
						conn.setSourceDecoration(
							createSolidDiamondArrowDecoration(),
							new ArrowLocatorEx(
								(PolylineConnectionEx) getFigure(),
								2,
								getQualifierLabelFigure(2)));
					} else {
						// otherwise show a plain solid diamond
						conn.setSourceDecoration(
							createSolidDiamondDecoration(),
							new ArrowLocatorEx(
								(PolylineConnectionEx) getFigure(),
								2,
								getQualifierLabelFigure(2)));
					}

				} else if (end1Kind == AggregationKind.SHARED_LITERAL) {
					// Shared aggregation mirrors the composite case but uses hollow, white-filled
					// diamonds.
					if (isUniDirectedToSource) {
						conn.setSourceDecoration(
							createOpenDiamondArrowDecoration(),
							new ArrowLocatorEx(
								(PolylineConnectionEx) getFigure(),
								2,
								getQualifierLabelFigure(2)));
					} else {
						conn.setSourceDecoration(
							createOpenDiamondDecoration(),
							new ArrowLocatorEx(
								(PolylineConnectionEx) getFigure(),
								2,
								getQualifierLabelFigure(2)));
					}
				}

				// The target end repeats the source logic using end2's kind and hint 3, which
				// selects the ToQualifierLabel figure.
				if (end2Kind == AggregationKind.NONE_LITERAL) {
					// regardless of the navigability connection, just use what
					// the model says
					conn.setTargetDecoration(isUniDirectedToTarget
						? createOpenArrowDecoration()
						: null, new ArrowLocatorEx(
						(PolylineConnectionEx) getFigure(),
						3, getQualifierLabelFigure(3)));
				} else if (end2Kind == AggregationKind.COMPOSITE_LITERAL) {
					// navigable only towards the target: diamond with arrow
					if (isUniDirectedToTarget) {
						conn.setTargetDecoration(
							createSolidDiamondArrowDecoration(),
							new ArrowLocatorEx(
								(PolylineConnectionEx) getFigure(),
								3,
								getQualifierLabelFigure(3)));
					} else {
						// otherwise show a plain solid diamond
						conn.setTargetDecoration(
							createSolidDiamondDecoration(),
							new ArrowLocatorEx(
								(PolylineConnectionEx) getFigure(),
								3,
								getQualifierLabelFigure(3)));
					}
				} else if (end2Kind == AggregationKind.SHARED_LITERAL) {
					if (isUniDirectedToTarget) {
						conn.setTargetDecoration(
							createOpenDiamondArrowDecoration(),
							new ArrowLocatorEx(
								(PolylineConnectionEx) getFigure(),
								3,
								getQualifierLabelFigure(3)));
					} else {
						conn.setTargetDecoration(
							createOpenDiamondDecoration(),
							new ArrowLocatorEx(
								(PolylineConnectionEx) getFigure(),
								3,
								getQualifierLabelFigure(3)));
					}
				}
			} else if (UMLAssociationKindType.OWNEDELEMENT == kind) {
				// set the target decoration
				OwnedElementDecoration ownedDecoration =
					new OwnedElementDecoration();
				ownedDecoration.setBackgroundColor(DiagramColorConstants.white);

				// Owned-element associations set only the target end; the source decoration keeps
				// whatever was set earlier.
				conn.setTargetDecoration(ownedDecoration, new ArrowLocatorEx(
					(PolylineConnectionEx) getFigure(),
					3, getQualifierLabelFigure(3)));
			} else {
				// other association kinds: use the navigabilities
				// to register the decorations
				conn.setTargetDecoration(isUniDirectedToTarget
					? createOpenArrowDecoration()
					: null, new ArrowLocatorEx(
					(PolylineConnectionEx) getFigure(),
					3, getQualifierLabelFigure(3)));
				// Any other kind sets both ends, clearing a decoration to null unless the
				// connector is navigable only toward that end.
				conn.setSourceDecoration(isUniDirectedToSource
					? createOpenArrowDecoration()
					: null, new ArrowLocatorEx(
					(PolylineConnectionEx) getFigure(),
					2, getQualifierLabelFigure(2)));
			}
		}
	}

	protected void handleNotificationEvent(NotificationEvent event) {
		Object feature = event.getFeature();
		if (UML2Package.eINSTANCE.getAssociation_OwnedEnd() == feature
			|| UML2Package.eINSTANCE.getAssociation_EndType() == feature
			|| UML2Package.eINSTANCE.getProperty_Aggregation() == feature
			|| UML2Package.eINSTANCE.getProperty_Qualifier() == feature) {
			// Matching events are handled only here and are not passed to the superclass.
			setNavigablilityArrows();// may change visually
		} else {
			super.handleNotificationEvent(event);
		}
	}

	private IFigure getQualifierLabelFigure(int hint) {
		// Hint 2 selects the source-side label type; any other hint selects the target side.
		String type =
			(hint == 2) ? "FromQualifierLabel" //$NON-NLS-1$
				: "ToQualifierLabel"; //$NON-NLS-1$
		Iterator iterator = getChildren().iterator();
		while (iterator.hasNext()) {
			Object child = iterator.next();
			if (child instanceof QualifierLabelEditPart) {
				if (type.equals(((QualifierLabelEditPart) child).getView()
					.getSemanticType())) {
					return ((QualifierLabelEditPart) child).getFigure();
				}
			}
		}
		// When no qualifier label child of that type exists, the locator receives null.
		return null;
	}

	/**
	 * These are the keys for the two end-property listener filters; they must stay distinct so
	 * that both filters coexist and can be removed separately.
	 */
	private static String END1 = "End1Model1";//$NON-NLS-1$

	private static String END2 = "End1Model2";//$NON-NLS-1$

	protected void addSemanticListeners() {
		super.addSemanticListeners();
		// This cast requires the view's semantic element to be an Association.
		Association association =
			(Association) getView().resolveSemanticElement();
		Property end1 = AssociationOperations.getEnd1(association);
		Property end2 = AssociationOperations.getEnd2(association);
		// Subscribing to each end property lets aggregation and qualifier changes on the ends
		// reach handleNotificationEvent.
		addListenerFilter(
			END1,
			this,
			PresentationListener.getNotifier(end1));
		addListenerFilter(
			END2,
			this,
			PresentationListener.getNotifier(end2));
	}

	protected void removeSemanticListeners() {
		super.removeSemanticListeners();
		// Uses the same keys as addSemanticListeners so both end filters are removed.
		removeListenerFilter(END1);
		removeListenerFilter(END2);
	}

}
