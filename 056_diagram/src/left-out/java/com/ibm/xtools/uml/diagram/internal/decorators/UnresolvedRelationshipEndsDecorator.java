/*
 * Marks a UML connector on a diagram with an X-hashed circle when the semantic relationship it
 * shows no longer links the elements at its two ends. A listener attached to the shared editing
 * domain receives element created, deleted and modified events. When the changed feature is one of
 * a fixed set of references, or a reference with certain feature IDs, it calls refresh on the
 * decorator. refresh clears the decoration, reruns the end check and adds the circle back if the
 * check fails. The listener starts in the constructor and again in activate if it was dropped, and
 * stops in deactivate.
 */
package com.ibm.xtools.uml.diagram.internal.decorators;

import com.ibm.xtools.emf.msl.internal.MEditingDomain;
import com.ibm.xtools.emf.msl.internal.MFilter;
import com.ibm.xtools.emf.msl.internal.MUndoInterval;
import com.ibm.xtools.gef.internal.figure.surface.mapmode.MapMode;
import com.ibm.xtools.gef.internal.figures.HashedCircle;
import com.ibm.xtools.gef.internal.figures.HashedCircle.HashType;
import com.ibm.xtools.msl.core.internal.events.EventListener;
import com.ibm.xtools.msl.core.internal.events.IEventListener;
import com.ibm.xtools.notation.LineStyle;
import com.ibm.xtools.notation.NotationPackage;
import com.ibm.xtools.presentation.internal.editparts.IGraphicalEditPart;
import com.ibm.xtools.presentation.internal.l10n.PresentationResourceManager;
import com.ibm.xtools.presentation.internal.properties.Properties;
import com.ibm.xtools.presentation.internal.services.decorator.AbstractDecorator;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.presentation.services.decorator.IDecorator;
import com.ibm.xtools.presentation.services.decorator.IDecoratorTarget;
import com.ibm.xtools.uml.diagram.internal.views.UMLConnectorView;
import com.ibm.xtools.uml2.msl.internal.operations.AssociationOperations;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.uml2.Association;
import org.eclipse.uml2.DirectedRelationship;
import org.eclipse.uml2.Manifestation;
import org.eclipse.uml2.PackageableElement;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Realization;
import org.eclipse.uml2.Type;
import org.eclipse.uml2.UML2Package;

public class UnresolvedRelationshipEndsDecorator extends AbstractDecorator {
    /**
     * Computed once at class load by converting 8 device pixels to logical units through MapMode.
     */
    private static final int RADIUS = MapMode.DPtoLP(8);

    /**
     * Null between deactivate and the next activate, which is how activate knows it must build a
     * fresh listener.
     */
    private RelationshipEndsEventListener relationshipEndsEventListener;

    public UnresolvedRelationshipEndsDecorator(IDecoratorTarget decoratorTarget) {
        super(decoratorTarget);
        // The listener starts listening as soon as it is built, so model events can reach refresh
        // even before activate is called.
        relationshipEndsEventListener = new RelationshipEndsEventListener(this);
    }

    /**
     * Removing first means a view that is not a connector always ends with no mark, and a
     * connector never keeps a stale circle from an earlier check.
     */
    public void refresh() {
        removeDecoration();

        IView view = (IView) getDecoratorTarget().getAdapter(IView.class);
        if (!(view instanceof UMLConnectorView)) {
            return;
        }

        if (!checkSemanticReferenceCollection()) {
            addDecoration();
        } else {
            removeDecoration();
        }
    }

    /**
     * Ensures the references stored on the relationship actually connect to the source and
     * target elements of its connector view.
     * 
     * @return <code>true</code> if the relationship's references match the source and target
     *         elements of the view, or if the view is not checked. Otherwise returns
     *         <code>false</code>
     */
    private boolean checkSemanticReferenceCollection() {

        // only check UMLConnectorView
        IView view = (IView) getDecoratorTarget().getAdapter(IView.class);

        if (!(view instanceof UMLConnectorView)) {
            // don't decorate other views
            return true;
        }

        IView sourceView = ((UMLConnectorView) view).getSourceView();
        IView targetView = ((UMLConnectorView) view).getTargetView();
        // A connector whose source or target view is missing counts as a mismatch, so it gets
        // decorated.
        if (null == sourceView || null == targetView) {
            return false;
        }
        EObject relationship = view.getSemanticElement();
        EObject sourceElement = sourceView.getSemanticElement();
        EObject targetElement = targetView.getSemanticElement();
        // The same applies when either end view has no semantic element.
        if (null == sourceElement || null == targetElement) {
            return false;
        }

        // Only four relationship kinds are checked; any other semantic element falls through to
        // true and is never decorated.
        if (relationship instanceof DirectedRelationship) {
            // check sources() and targets()
            EList sources = ((DirectedRelationship) relationship).getSources();
            EList targets = ((DirectedRelationship) relationship).getTargets();
            // Membership tests mean a relationship with several sources or targets passes as long
            // as the view's ends are among them.
            if (!sources.contains(sourceElement) || !targets.contains(targetElement)) {
                return false;
            }
        } else if (relationship instanceof Association) {
            // check end1 and end2
            Property sourceProperty = AssociationOperations.getEnd2((Association) relationship);
            // The source view is matched against end2's type and the target view against end1's,
            // both by identity; an association whose end1 is typed by B and end2 by A passes only
            // for a connector drawn from A to B.
            Property targetProperty = AssociationOperations.getEnd1((Association) relationship);
            Type sourceElem = sourceProperty.getType();
            Type targetElem = targetProperty.getType();
            if (sourceElem != sourceElement || targetElem != targetElement) {
                return false;
            }
        } else if (relationship instanceof Realization) {
            // check suppliers and clients
            if (!(((Realization) relationship).getSuppliers().contains(targetElement) && ((Realization) relationship)
                .getClients().contains(sourceElement)))
                return false;

        } else if (relationship instanceof Manifestation) {
            Manifestation manifestation = (Manifestation) relationship;
            PackageableElement targetElem = ((Manifestation)relationship).getUtilizedElement();
            // The utilized element must be the target view's element itself, and the source view's
            // element must be among the clients.
            if (targetElem != targetElement || !(((Manifestation) relationship).getClients().contains(sourceElement)))
                return false;
        }

        return true;
    }

