/*
 * Keeps a structure compartment's views in step with a UML structured classifier. The semantic
 * children are the classifier's parts, with proxies resolved, followed by its owned ports when it
 * is an encapsulated classifier. The semantic connectors are its owned connectors, and the roles
 * of each connector's first and second ends serve as its source and target. Activation registers a
 * listener filter on the resolved semantic element, and deactivation removes it under the same ID.
 * Which views get deleted depends on the view's kind, and a connection is allowed only between
 * edit parts inside the same shape compartment.
 */
package com.ibm.xtools.uml.diagrams.structure.internal.editpolicies;

import com.ibm.xtools.emf.msl.internal.ProxyUtil;
import com.ibm.xtools.presentation.internal.editparts.ShapeCompartmentEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.CanonicalShapeCompartmentEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.diagram.internal.views.BorderShapeView;
import com.ibm.xtools.uml.diagrams.clazz.internal.views.DependencyView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.CollaborationOccurrenceView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.CollaborationView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.ConnectorView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.PartView;
import com.ibm.xtools.uml.diagrams.structure.internal.views.PortView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.gef.EditPart;
import org.eclipse.uml2.Connector;
import org.eclipse.uml2.ConnectorEnd;
import org.eclipse.uml2.EncapsulatedClassifier;
import org.eclipse.uml2.StructuredClassifier;
import org.eclipse.uml2.UML2Package;

public class StructureCompartmentEditPolicy extends CanonicalShapeCompartmentEditPolicy {

    // The listener filter ID used for semantic events
    private static final String STRUCTURE_COMPARTMENT_FILTER_ID = "StructureCompartmentSemanticFilterID"; //$NON-NLS-1$

    /**
     * Subscribes under the filter ID to notifications from the resolved semantic element;
     * doDeactivate removes the filter by the same ID, so the two calls must stay paired.
     */
    protected void doActivate() {
        addListenerFilter(
            STRUCTURE_COMPARTMENT_FILTER_ID,
            this,
            PresentationListener.getNotifier(resolveSemanticElement()));
    }

    protected void doDeactivate() {
        removeListenerFilter(STRUCTURE_COMPARTMENT_FILTER_ID);
    }

    protected boolean isOkayToCreateConnection(
            EditPart sep, EditPart tep,
            EObject connector) {
        if (!super.isOkayToCreateConnection(sep, tep, connector))
            return false;
        // Return true only if both objects resolve to the "same" container
        // edit part.  To determine this, look up the parents of each of the
        // source and target editparts looking for a ShapeCompartmentEditPart.
        if (getContainerEditPart(sep) == getContainerEditPart(tep))
            return true;
        else
            return false;
    }

    /**
     * Walks up from the parent of ep, not from ep itself, to the nearest ShapeCompartmentEditPart.
     * If no ancestor is one, the loop ends with parent null and null is returned, so two edit
     * parts that both lack such an ancestor compare equal in isOkayToCreateConnection.
     */
    private EditPart getContainerEditPart(EditPart ep) {
        EditPart parent = ep.getParent();
        while (parent != null) {
            if (parent instanceof ShapeCompartmentEditPart) {
                return parent;
            }
            parent = parent.getParent();
        }
        return parent;
    }

    /**
     * A view whose element does not resolve is reported for deletion. Otherwise the view is kept
     * only when its element's eContainer equals this compartment's classifier, so a part owned by
     * another classifier is deleted.
     */
    private boolean shouldDeleteOwnedItem(IView view) {
        if (view.resolveSemanticElement() == null)
            return true;
        EObject eContainer = view.resolveSemanticElement().eContainer();
        if (eContainer != null && eContainer.equals(getClassifier()))
            return false;
        return true;
    }

    /**
     * Connector and port views are always reported as deletable. Parts and collaboration
     * occurrences depend on ownership, while dependencies, border shapes and collaborations defer
     * to the superclass. Every other view kind is kept.
     */
    protected boolean shouldDeleteView(IView view) {
        if (view instanceof ConnectorView || view instanceof PortView) {
            return true;
        } else if (view instanceof PartView || view instanceof CollaborationOccurrenceView) {
            return shouldDeleteOwnedItem(view);
        } else if (view instanceof DependencyView
            || view instanceof BorderShapeView
            || view instanceof CollaborationView) {
            return super.shouldDeleteView(view);
        } else {
            return false;
        }
    }

    protected boolean shouldHandleSemanticEvent(NotificationEvent event) {
        // Changes to a typed element's type feature are handled in addition to whatever the
        // superclass accepts.
        if (UML2Package.eINSTANCE.getTypedElement_Type().equals(event.getFeature())) {
            return true;
        } else {
            return super.shouldHandleSemanticEvent(event);
        }
    }

    protected StructuredClassifier getClassifier() {
        EObject semanticElement = resolveSemanticElement();
        // Returns null when the element does not resolve or is not a StructuredClassifier; both
        // list methods then fall back to an empty list.
        if (semanticElement != null && semanticElement instanceof StructuredClassifier) {
            return (StructuredClassifier) semanticElement;
        }
        return null;
    }

    protected List getSemanticChildrenList() {
        StructuredClassifier classifier = getClassifier();
        if (classifier != null) {
            List elements = new ArrayList();
            List parts = classifier.getParts();
            Iterator iter = parts.iterator();
            while (iter.hasNext()) {
                // Each part goes through ProxyUtil.resolve before it is added, while ports are
                // added as their list holds them; the result lists all parts first, then ports.
                elements.add(ProxyUtil.resolve((InternalEObject)iter.next()));
            }
            if(classifier instanceof EncapsulatedClassifier){
                List ports=((EncapsulatedClassifier)classifier).getOwnedPorts();
                elements.addAll(ports);
            }
            return elements;
        }
        return Collections.EMPTY_LIST;
    }

    protected List getSemanticConnectorsList() {
        StructuredClassifier classifier = getClassifier();
        if (classifier != null) {
            return classifier.getOwnedConnectors();
        }
        return Collections.EMPTY_LIST;
    }

    protected String getFactoryHint(IAdaptable elementAdapter) {
        return (String) elementAdapter.getAdapter(String.class);
    }

    /**
     * Takes the role of the connector's first end as the source. A relationship that is not a
     * connector, an empty end list or an end that is not a ConnectorEnd gives null.
     */
    protected EObject getSourceElement(EObject relationship) {
        if (relationship instanceof Connector) {
            Connector connector = (Connector) relationship;
            List ends = connector.getEnds();
            if (ends.size() > 0) {
                EObject end = (EObject) connector.getEnds().get(0);
                if(end instanceof ConnectorEnd){
                    return ProxyUtil.resolve((InternalEObject) ((ConnectorEnd) end).getRole());
                }
            }
        }
        return null;
    }

    /**
     * Mirrors getSourceElement with the second end, so at least two ends are needed; a connector
     * with one end has a source but a null target.
     */
    protected EObject getTargetElement(EObject relationship) {
        if (relationship instanceof Connector) {
            Connector connector = (Connector) relationship;
            List ends = connector.getEnds();
            if (ends.size() > 1) {
                EObject end = (EObject) connector.getEnds().get(1);
                if(end instanceof ConnectorEnd){
                    return ProxyUtil.resolve((InternalEObject) ((ConnectorEnd) end).getRole());                    
                }
            }
        }
        return null;
    }
}
