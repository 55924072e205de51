/*
 * Marks a diagram element with an image when its semantic element is stored in a different EMF
 * resource than its context. For a view placed directly on a diagram, the context is the diagram's
 * resource, or the resource of a topic query extracted from that diagram. For any other view, it
 * is the resource of the container's resolved semantic element. activate attaches a listener to
 * the notifier of the semantic element's eContainer; when that container reports an owned-member
 * change, the listener calls refresh, which redoes the comparison and adds or removes the marker.
 * deactivate detaches the listener before the superclass deactivation.
 */
package com.ibm.xtools.uml.diagram.internal.decorators;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.notation.Diagram;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.editpolicies.DecorationEditPolicy;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator;
import com.ibm.xtools.presentation.internal.services.topic.TopicService;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IContainerView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IPrimaryView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.decorator.IDecorator;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.topic.TopicQuery;
import com.ibm.xtools.uml.diagram.internal.l10n.UMLDiagramResourceManager;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.Connection;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.uml2.UML2Package;

/**
 * Adds decoration to uml elements whose underlying model resource differs from
 * its parent's.
 */
public class CrossModelReferenceDecorator
    extends AbstractDecorator {

    /**
     * A single listener instance is kept, so the object registered in activate is the same one
     * later removed in activate or deactivate.
     */
    private OwnerChangedListener ownerChangedListener = new OwnerChangedListener(this);

    /**
     * The notifier the listener is currently attached to, or null when it is not attached;
     * activate swaps it and deactivate clears it.
     */
    private PropertyChangeNotifier notifier;

    /**
     * Listens for package membership change events, and refreshes the
     * decoration as necessary.
     */
    private class OwnerChangedListener
        implements PropertyChangeListener {
        /**
         * Set once by the constructor; the listener only ever calls refresh on this owning
         * decorator.
         */
        IDecorator decorator;

        public OwnerChangedListener(IDecorator owner) {
            decorator = owner;
        }

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt instanceof NotificationEvent) {
                // Only package owned-member changes trigger a refresh; other features, and events
                // that are not NotificationEvents, are ignored.
                if (((NotificationEvent) evt).getFeature() == UML2Package.eINSTANCE
                    .getPackage_OwnedMember()) {
                    decorator.refresh();
                }

            }
        }
    }

    /**
     * Constructor with decoratorTarget
     * 
     * @param decoratorTarget
     *            target for decoration
     */
    public CrossModelReferenceDecorator(IDecoratorTarget decoratorTarget) {
        super(decoratorTarget);
    }

    /**
     * Displays a decoration if the underlying model's resource differs from its
     * parent's.
     */
    public void refresh() {
        // Both resources stay null unless their lookup succeeds; a null on either side ends in
        // removeDecoration.
        Resource diagramResource = null;
        Resource umlResource = null;
        DecorationEditPolicy.DecoratorTarget target = getDecoratorTarget();

        IPrimaryView view = (IPrimaryView) target.getAdapter(IPrimaryView.class);

        if (null != view) {
            EObject umlElement = view.getSemanticElement();
            if (null != umlElement) {
                umlResource = umlElement.eResource();
                IContainerView container = view.getContainerView();
                if (container instanceof IDiagramView) {
                    Diagram diagram = ((IDiagramView) container).getDiagram();
                    diagramResource = diagram.eResource();
                    TopicService service = TopicService.getInstance();
                    // When the diagram yields a topic query, the query's resource replaces the
                    // diagram's as the comparison target.
                    TopicQuery query = service.extractTopicQueryFromDiagram(diagram);
                    if (null != query) {
                        diagramResource = query.eResource();
                    }

                } else {
                    // A null container or an unresolved parent element leaves diagramResource
                    // null, so no decoration is shown.
                    EObject parent = container != null ? container.resolveSemanticElement() : null;
                    if (null != parent) {
                        diagramResource = parent.eResource();
                    }
                }
            }
        }
        // Resources are compared by identity: a class stored in resource A and shown on a diagram
        // in resource B is decorated, while same-resource or unknown cases are undecorated.
        if (null != umlResource && null != diagramResource && umlResource != diagramResource) {
            addDecoration();
        } else {
            removeDecoration();
        }
    }

    /**
     * @see com.ibm.xtools.presentation.services.decorator.IDecorator#activate()
     */
    public void activate() {
        DecorationEditPolicy.DecoratorTarget target = getDecoratorTarget();

        // get the host graphicalEditPart
        IGraphicalEditPart part = (IGraphicalEditPart) target.getAdapter(IGraphicalEditPart.class);
        // The target must adapt to an IGraphicalEditPart here, because its view is read directly.
        IView view = part.getView();
        EObject element = view.resolveSemanticElement();
        if (element != null) {
            // The notifier is taken from the semantic element's container, since the listener
            // reacts to the container's owned-member feature.
            PropertyChangeNotifier childNotifier = PresentationListener.getNotifier(element
                .eContainer());
            // An unchanged notifier is left alone, so repeated activate calls do not register the
            // listener twice; a different notifier first has the listener removed from the old
            // one.
            if (null != childNotifier && childNotifier != notifier) {
                if (notifier != null) {
                    notifier.removePropertyChangeListener(ownerChangedListener);
                }
                notifier = childNotifier;
                notifier.addPropertyChangeListener(ownerChangedListener);
            }
        }
    }

    /**
     * @see com.ibm.xtools.presentation.services.decorator.IDecorator#deactivate()
     */
    public void deactivate() {
        if (notifier != null) {
            notifier.removePropertyChangeListener(ownerChangedListener);
            // Resetting to null lets a later activate register again, even on the same notifier.
            notifier = null;
        }
        super.deactivate();
    }

    /**
     * Adds a decoration to this element.
     */
    protected void addDecoration() {
        // Nothing is added while a decoration exists, so repeated refreshes keep a single marker.
        if (getDecoration() == null) {

            // Utilize a connector marker if on a line, else utilize a
            // shape marker
            DecorationEditPolicy.DecoratorTarget decoratorTarget = getDecoratorTarget();

            // Connector views get a connection decoration, while all other views get a north-west
            // shape decoration offset by MapMode.DPtoLP(-1).
            if (decoratorTarget.getAdapter(IConnectorView.class) != null) {
                DecorationEditPolicy.DecoratorTarget hostDecoratorTarget = getDecoratorTarget();
                Object host = hostDecoratorTarget.getAdapter(GraphicalEditPart.class);
                // Only a host whose figure is a draw2d Connection gets the marker; any other host
                // is left undecorated.
                if (host instanceof GraphicalEditPart
                    && ((GraphicalEditPart) host).getFigure() instanceof Connection) {
                    setDecoration(getDecoratorTarget().addConnectionDecoration(
                        UMLDiagramResourceManager.getInstance().getImage(
                            "cross_model_reference.gif"), //$NON-NLS-1$
                        50, false));
                }
            } else {
                setDecoration(getDecoratorTarget().addShapeDecoration(
                    UMLDiagramResourceManager.getInstance().getImage("cross_model_reference.gif"), //$NON-NLS-1$
                    IDecoratorTarget.Direction.NORTH_WEST, MapMode.DPtoLP(-1), false));
            }
        }
    }

}