    protected EventListener eventListener = null;

    protected MEditingDomain editingDomain = null;

    /**
     * Rebuilds the listener after a deactivate, then refreshes so the decoration matches the
     * current model.
     */
    public void activate() {
        if (relationshipEndsEventListener == null) {
            relationshipEndsEventListener = new RelationshipEndsEventListener(this);
        }
        refresh();
    }

    public void deactivate() {
        if (relationshipEndsEventListener != null) {
            // Stopping detaches the listener from the shared editing domain; without it the domain
            // would keep calling refresh on a deactivated decorator.
            relationshipEndsEventListener.getEventListener().stopListening();
            relationshipEndsEventListener = null;
        }
        super.deactivate();
    }

    protected void addDecoration() {
        // The circle is created only on the first call; later calls only recolor the existing
        // decoration.
        if (getDecoration() == null) {
            HashedCircle circle = new HashedCircle(HashType.X, RADIUS);
            // Outline only, so the connector line stays visible through the circle.
            circle.setFill(false);
            setDecoration(getDecoratorTarget().addConnectionDecoration(circle, 50, false));
        }
        // color the decoration like the connector's line
        IGraphicalEditPart editPart = (IGraphicalEditPart) getDecoratorTarget().getAdapter(IGraphicalEditPart.class);
        IView view = editPart.getView();
        if (!(view instanceof UMLConnectorView)) {
            return;
        }
        UMLConnectorView umlView = (UMLConnectorView) editPart.getView();
        // The color comes from the view's line style only when the view supports the line color
        // property; otherwise the decoration keeps its default color.
        if (umlView.isPropertySupported(Properties.ID_LINECOLOR)) {
            LineStyle style = (LineStyle) umlView.getStyle(NotationPackage.eINSTANCE.getLineStyle());
            // The line color integer is boxed to look up a Color held by the presentation resource
            // manager.
            getDecoration().setForegroundColor(PresentationResourceManager.getInstance().getColor(new Integer(style.getLineColor())));
        }
    }

    /**
     * Turns editing domain notifications into calls to refresh on the owning decorator.
     */
    private class RelationshipEndsEventListener implements IEventListener {
        IDecorator decorator;

        /**
         * The reference features whose change can alter what the end check sees, such as
         * dependency clients and suppliers or a typed element's type.
         */
        private List validRefreshEvents = new ArrayList();

        protected EventListener eventListener = null;

        protected MEditingDomain editingDomain = null;

        public RelationshipEndsEventListener(IDecorator decorator) {
            this.decorator = decorator;
            // Every listener attaches to the shared editing domain instance. It stops listening
            // when the decorator is deactivated.
            initEditingDomain(MEditingDomain.INSTANCE);
        }

