/*
 * Draws a link, meaning a connector whose element is an instance specification with exactly one
 * classifier, an association, and decorates its ends from that association. setNavigablilityArrows
 * reads the association's two ends and swaps them when their types line up with the connector's
 * source or target views. It then works out navigability from who owns each end and picks arrows,
 * diamonds or an owned-element mark for each end. Listeners on the association and both end
 * properties, plus every other notification, recompute the decorations. Qualifier label figures
 * found among the children are passed to the locators so each decoration is placed relative to its
 * label.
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

import org.eclipse.draw2d.ConnectionLocator;
import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.uml2.AggregationKind;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.InstanceSpecification;
import org.eclipse.uml2.Property;

public class LinkEditPart
    extends AssociationConnectionEditPart {

    /** Listener Name */
    private static String END1 = "End1Model1";//$NON-NLS-1$
    /**
     * Listener filter keys; removeSemanticListeners must use the same strings that
     * addSemanticListeners registered.
     */
    private static String END2 = "End1Model2";//$NON-NLS-1$
    private static String ASSOCIACTION = "Association";//$NON-NLS-1$

    public LinkEditPart(IConnectorView view) {
        super(view);
    }

    protected void setNavigablilityArrows() {
        Association association = getAssociation();

        if(association != null){
            // Either end may be null, and so may its aggregation kind; a null kind matches no
            // branch below, so that end's decoration is left unchanged in the shared/composition
            // case.
            Property end1 = AssociationOperations.getEnd1(association);
            Property end2 = AssociationOperations.getEnd2(association);

            AggregationKind end1Kind = end1 != null ? end1.getAggregation() : null;
            AggregationKind end2Kind = end2 != null ? end2.getAggregation() : null;

            IGraphicalEditPart sourceEP = (IGraphicalEditPart)getSource();
            IGraphicalEditPart targetEP = (IGraphicalEditPart)getTarget();

            // After this swap, end1 is decorated at the source and end2 at the target. For
            // example, if end A is typed by the class shown at the source, A becomes end2 and the
            // other end becomes end1.
            if((sourceEP != null && end1!=null && end1.getType() == sourceEP.getView().getSemanticElement())
                || (targetEP != null && end2!=null && end2.getType() == targetEP.getView().getSemanticElement())){
                Property tempEnd = end1;
                end1 = end2;
                end2 = tempEnd;

                AggregationKind tempEndKind = end1Kind;
                end1Kind = end2Kind;
                end2Kind = tempEndKind;
            }

            // An end counts as navigable when its owner, after proxy resolution, is not the
            // association itself; a missing end counts as not navigable.
            boolean canNavigateToTarget = end1 != null ? ProxyUtil.resolve((InternalEObject)end1.getOwner()) != association : false;
            boolean canNavigateToSource = end2 != null ? ProxyUtil.resolve((InternalEObject)end2.getOwner()) != association : false;

            // An arrow is shown only for one-way navigation. For example, end1 owned by a class
            // and end2 owned by the association give a one-way link to the target only; both ends
            // navigable, or neither, give no arrow.
            boolean isUniDirectedToSource = canNavigateToSource
                && (canNavigateToTarget == false);
            boolean isUniDirectedToTarget = canNavigateToTarget
                && (canNavigateToSource == false);

            UMLAssociationKindType kind = UMLElementUtil.getAssociationKind(association);

            // For shared or composition associations, each end's own aggregation decides its mark.
            // NONE gives an open arrow only when the link is one-way toward that end and otherwise
            // clears it. COMPOSITE gives a solid diamond and SHARED an open diamond, each with an
            // arrow added when the link is one-way.
            if((UMLAssociationKindType.SHARED == kind)
                || (UMLAssociationKindType.COMPOSITION == kind)){
                if(end1Kind == AggregationKind.NONE_LITERAL){
                    conn.setSourceDecoration(isUniDirectedToSource ? createOpenArrowDecoration()
                        : null, new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                        ConnectionLocator.SOURCE, getQualifierLabelFigure(ConnectionLocator.SOURCE)));
                } else if(end1Kind == AggregationKind.COMPOSITE_LITERAL){
                    if(isUniDirectedToSource){
                        conn.setSourceDecoration(createSolidDiamondArrowDecoration(),
                            new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                                ConnectionLocator.SOURCE, getQualifierLabelFigure(ConnectionLocator.SOURCE)));
                    } else {
                        conn.setSourceDecoration(createSolidDiamondDecoration(),
                            new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                                ConnectionLocator.SOURCE, getQualifierLabelFigure(ConnectionLocator.SOURCE)));
                    }
                } else if(end1Kind == AggregationKind.SHARED_LITERAL){
                    if(isUniDirectedToSource){
                        conn.setSourceDecoration(createOpenDiamondArrowDecoration(),
                            new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                                ConnectionLocator.SOURCE, getQualifierLabelFigure(ConnectionLocator.SOURCE)));
                    } else {
                        conn.setSourceDecoration(createOpenDiamondDecoration(),
                            new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                                ConnectionLocator.SOURCE, getQualifierLabelFigure(ConnectionLocator.SOURCE)));
                    }
                }

                if(end2Kind == AggregationKind.NONE_LITERAL){
                    conn.setTargetDecoration(isUniDirectedToTarget ? createOpenArrowDecoration()
                        : null, new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                        ConnectionLocator.TARGET, getQualifierLabelFigure(ConnectionLocator.TARGET)));
                } else if(end2Kind == AggregationKind.COMPOSITE_LITERAL){
                    if(isUniDirectedToTarget){
                        conn.setTargetDecoration(createSolidDiamondArrowDecoration(),
                            new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                                ConnectionLocator.TARGET, getQualifierLabelFigure(ConnectionLocator.TARGET)));
                    } else {
                        conn.setTargetDecoration(createSolidDiamondDecoration(),
                            new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                                ConnectionLocator.TARGET, getQualifierLabelFigure(ConnectionLocator.TARGET)));
                    }
                } else if(end2Kind == AggregationKind.SHARED_LITERAL){
                    if(isUniDirectedToTarget){
                        conn.setTargetDecoration(createOpenDiamondArrowDecoration(),
                            new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                                ConnectionLocator.TARGET, getQualifierLabelFigure(ConnectionLocator.TARGET)));
                    } else {
                        conn.setTargetDecoration(createOpenDiamondDecoration(),
                            new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                                ConnectionLocator.TARGET, getQualifierLabelFigure(ConnectionLocator.TARGET)));
                    }
                }
            } else if(UMLAssociationKindType.OWNEDELEMENT == kind){
                // For the owned-element kind, only the target gets a white owned-element mark; the
                // source decoration is not touched in this branch.
                OwnedElementDecoration ad = new OwnedElementDecoration();
                ad.setBackgroundColor(DiagramColorConstants.white);
                conn.setTargetDecoration(ad, new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                    ConnectionLocator.TARGET, getQualifierLabelFigure(ConnectionLocator.TARGET)));
            } else {
                // For any other kind, an open arrow is set at an end only when the link is one-way
                // toward it, and the decoration is cleared otherwise.
                conn.setTargetDecoration(isUniDirectedToTarget ? createOpenArrowDecoration() : null,
                    new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                        ConnectionLocator.TARGET, getQualifierLabelFigure(ConnectionLocator.TARGET)));

                conn.setSourceDecoration(isUniDirectedToSource ? createOpenArrowDecoration() : null,
                    new ArrowLocatorEx((PolylineConnectionEx)getFigure(),
                        ConnectionLocator.SOURCE, getQualifierLabelFigure(ConnectionLocator.SOURCE)));
            }
        }
    }

    private IFigure getQualifierLabelFigure(int hint) {
        // The source hint looks for "FromQualifierLabel" and any other hint looks for
        // "ToQualifierLabel". The first child qualifier label whose view has that semantic type
        // wins, and null is returned if none does.
        String type = hint == ConnectionLocator.SOURCE ? "FromQualifierLabel"//$NON-NLS-1$
            : "ToQualifierLabel";//$NON-NLS-1$
        for (Iterator i = getChildren().iterator(); i.hasNext();) {
            Object o = i.next();
            if(o instanceof QualifierLabelEditPart == false){
                continue;
            }
            QualifierLabelEditPart qep = ((QualifierLabelEditPart)o);
            if(type.equals(qep.getView().getSemanticType())){
                return qep.getFigure();
            }
        }
        return null;
    }

    protected void addSemanticListeners() {
        super.addSemanticListeners();

        // No association means none of the three filters are added here.
        Association association = getAssociation();
        if(association != null){
            addListenerFilter(ASSOCIACTION, this, PresentationListener.getNotifier(association));
            Property end1 = AssociationOperations.getEnd1(association);
            Property end2 = AssociationOperations.getEnd2(association);

            addListenerFilter(END1, this, PresentationListener.getNotifier(end1));
            addListenerFilter(END2, this, PresentationListener.getNotifier(end2));
        }
    }

    protected void removeSemanticListeners() {
        super.removeSemanticListeners();
        // All three keys are removed, whether or not addSemanticListeners found an association.
        removeListenerFilter(END1);
        removeListenerFilter(END2);
        removeListenerFilter(ASSOCIACTION);
    }

    protected void handleNotificationEvent(NotificationEvent event) {
        // The decision rests on the notification's notifier: a change coming from an Association
        // or Property only recomputes the decorations, while anything else first goes through the
        // inherited handling and then recomputes them.
        Object feature = event.getNotification().getNotifier();
        if(feature instanceof Association || feature instanceof Property){
            setNavigablilityArrows();
            return;
        }
        super.handleNotificationEvent(event);
        setNavigablilityArrows();
    }

    public Association getAssociation() {
        // Returns the association only when the resolved element is an instance specification
        // whose classifier list holds exactly one entry and that entry is an Association. Zero or
        // several classifiers, or a non-association classifier, give null, and
        // setNavigablilityArrows then does nothing.
        EObject modelel = getView().resolveSemanticElement();
        if(modelel instanceof InstanceSpecification){
            InstanceSpecification spec = (InstanceSpecification)modelel;

            EList list = spec.getClassifiers();
            EObject object = null;
            if(list.size() == 1){
                object = (EObject)list.get(0);
                if(object instanceof Association){
                    return (Association)object;
                }
            }
        }
        return null;
    }
}
