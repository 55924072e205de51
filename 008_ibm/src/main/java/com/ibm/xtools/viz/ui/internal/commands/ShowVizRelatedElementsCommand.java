/*
 * Collects the semantic elements behind the selected shapes or view descriptors and groups the
 * ones that carry a viz reference under the handlers registered for that reference's handler id.
 * It then asks each handler for related elements and relationships, and composes view-creation
 * commands for new shapes and connectors into the inherited composite command cc, which it
 * executes. init builds the element-to-view map and the list of connectors already drawn, and run
 * then drives four progress units: setup, collecting, rendering and executing. cleanup nulls all
 * per-run state, so run must not be called after cleanup.
 */
package com.ibm.xtools.viz.ui.internal.commands;

import com.ibm.xtools.common.core.internal.command.CommandResult;
import com.ibm.xtools.common.core.internal.util.Log;
import com.ibm.xtools.common.core.internal.util.Trace;
import com.ibm.xtools.emf.msl.exceptions.MSLActionAbandonedException;
import com.ibm.xtools.emf.msl.internal.OperationUtil;
import com.ibm.xtools.msl.core.internal.util.EObjectAdapter;
import com.ibm.xtools.presentation.internal.commands.XtoolsProxyCommand;
import com.ibm.xtools.presentation.internal.editparts.ConnectionEditPart;
import com.ibm.xtools.presentation.internal.editparts.DiagramEditPart;
import com.ibm.xtools.presentation.internal.editparts.ShapeNodeEditPart;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateConnectorViewRequest.ConnectorViewDescriptor;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest;
import com.ibm.xtools.presentation.internal.requests.CreateViewRequest.ViewDescriptor;
import com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest;
import com.ibm.xtools.presentation.internal.view.IConnectorView;
import com.ibm.xtools.presentation.internal.view.IDiagramView;
import com.ibm.xtools.presentation.internal.view.IShapeView;
import com.ibm.xtools.presentation.internal.view.IView;
import com.ibm.xtools.uml.core.internal.util.NonEClassType;
import com.ibm.xtools.uml.diagram.internal.commands.ShowHideRelationshipsBaseCommand;
import com.ibm.xtools.uml.diagram.internal.util.RelationshipHelper;
import com.ibm.xtools.umlnotation.UMLDiagramKind;
import com.ibm.xtools.viz.core.internal.IVizElement;
import com.ibm.xtools.viz.core.internal.vizref.VizRef;
import com.ibm.xtools.viz.core.internal.vizref.VizRefManager;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerDebugOptions;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerPlugin;
import com.ibm.xtools.viz.ui.internal.l10n.VisualizerResourceManager;
import com.ibm.xtools.viz.ui.internal.requests.AdaptPSMElementRequest;
import com.ibm.xtools.viz.ui.internal.services.ContainmentRelationship;
import com.ibm.xtools.viz.ui.internal.services.IVizShowElementsHandler;
import com.ibm.xtools.viz.ui.internal.services.VizSREData;
import com.ibm.xtools.viz.ui.internal.services.VizUIService;
import com.ibm.xtools.viz.ui.internal.util.MultiHashMap;
import com.ibm.xtools.viz.ui.internal.util.RelationshipViewDesc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.commands.Command;
import org.eclipse.core.runtime.Assert;
import org.eclipse.uml2.Property;
import org.eclipse.uml2.Relationship;
import com.ibm.xtools.viz.ui.internal.UMLVisualizerStatusCodes;

/**
 * A command to show elements and relationships related to selected elements in
 * the diagram.
 */