        public final void initEditingDomain(MEditingDomain editingDomain) {
            this.editingDomain = editingDomain;

            // Wraps this listener for the given domain; the wrapper is what deactivate later tells
            // to stop listening.
            eventListener = new EventListener(this, this.editingDomain);

            // Start listening
            eventListener.startListening();

            // Each call to initEditingDomain appends these features again; because matching stops
            // at the first hit, duplicates would only add comparisons.
            validRefreshEvents.add(UML2Package.eINSTANCE.getTypedElement_Type());
            validRefreshEvents.add(UML2Package.eINSTANCE.getStructuredClassifier_OwnedAttribute());
            validRefreshEvents.add(UML2Package.eINSTANCE.getGeneralization_Specific());
            validRefreshEvents.add(UML2Package.eINSTANCE.getGeneralization_General());
            validRefreshEvents.add(UML2Package.eINSTANCE.getDeployedArtifact());
            validRefreshEvents.add(UML2Package.eINSTANCE.getDeployment_Location());
            validRefreshEvents.add(UML2Package.eINSTANCE.getDeploymentTarget_DeployedElement());
            validRefreshEvents.add(UML2Package.eINSTANCE.getImplementation_Contract());
            validRefreshEvents.add(UML2Package.eINSTANCE.getImplementation_ImplementingClassifier());
            validRefreshEvents.add(UML2Package.eINSTANCE.getTemplateBinding_BoundElement());
            validRefreshEvents.add(UML2Package.eINSTANCE.getTemplateBinding_Signature());
            validRefreshEvents.add(UML2Package.eINSTANCE.getArtifact_Manifestation());
            validRefreshEvents.add(UML2Package.eINSTANCE.getManifestation_UtilizedElement());
            validRefreshEvents.add(UML2Package.eINSTANCE.getPackageImport_ImportedPackage());
            validRefreshEvents.add(UML2Package.eINSTANCE.getPackageImport_ImportingNamespace());
            validRefreshEvents.add(UML2Package.eINSTANCE.getPackageMerge_MergedPackage());
            validRefreshEvents.add(UML2Package.eINSTANCE.getPackageMerge_MergingPackage());
            validRefreshEvents.add(UML2Package.eINSTANCE.getElementImport_ImportedElement());
            validRefreshEvents.add(UML2Package.eINSTANCE.getElementImport_ImportingNamespace());
            validRefreshEvents.add(UML2Package.eINSTANCE.getExtend_ExtensionLocation());
            validRefreshEvents.add(UML2Package.eINSTANCE.getExtend_ExtendedCase());
            validRefreshEvents.add(UML2Package.eINSTANCE.getInclude_Addition());
            validRefreshEvents.add(UML2Package.eINSTANCE.getInclude_IncludingCase());
            validRefreshEvents.add(UML2Package.eINSTANCE.getProtocolConformance_GeneralMachine());
            validRefreshEvents.add(UML2Package.eINSTANCE.getProtocolConformance_SpecificMachine());
            validRefreshEvents.add(UML2Package.eINSTANCE.getProfileApplication_ImportedProfile());
            validRefreshEvents.add(UML2Package.eINSTANCE.getProfileApplication());
            validRefreshEvents.add(UML2Package.eINSTANCE.getDependency_Supplier());
            validRefreshEvents.add(UML2Package.eINSTANCE.getDependency_Client());

        }

        /**
         * @return Returns the eventListener.
         */
        protected final EventListener getEventListener() {
            return eventListener;
        }

        public void addFilter() {
            // Replaces the wrapper's filter with a wildcard filter.
            getEventListener().setFilter(new MFilter.WildCard());
        }

        /**
         * Model lifecycle and undo events are ignored; only element creation, deletion and
         * modification reach the refresh logic.
         */
        public void handleModelClosedEvent(Notification event, Resource resource, EObject rootElement) {
        }

        public void handleModelOpenedEvent(Notification event, Resource resource) {
        }

        public void handleModelDirtiedEvent(Notification event, Resource resource) {
        }

        public void handleModelSavedEvent(Notification event, Resource resource) {
        }

        public void handleModelImportEvent(Notification event, Resource resource) {
        }

        public void handleModelExportEvent(Notification event, Resource resource) {
        }

        public void handleElementCreatedEvent(Notification event, EObject owner, EObject newElement) {
            // Creation, deletion and modification all go through the same feature test.
            processRefreshEvents(event);
        }

        public void handleElementDeletedEvent(Notification event, EObject owner, EObject oldElement) {
            processRefreshEvents(event);

        }

        public void handleElementModifiedEvent(Notification event, EObject modified) {
            processRefreshEvents(event);
        }

        public void handleUndoIntervalClosedEvent(Notification event, MUndoInterval undoInterval) {
        }

        public void handleUndoIntervalsFlushedEvent(Notification event, MUndoInterval undoInterval) {
        }

        private void processRefreshEvents(Notification event) {
            // The feature may be an attribute, a reference or null; only references can take the
            // ID shortcut below.
            Object notificationFeature = event.getFeature();
            if (notificationFeature instanceof EReference) {
                // references with these feature ids always trigger a refresh
                EReference ref = (EReference) notificationFeature;
                // EMF feature IDs are numbered within each class, so this test matches a reference
                // with either ID in any class, not one particular feature.
                if (ref.getFeatureID() == 4 || ref.getFeatureID() == 3) {
                    decorator.refresh();
                    return;
                }
            }

            // Otherwise the feature is compared by identity with the list entries, which works
            // because UML2Package.eINSTANCE returns the same metamodel objects each time.
            Iterator iter = validRefreshEvents.iterator();
            while (iter.hasNext()) {
                Object feature = iter.next();
                if (notificationFeature == feature) {
                    decorator.refresh();
                    // Breaking after the first match ensures at most one refresh per notification.
                    break;
                }
            }

        }

    }
}
