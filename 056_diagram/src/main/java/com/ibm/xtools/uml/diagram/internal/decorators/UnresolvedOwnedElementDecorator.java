/*
 * Marks an owned-element connector with an X-hatched circle when the source's semantic element
 * does not own the target's through the collection for its type: nested artifacts, a component's
 * or package's owned members, or a class's nested classifiers. refresh clears the marker, skips
 * other view types, and adds the marker when that check fails. activate runs refresh and then
 * listens on the source element's notifier, so changes to those collections trigger refresh again.
 * deactivate removes the listener. When the view supports it, the marker takes the connector's
 * line color.
 */
package com.ibm.xtools.uml.diagram.internal.decorators;

import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.HashedCircle;
import com.ibm.xtools.notation.LineStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.listener.NotificationEvent;
import com.ibm.xtools.presentation.internal.listener.PresentationListener;
import com.ibm.xtools.presentation.internal.listener.PropertyChangeNotifier;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.decorator.IDecorator;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.uml.diagram.internal.views.OwnedElementConnectorView;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.Artifact;
import org.eclipse.uml2.Component;
import org.eclipse.uml2.UML2Package;

/**
 * Decorates an unresolved owned element.
 */
public class UnresolvedOwnedElementDecorator
    extends AbstractDecorator {

    /**
     * Circle radius: 8 passed through MapMode.DPtoLP, computed once when the class loads.
     */
    private static final int RADIUS = MapMode.DPtoLP(8);

    /**
     * Notifier of the source semantic element, set by activate; it stays null when the source view
     * or element is missing.
     */
    private PropertyChangeNotifier notifier;

    private OwnedElementChangedListener ownedElementChangedListener = new OwnedElementChangedListener(
        this);

    /**
     * Listens for semantic reference change events, and refreshes the decoration
     * as necessary.
     */
    private class OwnedElementChangedListener
        implements PropertyChangeListener {
        /**
         * Set once by the constructor; used only to call refresh on the owning decorator.
         */
        IDecorator decorator;

        public OwnedElementChangedListener(IDecorator owner) {
            decorator = owner;
        }

        public void propertyChange(PropertyChangeEvent evt) {
            if (evt instanceof NotificationEvent) {
                // Refresh only for the three ownership features read by
                // checkSemanticReferenceCollection; any other notification is ignored.
                if (((NotificationEvent) evt).getFeature() == UML2Package.eINSTANCE
                    .getClass_NestedClassifier()
                    || ((NotificationEvent) evt).getFeature() == UML2Package.eINSTANCE
                        .getArtifact_NestedArtifact()
                    || ((NotificationEvent) evt).getFeature() == UML2Package.eINSTANCE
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
    public UnresolvedOwnedElementDecorator(IDecoratorTarget decoratorTarget) {
        super(decoratorTarget);
    }

    /*
     * @see com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator#refresh()
     */
    public void refresh() {
        // Clearing first means the early return for other view types leaves no decoration behind.
        removeDecoration();
        IView view = (IView) getDecoratorTarget().getAdapter(IView.class);
        if (!(view instanceof OwnedElementConnectorView)) {
            return;
        }
        // Example: a source package whose owned members are {C} gives true for a connector to C,
        // so there is no marker; a connector to D gives false, so the marker is added.
        if (!checkSemanticReferenceCollection()) {
            addDecoration();
        } else {
            removeDecoration();
        }
    }

    /**
     * Check to see if the referenced model elements are actually referred to in
     * the respective source/target collections.
     * 
     * @return <code>true</code> if the source model element actually refers to
     *         the target model element, <code>false</code> otherwise
     */
    private boolean checkSemanticReferenceCollection() {
        IView view = (IView) getDecoratorTarget().getAdapter(IView.class);

        // get the source and target views
        IView sourceView = ((OwnedElementConnectorView) view).getSourceView();
        IView targetView = ((OwnedElementConnectorView) view).getTargetView();

        // A missing endpoint view or semantic element counts as unresolved, so the connector gets
        // decorated.
        if (sourceView == null || targetView == null) {
            return false;
        }

        // get the source and target elements
        EObject sourceElement = sourceView.getSemanticElement();
        EObject targetElement = targetView.getSemanticElement();

        if (sourceElement == null || targetElement == null) {
            return false;
        }

        // if the source element contains the target element
        if (sourceElement instanceof Artifact) {
            return ((Artifact) sourceElement).getNestedArtifacts().contains(targetElement);
        } else if (sourceElement instanceof Component) {
            return ((Component) sourceElement).getOwnedMembers().contains(targetElement);
        } else if (sourceElement instanceof org.eclipse.uml2.Class) {
            return ((org.eclipse.uml2.Class) sourceElement).getNestedClassifiers().contains(targetElement);
        } else if (sourceElement instanceof org.eclipse.uml2.Package) {
            return ((org.eclipse.uml2.Package) sourceElement).getOwnedMembers().contains(targetElement);
        }
        // Any other source type counts as not owning the target, so its connector is decorated.
        return false;
    }

    /**
     * @see com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator#activate()
     */
    public void activate() {

        // Refreshing before attaching the listener shows the current state even if no change event
        // ever arrives.
        refresh();

        // get the host graphicalEditPart
        IGraphicalEditPart part = (IGraphicalEditPart) getDecoratorTarget().getAdapter(
            IGraphicalEditPart.class);
        // The cast is unchecked here, so the host view must be an OwnedElementConnectorView.
        OwnedElementConnectorView view = (OwnedElementConnectorView) part.getView();

        IView sourceView = view.getSourceView();

        // added source element listener
        EObject element = sourceView == null ? null : sourceView.resolveSemanticElement();
        if (element != null) {
            // The listener goes on the source element itself, because the collections being
            // checked belong to the source.
            notifier = PresentationListener.getNotifier(element);
            notifier.addPropertyChangeListener(ownedElementChangedListener);
        }
    }

    /**
     * @see com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator#deactivate()
     */
    public void deactivate() {
        if (notifier != null) {
            notifier.removePropertyChangeListener(ownedElementChangedListener);
        }
        super.deactivate();
    }

    /**
     * Adds a decoration to this element.
     */
    protected void addDecoration() {
        // The circle is created only once; later calls reuse the existing decoration.
        if (getDecoration() == null) {
            HashedCircle decorationFigure = new HashedCircle(HashedCircle.HashType.X, RADIUS);
            // Only the outline is drawn.
            decorationFigure.setFill(false);

            setDecoration(getDecoratorTarget().addConnectionDecoration(decorationFigure,
                50, false));
        }

        // get the graphical editpart
        IGraphicalEditPart part = (IGraphicalEditPart) getDecoratorTarget().getAdapter(
            IGraphicalEditPart.class);
        // This runs even when the decoration already existed, so each call re-applies the
        // connector's current line color.
        OwnedElementConnectorView view =
            (OwnedElementConnectorView) part.getView();
        // The line style is read only when the view supports the line-color property; its integer
        // color value is mapped to a color by the resource manager.
        if (view.isPropertySupported(Properties.ID_LINECOLOR)) {
            LineStyle ls = (LineStyle) view.getStyle(NotationPackage.eINSTANCE.getLineStyle());
            getDecoration().setForegroundColor(PresentationResourceManager.getInstance().getColor(
                new Integer(ls.getLineColor())));
        }

    }

}