public final class ShowVizRelatedElementsCommand extends
    ShowHideRelationshipsBaseCommand {

    /**
     * Bundles the constructor's filter options (types to add, expansion flags and depth, diagram
     * kind) and is handed unchanged to every handler's getRelatedElements call.
     */
    private VizSREData sreData = null;

    /** The selected objects. */
    protected List selectedObjects = null;

    /** The selected Elements. */
    protected List selectedVizElements = null;

    /**
     * The list of shapes that should be added, in the arrangement phase. These
     * would include the existing shapes too.
     */
    private List shapesToArrange = new ArrayList();

    /** The list of shapes should to be created in the first pass. */
    private List shapesToCreate = new ArrayList();

    /** The list of related shapes. */
    private List relatedShapes = null;

    /**
     * Location given to the single CreateViewRequest. It is a fresh draw2d Point, so it starts at
     * (0,0), and every new shape is requested at this same spot. The shapes are exposed through
     * getShapesToArrange.
     */
    private Point point = new Point();

    /**
     * Mapping of handlers to the selected viz objects they work on.
     */
    private Map handlerToSelectedVizObjects;

    // mapping of semantic elements to their corresponding views.
    private Map elementToViewMap = new MultiHashMap();

    // descriptors of the relationships already shown, with their views.
    private List relationshipToViewMap = new Vector();

    // cached class objects used for adapter lookups.
    static Class eObjectClass;

    /**
     * Loaded with Class.forName on first use and then reused by every instance. It is used to
     * adapt view descriptors and edit parts to IView.
     */
    static Class iViewClass;

    /**
     * Used only by the static handler lookup, to find pending element-creation requests behind a
     * view descriptor.
     */
    static Class createElementRequestClass;

    /**
     * Create a ShowVizRelatedElementsCommand command
     * 
     * @param diagramEP
     *            The target part on which to perform this operation.
     * 
     * @param selectedModelingElements
     *            The modeling elements.
     * 
     * @param addedShapes
     *            The list of shapes that have been added to the diagram so far.
     *            This list might be updated later, if some shapes are added due
     *            the the performing of this action.
     */
    public ShowVizRelatedElementsCommand(DiagramEditPart diagramEP,
        List selectedModelingElements, List addedShapes, List typesToAdd,
        boolean expandFirstLevel, int expandOtherLevels, boolean expandDownward, boolean expandUpward,
        boolean useRelationshipFilters) {
        // The base class keeps the edit part as diagramEP. getDiagramKindType, called below while
        // building sreData, reads that field.
        super(diagramEP);

        // A null selection is rejected because init and isExecutable iterate it. An empty list is
        // accepted, but isExecutable then finds no handlers and reports false.
        if( selectedModelingElements == null )
            throw new IllegalArgumentException(
                "Can't create ShowVizRelatedElementsCommand for no selection");

        this.selectedObjects = selectedModelingElements;
        // The caller's list is kept by reference, so the views that run finds are visible to the
        // caller. run clears it at the start of every run.
        this.relatedShapes = addedShapes;
        // The diagram kind is resolved once, here. If the diagram's view is not an IDiagramView
        // the kind is null, and isExecutable then reports false.
        this.sreData = new VizSREData(typesToAdd, expandFirstLevel,
            expandOtherLevels,expandDownward, expandUpward, getDiagramKindType());
    }

    /**
     * Rebuilds the per-run state in three passes. The selection fills selectedVizElements and the
     * handler map. The diagram's shape children fill elementToViewMap. The diagram's connectors
     * fill relationshipToViewMap. elementToViewMap is a MultiHashMap, so one element may map to
     * several views, and get returns the whole collection.
     */
    private void init() {
        // Compute a simple mapping from the semantic elements represented
        // by a view and the view itself
        Map epRegistry = null;
        Object o;
        EObject el, element;

        // Without a viewer the registry stays null. Every selected view descriptor then counts as
        // having no edit part and is mapped to the descriptor itself.
        EditPartViewer viewer = diagramEP.getViewer();
        if( viewer != null ) {
            epRegistry = viewer.getEditPartRegistry();
        }
        // Holds after construction and before uninit. uninit sets selectedObjects to null.
        Assert.isNotNull(selectedObjects);

        // clear out the selected elements lists.
        this.selectedVizElements = new Vector();
        // Fresh collections on every run, so a repeated run does not keep handler entries from an
        // earlier selection.
        this.handlerToSelectedVizObjects = new HashMap();

        Iterator it = this.selectedObjects.iterator();
        while( it.hasNext() ) {
            el = null;
            o = it.next();
            // Only the semantic element is taken here. The edit part is mapped later by the pass
            // over the diagram's children, and only when it is a direct ShapeNodeEditPart child of
            // the diagram.
            if( o instanceof ShapeNodeEditPart ) {
                IShapeView shape = (IShapeView) ((ShapeNodeEditPart) o)
                    .getModel();
                el = shape.resolveSemanticElement();
            }
            else if( o instanceof ViewDescriptor ) {
                // A view descriptor stands for a requested view that may not have an edit part
                // yet. Its element adapter must yield an EObject.
                ViewDescriptor viewDesc = (ViewDescriptor) o;
                IAdaptable adaptable = viewDesc.getElementAdapter();

                // A lookup failure is rethrown as NoClassDefFoundError. The same lazy pattern
                // repeats wherever iViewClass, eObjectClass or createElementRequestClass is
                // needed.
                if( eObjectClass == null )
                    try {
                        eObjectClass = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                element = (EObject) adaptable.getAdapter(eObjectClass);
                Assert.isNotNull(element);
                if( element != null ) {
                    el = element;
                    // elements whose view has no edit part yet are mapped
                    // to the view descriptor itself.
                    if( iViewClass == null )
                        try {
                            iViewClass = Class
                                .forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
                        }
                        catch (ClassNotFoundException e) {
                            throw new NoClassDefFoundError(e.getMessage());
                        }
                    // If the viewer already has an edit part for this view, the element is left to
                    // the children pass. Otherwise the descriptor itself is the element's view, so
                    // connectors can still be attached to it.
                    IView view = (IView) viewDesc.getAdapter(iViewClass);
                    Object viewPart = null;
                    if( view != null && epRegistry != null ) {
                        viewPart = epRegistry.get(view);
                    }
                    if( viewPart == null ) {
                        elementToViewMap.put(element, o);
                    }
                }
            }

            // Only elements that are IVizElements with a VizRef take part. Their handler id
            // selects the handlers through VizUIService. Each handler gets the element once,
            // because addToHandlerObjects skips duplicates. Other selected elements get no handler
            // here.
            if( el != null ) {
                if( el instanceof IVizElement
                    && ((IVizElement) el).getVizRef() != null ) {
                    IVizElement vizEl = (IVizElement) el;
                    selectedVizElements.add(el);
                    String handlerID = vizEl.getVizRef().getHandlerId();
                    List handlers = VizUIService.getInstance()
                        .getVizShowRelatedElementsHandlers(handlerID);

                    if( handlers != null ) {
                        Iterator handlerIter = handlers.iterator();
                        while( handlerIter.hasNext() ) {
                            IVizShowElementsHandler thisHandler = (IVizShowElementsHandler) handlerIter
                                .next();
                            addToHandlerObjects(thisHandler, vizEl);
                        }
                    }
                }
            }
        }
        // Every direct shape child whose view resolves to a semantic element is recorded.
        // addElement therefore never creates a second shape for an element already on the diagram.
        // An element shown by two shapes gets two entries.
        it = diagramEP.getChildren().iterator();
        while( it.hasNext() ) {
            o = it.next();
            if( o instanceof ShapeNodeEditPart ) {
                ShapeNodeEditPart shapeNodeEP = (ShapeNodeEditPart) o;
                Object shapeNodeModel = shapeNodeEP.getModel();
                if( shapeNodeModel instanceof IShapeView ) {
                    IShapeView shapeView = (IShapeView) shapeNodeModel;
                    element = (EObject) shapeView
                        .resolveSemanticElement();
                    if( element != null )
                        elementToViewMap.put(element, o);
                }
            }
        }

        // add the existing Relationships into the relationship->view map.
        it = diagramEP.getConnectors().iterator();
        // Each existing connector is stored as a (source view, target view, element) descriptor.
        // createNewConnector skips a pair for which List.contains, through RelationshipViewDesc
        // equality, finds an equal descriptor.
        while( it.hasNext() ) {
            o = it.next();
            if( o instanceof ConnectionEditPart ) {
                ConnectionEditPart connectEP = (ConnectionEditPart) o;
                Object connectModel = connectEP.getModel();
                if( connectModel instanceof IConnectorView ) {
                    IConnectorView connectView = (IConnectorView) connectModel;
                    EObject connector = connectView.resolveSemanticElement();
                    if( connector != null ) {
                        // create a RelationshipViewDesc and put that in the
                        // list.
                        IView targetView = connectView.getTargetView();
                        IView sourceView = connectView.getSourceView();
                        RelationshipViewDesc relDesc = new RelationshipViewDesc(
                            sourceView, targetView, connector);
                        relationshipToViewMap.add(relDesc);
                    }
                    else {
                        // the semantic element for this connector could be
                        // null, as it is for owned element links.
                        String semanticType = connectView.getSemanticType();
                        // A connector without a semantic element is recorded only when its
                        // semantic type is the owned-element hint. It is stored as a
                        // ContainmentRelationship between its two ends' elements, so
                        // createNewContainmentConnector can detect that link.
                        if( semanticType
                            .equals(NonEClassType.OwnedElement.getSemanticHint()) ) {
                            // record the containment relationship between
                            // the semantic elements of both ends.
                            IView targetView = connectView.getTargetView();
                            IView sourceView = connectView.getSourceView();
                            // if the target or source views are null just skip
                            // this.
                            if( targetView == null || sourceView == null ) {
                                // A link with a missing end view cannot be matched later, so it is
                                // not recorded.
                                continue;
                            }

                            EObject targetEObj = (EObject) targetView
                                .resolveSemanticElement();
                            EObject sourceEObj = (EObject) sourceView
                                .resolveSemanticElement();

                            ContainmentRelationship containmentRel = new ContainmentRelationship(
                                sourceEObj, targetEObj);

                            RelationshipViewDesc relDesc = new RelationshipViewDesc(
                                sourceView, targetView, containmentRel);
                            relationshipToViewMap.add(relDesc);
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops every per-run collection and reference. Afterwards getRelatedShapes and
     * getShapesToArrange return null, and run would fail on the null relatedShapes.
     */
    private void uninit() {

        point = null;
        sreData = null;

        this.elementToViewMap.clear();
        this.elementToViewMap = null;

        this.relationshipToViewMap.clear();
        this.relationshipToViewMap = null;

        this.handlerToSelectedVizObjects.clear();
        this.handlerToSelectedVizObjects = null;

        this.selectedVizElements.clear();
        this.selectedVizElements = null;

        this.shapesToCreate.clear();
        this.shapesToCreate = null;

        // Only the reference is dropped. The list belongs to the caller and holds the result, so
        // its contents are kept.
        this.relatedShapes = null;

        this.selectedObjects = null;

        // Nulled without clearing, for the same reason: a caller may still hold the list returned
        // by getShapesToArrange.
        shapesToArrange = null;
    }

    /**
     * A shape is created only for elements with no known view, meaning neither an existing edit
     * part nor a descriptor made earlier in this run. An element returned twice therefore yields
     * one shape.
     */
    private void addElement(EObject element) {

        if( !elementToViewMap.containsKey(element) ) {
            createNewShape(element);
        }

    }

    private void addRelationship(EObject element) {
        createNewConnector(element);
    }

    private void addContainmentRelationship(ContainmentRelationship element) {
        createNewContainmentConnector(element);
    }

    /**
     * Gets or creates the handler's list and adds the element only if absent. The put is needed
     * the first time a handler is seen and is harmless after that.
     */
    private void addToHandlerObjects(IVizShowElementsHandler handler,
        IVizElement element) {

        List objects = (List) handlerToSelectedVizObjects.get(handler);
        if( objects == null )
            objects = new Vector();
        if( !objects.contains(element) )
            objects.add(element);

        handlerToSelectedVizObjects.put(handler, objects);
    }

    /**
     * Precondition: the handler must be a key of handlerToSelectedVizObjects, because its list is
     * read without a null check. run passes only keys taken from getAllActiveHandlers.
     */
    private EObject[] getHandlerObjectsAsArray(IVizShowElementsHandler handler) {
        List handlerObjects = (List) handlerToSelectedVizObjects.get(handler);
        int size = handlerObjects.size();
        EObject[] selElements = new EObject[size];
        handlerObjects.toArray(selElements);
        return selElements;
    }

    /**
     * Returns the map's live key set. run iterates it without changing the map.
     */
    protected Set getAllActiveHandlers() {
        return handlerToSelectedVizObjects.keySet();
    }

    /**
     * Steps in order: reset the result list, init, ask every handler for related elements, compose
     * one shape request, compose connector commands, and execute cc. Each step is one of the four
     * monitor units. A cancel returns before cc is executed, so nothing composed up to then is
     * applied.
     */
    public void run(IProgressMonitor progressMonitor) {
        progressMonitor.beginTask(VisualizerResourceManager
            .getI18NString("ProgressMonitor.ShowRelatedElements"), 4); //$NON-NLS-1$
        try {
            // clear the relatedShapes list, as this might not be the first run
            relatedShapes.clear();

            init();

            progressMonitor.worked(1);

                // Each handler gets one tick of this sub-monitor, and a handler's own monitor is
                // nested inside that tick.
                SubProgressMonitor collectRelatedElementsTask = new SubProgressMonitor(
                    progressMonitor, 1);

                Set allActiveHandlers = this.getAllActiveHandlers();
                collectRelatedElementsTask
                    .beginTask(
                        VisualizerResourceManager
                            .getI18NString("ProgressMonitor.SearchingRelatedElements"), //$NON-NLS-1$
                        allActiveHandlers.size());
                Iterator activeHandlerIterator = allActiveHandlers.iterator();
                // Both collections are sets. An element or relationship reported by two handlers
                // is rendered once.
                Set allNewVizElements = new HashSet();
                Set newRelationships = new HashSet();
                while( activeHandlerIterator.hasNext() ) {
                    IVizShowElementsHandler activeHandler = (IVizShowElementsHandler) activeHandlerIterator
                        .next();
                    // A null handler key would have no elements to offer, so it is skipped.
                    if( activeHandler == null )
                        continue;
                    // A handler receives only the elements mapped to it, the shared sreData and
                    // the shared newRelationships set. Anything in that set afterwards came from
                    // the handlers, because it starts empty here.
                    List newVizElements = activeHandler
                        .getRelatedElements(this
                            .getHandlerObjectsAsArray(activeHandler), sreData,
                            newRelationships, new SubProgressMonitor(
                                collectRelatedElementsTask, 1));
                    if( newVizElements != null )
                        allNewVizElements.addAll(newVizElements);
                    // Checked after each handler, so a cancel stops the search before any view is
                    // composed.
                    if( collectRelatedElementsTask.isCanceled() )
                        return;
                }
                collectRelatedElementsTask.done();
            

            SubProgressMonitor renderingTask = new SubProgressMonitor(
                progressMonitor, 1);
            // One tick per element and per relationship. For example, 3 new elements and 2
            // relationships give 5 ticks.
            int totalRelationshipCount = allNewVizElements.size()
                + newRelationships.size();
            renderingTask
                .beginTask(
                    VisualizerResourceManager
                        .getI18NString("ProgressMonitor.RenderingRelationships"), //$NON-NLS-1$
                    totalRelationshipCount);
            Iterator allNewElementIterator = allNewVizElements.iterator();
            while( allNewElementIterator.hasNext() ) {
                EObject newElement = (EObject) allNewElementIterator.next();
                // After addElement the map holds the element's existing edit parts or its new
                // descriptor, and all of them go into relatedShapes. A Relationship gets no shape
                // in createNewShape, so its lookup finds nothing to add.
                addElement(newElement);
                Collection newElementViews = (Collection) elementToViewMap.get(newElement);
                if( newElementViews != null ) {
                    relatedShapes.addAll(newElementViews);
                }
                if( renderingTask.isCanceled() ) {
                    return;
                }

                renderingTask.worked(1);
            }
            // commit the create elements command.
            composeCreateViewCommand();

            // The shape request was composed just before, so it runs inside cc ahead of the
            // connector commands composed here. Those commands may take the new view descriptors
            // as their ends.
            Iterator allNewRelationshipIter = newRelationships.iterator();
            while( allNewRelationshipIter.hasNext() ) {
                Object newRelObj = allNewRelationshipIter.next();
                // Containment links have no semantic element and take the owned-element path.
                // Everything else is treated as an EObject relationship.
                if(newRelObj instanceof ContainmentRelationship) {
                    ContainmentRelationship containRel = (ContainmentRelationship)newRelObj;
                    addContainmentRelationship(containRel);
                }
                else {
                EObject newRel = (EObject) newRelObj;
                addRelationship(newRel);
                }
                if( renderingTask.isCanceled() ) {
                    return;
                }
                renderingTask.worked(1);
            }
            renderingTask.done();

            // The selection is prepended only when something related was found. An empty
            // relatedShapes therefore means nothing new was shown. For example, selection [A] with
            // found elements B and C gives [A, views of B, views of C].
            if( selectedObjects != null && !relatedShapes.isEmpty() ) {
                relatedShapes.addAll(0, selectedObjects);
                shapesToArrange.addAll(0, selectedObjects);
            }

            // execute the composed creation commands.
            if( progressMonitor.isCanceled() )
                return;

            // The last unit. It executes every shape and connector command composed into cc.
            cc.execute(new SubProgressMonitor(progressMonitor, 1));

        }
        catch (OperationCanceledException e) {
        } finally {
            progressMonitor.done();
        }
    }

    /**
     * Relationships are drawn as connectors, never as shapes. Each other element gets a descriptor
     * wrapping it in an EObjectAdapter. The descriptor is mapped at once, so later addElement
     * calls and connector lookups see it.
     */
    private void createNewShape(EObject otherEnd) {
        // before adding the new EObject and creating a new ViewDescriptor
        // we have to check to see if its not a Relationship.

        if( otherEnd instanceof Relationship )
            return;

        ViewDescriptor viewDesc = new ViewDescriptor(new EObjectAdapter(
            otherEnd));
        shapesToCreate.add(viewDesc);

        // add the new element and corresponding view into the map
        elementToViewMap.put(otherEnd, viewDesc);
    }

    /**
     * All new shapes go into one CreateViewRequest at the shared point. They reach shapesToArrange
     * only when the diagram returns an executable command for the request.
     */
    private void composeCreateViewCommand() {
        if( shapesToCreate.size() > 0 ) {
            CreateViewRequest request = new CreateViewRequest(shapesToCreate);
            request.setLocation(point);

            Command command = diagramEP.getCommand(request);

            if( command != null && command.canExecute() ) {
                cc.compose(new XtoolsProxyCommand(command));
                shapesToArrange.addAll(shapesToCreate);
            }
        }
    }

    /**
     * The ends come from the relationship's normalized ends (at least two are needed) or from a
     * Property's owner and type. A connector command is then composed for every pairing of the two
     * ends' views. For example, two views of end0 and one view of end1 give two commands.
     */
    private void createNewConnector(EObject semObject) {
        EObject end0 = null;
        EObject end1 = null;

        if( semObject instanceof Relationship ) {
            Relationship relationship = (Relationship) semObject;
            EObject[] ends = getNormalizedEnds(relationship);
            if( ends.length < 2 )
                return;

            end0 = ends[0];
            end1 = ends[1];
        }
        else if( semObject instanceof Property ) {
            Property property = (Property) semObject;
            end0 = property.getOwner();
            end1 = property.getType();

        }
        List end0Views = (List) elementToViewMap.get(end0);
        List end1Views = (List) elementToViewMap.get(end1);

        // If either end has no known view, there is nothing on the diagram to connect, so nothing
        // is composed.
        if( end0Views == null || end1Views == null ) {
            return;
        }
        Iterator end0ViewIter = end0Views.iterator();
        Iterator end1ViewIter = end1Views.iterator();
        while( end0ViewIter.hasNext() ) {
            IAdaptable end0ViewAdaptable = (IAdaptable) end0ViewIter.next();
            while( end1ViewIter.hasNext() ) {
                final IAdaptable end1ViewAdaptable = (IAdaptable) end1ViewIter
                    .next();

                // A null map entry is logged and only that pair is skipped.
                if( end1ViewAdaptable == null || end0ViewAdaptable == null ) {
                    Log
                        .info(
                            UMLVisualizerPlugin.getInstance(),
                            1,
                            VisualizerResourceManager
                                .getI18NString("ShowVizRelatedElementsCommand.INVALID_RELATIONSHIP_ERROR_")); //$NON-NLS-1$
                    // could not find the view object for one of the ends of
                    // the relationship, skip this pair of views.
                    continue;
                }

                if( iViewClass == null )
                    try {
                        iViewClass = Class
                            .forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                // A map entry may be an edit part or a view descriptor. It is adapted to IView for
                // the duplicate check, and a descriptor for a view not yet created may give null.
                IAdaptable end0View = (IAdaptable) end0ViewAdaptable
                    .getAdapter(iViewClass);

                if( iViewClass == null )
                    try {
                        iViewClass = Class
                            .forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                IAdaptable end1View = (IAdaptable) end1ViewAdaptable
                    .getAdapter(iViewClass);

                // do this check only if both views are found. The test is
                // just to ensure we don't have the same relationship between
                // two views.
                boolean relExists = end0View == null || end1View == null;
                // relDesc is built only when both views resolved. When either is missing the
                // duplicate check is impossible and the connector is always requested.
                RelationshipViewDesc relDesc = relExists ? null
                    : new RelationshipViewDesc(end0View, end1View, semObject);

                // Skips pairs that an existing connector for this same element already joins.
                // Connectors composed during this run are not added to the list, so repeats within
                // one run are avoided only because newRelationships is a set.
                if( end0View != null && end1View != null
                    && relationshipToViewMap.contains(relDesc) ) {
                    continue;
                }

                // The creation command takes the original map entries, not the adapted views, as
                // its ends. A command that cannot execute is dropped without notice.
                Command command = CreateConnectorViewRequest.getCreateCommand(
                    new EObjectAdapter(semObject), end0ViewAdaptable,
                    end1ViewAdaptable, diagramEP);
                if( command != null && command.canExecute() ) {
                    cc.compose(new XtoolsProxyCommand(command));
                }
            }
            // The inner iterator is exhausted after each outer element, so it is recreated to pair
            // the next end0 view with every end1 view.
            end1ViewIter = end1Views.iterator();
        }
    }

    /**
     * Pairs views exactly as createNewConnector does. The ends are the container and the contained
     * element, which must both be non-null.
     */
    private void createNewContainmentConnector(ContainmentRelationship semObject) {
        EObject end0 = semObject.getContainer();
        EObject end1 = semObject.getContained();

        Assert.isNotNull(end0);
        Assert.isNotNull(end1);

        List end0Views = (List) elementToViewMap.get(end0);
        List end1Views = (List) elementToViewMap.get(end1);

        if( end0Views == null || end1Views == null ) {
            return;
        }
        Iterator end0ViewIter = end0Views.iterator();
        Iterator end1ViewIter = end1Views.iterator();
        while( end0ViewIter.hasNext() ) {
            IAdaptable end0ViewAdaptable = (IAdaptable) end0ViewIter.next();
            while( end1ViewIter.hasNext() ) {
                final IAdaptable end1ViewAdaptable = (IAdaptable) end1ViewIter
                    .next();

                if( end1ViewAdaptable == null || end0ViewAdaptable == null ) {
                    Log
                        .info(
                            UMLVisualizerPlugin.getInstance(),
                            1,
                            VisualizerResourceManager
                                .getI18NString("ShowVizRelatedElementsCommand.INVALID_RELATIONSHIP_ERROR_")); //$NON-NLS-1$
                    // could not find the view object for one of the ends of
                    // the relationship, skip this pair of views.
                    continue;
                }

                if( iViewClass == null )
                    try {
                        iViewClass = Class
                            .forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                IAdaptable end0View = (IAdaptable) end0ViewAdaptable
                    .getAdapter(iViewClass);

                if( iViewClass == null )
                    try {
                        iViewClass = Class
                            .forName("com.ibm.xtools.presentation.internal.view.IView"); //$NON-NLS-1$
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                IAdaptable end1View = (IAdaptable) end1ViewAdaptable
                    .getAdapter(iViewClass);

                // do this check only if both views are found. The test is
                // just to ensure we don't have the same relationship between
                // two views.
                boolean relExists = end0View == null || end1View == null;
                RelationshipViewDesc relDesc = relExists ? null
                    : new RelationshipViewDesc(end0View, end1View, semObject);

                if( end0View != null && end1View != null
                    && relationshipToViewMap.contains(relDesc) ) {
                    continue;
                }

                // Owned-element links have no semantic element, so the descriptor carries no
                // element adapter and only the owned-element semantic hint. This matches how init
                // recognizes such links.
                ViewDescriptor desc = new ConnectorViewDescriptor(
                    null,
                    NonEClassType.OwnedElement.getSemanticHint());

                Command command = CreateConnectorViewRequest.getCreateCommand(
                    desc, end0ViewAdaptable, end1ViewAdaptable, diagramEP);
                if( command != null && command.canExecute() ) {
                    cc.compose(new XtoolsProxyCommand(command));
                }
            }
            end1ViewIter = end1Views.iterator();
        }
    }

    /**
     * Always throws. This command receives its selection only through the constructor.
     */
    protected List getSelectedModelingElements() {
        throw new UnsupportedOperationException();
    }

    /**
     * Valid only after init and before cleanup. Outside that window selectedVizElements is null.
     */
    protected EObject[] getSelectedVizElementsAsArray() {
        int size = selectedVizElements.size();
        EObject[] selElements = new EObject[size];
        selectedVizElements.toArray(selElements);
        return selElements;
    }

    /**
     * Reports OK whether run finished or returned early because of a cancel.
     */
    protected CommandResult doExecute(IProgressMonitor progressMonitor) {
        run(progressMonitor);
        return newOKCommandResult();
    }

    /**
     * Maps the diagram view's semantic type to a UMLDiagramKind. The result is null when there is
     * no edit part or its view is not an IDiagramView.
     */
    protected UMLDiagramKind getDiagramKindType() {
        DiagramEditPart dEditPart = diagramEP;
        if( dEditPart != null ) {
            IView view = (IView) dEditPart.getView();
            if( view instanceof IDiagramView ) {
                return UMLDiagramKind
                    .get(((IDiagramView) view).getSemanticType());
            }
        }
        return null;
    }

    public boolean isExecutable() {
        // A one-element array lets the anonymous Runnable write the verdict. It starts from the
        // base class verdict, and the checks below can only turn it false.
        final boolean[] result = new boolean[] {super.isExecutable()};
        try {
            // The checks resolve the semantic elements behind the selection, so they run inside
            // OperationUtil.runAsRead.
            OperationUtil.runAsRead(new Runnable() {

                public void run() {
                    // make sure we have a DiagramEditPart
                    UMLDiagramKind type = getDiagramKindType();
                    if( type == null ) {
                        result[0] = false;
                        return;
                    }

                    List handlers = getShowVizRelatedElementsHandlers(selectedObjects);
                    // Executable only when at least one handler is registered for a selected
                    // element's handler id.
                    if( handlers.size() <= 0 ) {
                        result[0] = false;
                        return;
                    }
                }
            });
        }
        catch (MSLActionAbandonedException e) {
            // If the read action is abandoned, the exception is traced and logged, and the verdict
            // reached so far is returned.
            Trace.catching(UMLVisualizerPlugin.getInstance(),
                UMLVisualizerDebugOptions.EXCEPTIONS_CATCHING, getClass(),
                "isExecutable", e); //$NON-NLS-1$
            Log.error(UMLVisualizerPlugin.getInstance(), UMLVisualizerStatusCodes.ERROR, e
                .getMessage());
        }
        return result[0];
    }

    /**
     * Live list shared with the caller. It is filled by run and is null after cleanup.
     */
    public List getRelatedShapes() {
        return relatedShapes;
    }

    /**
     * Holds the selection and the newly created descriptors after run, and is null after cleanup.
     */
    public List getShapesToArrange() {
        return shapesToArrange;
    }

    /**
     * Same lookup without collecting the objects that have no handler.
     */
    public static List getShowVizRelatedElementsHandlers(List selectedObjects) {
        return getShowVizRelatedElementsHandlers(selectedObjects, null);
    }

    /**
     * Resolves each selected object to a handler id. Shape edit parts and view descriptors give a
     * semantic element. A descriptor without an element may give a pending creation request
     * instead. VizRefs and IVizElements give their own id. Objects that yield no id are appended
     * to unhandledObjects when it is not null. Handlers are returned once each, in first-seen
     * order: two shapes sharing a handler id contribute that handler once.
     */
    public static List getShowVizRelatedElementsHandlers(List selectedObjects,
        List unhandledObjects) {
        List handlers = new Vector();

        Iterator it = selectedObjects.iterator();
        while( it.hasNext() ) {
            String handlerID = null;
            EObject el = null;
            Object o = it.next();

            if( o instanceof ShapeNodeEditPart ) {
                IShapeView shape = (IShapeView) ((ShapeNodeEditPart) o)
                    .getModel();
                el = shape.resolveSemanticElement();

            }
            else if( o instanceof ViewDescriptor ) {
                IAdaptable adaptable = ((ViewDescriptor) o)
                    .getElementAdapter();

                if( eObjectClass == null )
                    try {
                        eObjectClass = Class.forName("org.eclipse.emf.ecore.EObject"); //$NON-NLS-1$
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                EObject element = (EObject) adaptable.getAdapter(eObjectClass);

                if( createElementRequestClass == null )
                    try {
                        createElementRequestClass = Class
                            .forName("com.ibm.xtools.presentation.internal.services.semantic.requests.CreateElementRequest"); //$NON-NLS-1$
                    }
                    catch (ClassNotFoundException e) {
                        throw new NoClassDefFoundError(e.getMessage());
                    }
                CreateElementRequest request = (CreateElementRequest) adaptable
                    .getAdapter(createElementRequestClass);
                if( element != null ) {
                    el = element;
                }
                else if( request != null ) {
                    if( request instanceof AdaptPSMElementRequest ) {
                        AdaptPSMElementRequest adaptRequest = (AdaptPSMElementRequest) request;
                        Object psmElement = adaptRequest
                            .getRequestDescriptor().getElementToAdapt();
                        // When the element to adapt is not a VizRef, VizRefManager builds one only
                        // to read its handler id.
                        if( psmElement instanceof VizRef ) {
                            handlerID = ((VizRef) psmElement).getHandlerId();
                        }
                        else {
                            VizRef vr = VizRefManager.createVizRef(psmElement);
                            handlerID = vr.getHandlerId();
                        }
                    }
                    else {
                        // Creation requests other than AdaptPSMElementRequest have no handler id
                        // and are reported as unhandled.
                        if( unhandledObjects != null ) {
                            unhandledObjects.add(request);
                        }
                    }
                }
            }
            else if( o instanceof VizRef ) {
                VizRef vr = (VizRef) o;
                handlerID = vr.getHandlerId();
            }
            else if( o instanceof EObject ) {
                if( o instanceof IVizElement ) {
                    IVizElement vizElement = (IVizElement) o;
                    VizRef vr = vizElement.getVizRef();
                    if( vr != null ) {
                        handlerID = vr.getHandlerId();
                    }
                }
                // EObjects that are not viz elements, or that have no VizRef, are reported as
                // unhandled.
                if( handlerID == null ) {
                    if( unhandledObjects != null ) {
                        unhandledObjects.add(o);
                    }
                }
            }
            if( el != null ) {
                // el is set only where handlerID is not: the descriptor branch sets handlerID only
                // when its element is null.
                Assert.isTrue(handlerID == null);
                if( el instanceof IVizElement ) {
                    if( ((IVizElement) el).getVizRef() != null ) {
                        IVizElement vizEl = (IVizElement) el;
                        handlerID = vizEl.getVizRef().getHandlerId();
                    }
                    else {
                        if( unhandledObjects != null ) {
                            unhandledObjects.add(el);
                        }
                    }
                }
                else {
                    if( unhandledObjects != null ) {
                        unhandledObjects.add(el);
                    }
                }
            }

            // An id without registered handlers adds nothing.
            if( handlerID != null ) {
                List localhandlers = VizUIService.getInstance()
                    .getVizShowRelatedElementsHandlers(handlerID);
                if( localhandlers != null ) {
                    Iterator handlerIter = localhandlers.iterator();
                    while( handlerIter.hasNext() ) {
                        IVizShowElementsHandler thisHandler = (IVizShowElementsHandler) handlerIter
                            .next();
                        if( !handlers.contains(thisHandler) ) {
                            handlers.add(thisHandler);
                        }
                    }
                }
            }
        }
        return handlers;
    }

    /**
     * Requires a Relationship and delegates to RelationshipHelper. createNewConnector ignores a
     * result with fewer than two ends.
     */
    protected EObject[] getNormalizedEnds(EObject relationship) {
        Assert.isTrue(relationship instanceof Relationship);
        return RelationshipHelper.getNormalizedEnds((Relationship) relationship);
    }

    /**
     * Releases this command's per-run state before the base class cleans up its own.
     */
    protected void cleanup() {
        this.uninit();
        super.cleanup();
    }
}
